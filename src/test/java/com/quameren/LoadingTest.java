/*
 * Boots a Host once and checks in a single test what mod loading leaves behind: registry entries,
 * the chunk generator, the creative tab's contents, the mage zombie type and its attributes, the
 * moved spawn and the network channel. Every assertion reads state that Host.start() has already
 * filled, so the test depends only on that call and on the keys that id builds.
 */
package com.quameren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.zombie.ModEntities;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import com.quameren.zombie.MageZombieEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.host.Host;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The host loads the mod as FML does and the registries hold what it registers. */
class LoadingTest {

    /**
     * Builds keys in the mod's namespace, so each check below names only the path.
     */
    private static ResourceLocation id(String path) { return new ResourceLocation(QuameRen.MOD_ID, path); }

    @Test
    void loadingFillsTheRegistriesAndTheBuses() {
        Host host = Host.start();

        assertTrue(host.mod instanceof QuameRen);
        for (String block : List.of("rotten_flesh_block", "vending_machine")) {
            assertTrue(ForgeRegistries.BLOCKS.containsKey(id(block)), block);
        }
        for (String item : List.of("paraglider", "rotten_flesh_block", "vending_machine", "upgrade_potion", "super_star", "mage_zombie_spawn_egg")) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(id(item)), item);
        }
        for (String feature : List.of("ruined_building", "ruined_road", "city_ground")) {
            assertTrue(ForgeRegistries.FEATURES.containsKey(id(feature)), feature);
        }
        assertTrue(host.chunkGenerators.containsKey(id("eigou_toshi")));
        CreativeModeTab tab = host.creativeTabs.getValue(id("tab"));
        // m_269498_ runs before m_260957_ is read, so the count is taken after the tab has been
        // given display parameters. The expected 5 must change whenever an item is added to or
        // taken out of the tab.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        assertEquals(5, tab.m_260957_().size());
        assertEquals(ModEntities.MAGE_ZOMBIE.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("mage_zombie")));

        // Creates a fresh mage zombie from the registered type and reads its attribute values. The
        // 0.35 is compared with a tolerance because it has no exact binary form.
        MageZombieEntity mage = ModEntities.MAGE_ZOMBIE.get().m_20615_(host.level);
        assertEquals(30.0, mage.m_21133_(Attributes.f_22276_));
        assertEquals(5.0, mage.m_21133_(Attributes.f_22281_));
        assertEquals(0.35, mage.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(35.0, mage.m_21133_(Attributes.f_22277_));
        // the game bus holds the mod's handlers: ServerStartingEvent moved the spawn to the beach
        assertEquals(new BlockPos(0, 63, -950), host.level.m_220360_());

        // Takes the first registered channel, so the test relies on the mod's channel coming
        // first. The expected 2 is the number of message types that channel holds.
        SimpleChannel channel = NetworkRegistry.channels().iterator().next();
        assertEquals(id("main"), channel.getName());
        assertEquals(2, channel.messageTypes().size());
    }
}
