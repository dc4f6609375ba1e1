/*
 * Registers the mage zombie entity type as a monster under the eigou_toshi namespace through a
 * deferred register. MAGE_ZOMBIE only resolves after ENTITIES has been registered with the mod
 * event bus.
 */
package com.quameren.zombie;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "eigou_toshi");

    public static final RegistryObject<EntityType<MageZombieEntity>> MAGE_ZOMBIE =
            ENTITIES.register("mage_zombie", () ->
                    EntityType.Builder.m_20704_(MageZombieEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_("mage_zombie")
            );
}
