/*
 * Starts a Host and checks what client setup leaves behind: the count of key mappings under the
 * mod's prefix, the renderer classes for the two zombie types, a paraglider layer on both player
 * skins, and the potion's tint. The tint checks use one stack, first untagged and then carrying a
 * PotionColor tag.
 */
package com.quameren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.client.renderer.CustomZombieRenderer;
import com.quameren.client.renderer.MageZombieRenderer;
import com.quameren.client.renderer.ParagliderLayer;
import com.quameren.item.ModItems;
import com.quameren.zombie.ModEntities;
import net.minecraft.client.KeyMapping;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** On the client the mod registers its keys, renderers, paraglider layer and potion tint. */
class ClientSetupTest {

    @Test
    void clientSetupRegistersKeysRenderersLayersAndTint() {
        Host host = Host.start();
        // Counts only names that start with the mod's prefix, so the game's own keys never change
        // the expected 9.
        long modKeys = host.minecraft.f_91066_.keyMappings.stream().map(KeyMapping::getName)
                .filter(name -> name.startsWith("key.eigou_toshi.")).count();
        assertEquals(9, modKeys);

        assertInstanceOf(CustomZombieRenderer.class, host.renderers.get(EntityType.f_20501_));
        assertInstanceOf(MageZombieRenderer.class, host.renderers.get(ModEntities.MAGE_ZOMBIE.get()));
        for (String skin : new String[] {"default", "slim"}) {
            assertTrue(host.skins.get(skin).getLayers().stream().anyMatch(ParagliderLayer.class::isInstance), skin);
        }

        ItemStack potion = new ItemStack(ModItems.UPGRADE_POTION.get());
        // Untagged, layer 0 falls back to 0xFF00FF. Once PotionColor is set, layer 0 takes that
        // value and layer 1 stays white.
        assertEquals(0xFF00FF, host.itemColors.m_92676_(potion, 0));
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("PotionColor", 0x3366CC);
        potion.m_41751_(tag);
        assertEquals(0x3366CC, host.itemColors.m_92676_(potion, 0));
        assertEquals(0xFFFFFF, host.itemColors.m_92676_(potion, 1));
    }
}
