/*
 * Registers the mod's three world features, the ruined building, the ruined road and
 * CityGroundFeature, under the namespace "eigou_toshi". Each supplier builds its feature with the
 * shared NoneFeatureConfiguration.f_67815_ codec.
 */
package com.quameren.world;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    /**
     * Under Forge, the suppliers run only after FEATURES is registered on the mod event bus, so
     * the RegistryObject fields stay unresolved until the feature registry event.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "eigou_toshi");

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> RUINED_BUILDING =
            FEATURES.register("ruined_building", () -> new RuinedBuildingFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> RUINED_ROAD =
            FEATURES.register("ruined_road", () -> new RuinedRoadFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CITY_GROUND =
            FEATURES.register("city_ground", () -> new CityGroundFeature(NoneFeatureConfiguration.f_67815_));
}
