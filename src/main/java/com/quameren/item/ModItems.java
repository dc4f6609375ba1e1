/*
 * Registers the mod's items and its one creative tab under the namespace "eigou_toshi", each as a
 * deferred entry whose supplier builds the object only when its registry fires. The block items
 * and the spawn egg read other mods' registry entries inside their suppliers, not at class load.
 * The tab reaches items through their RegistryObjects, so both DeferredRegisters must be attached
 * to the mod event bus before any .get() here can succeed.
 */
package com.quameren.item;

import com.quameren.block.ModBlocks;
import com.quameren.zombie.ModEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "eigou_toshi");

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "eigou_toshi");

    public static final RegistryObject<Item> PARAGLIDER = ITEMS.register("paraglider",
            () -> new ParagliderItem(new Item.Properties().m_41487_(1)));

    /**
     * ModBlocks.ROTTEN_FLESH_BLOCK.get() runs inside the supplier, which relies on Forge creating
     * blocks before items.
     */
    public static final RegistryObject<Item> ROTTEN_FLESH_BLOCK_ITEM = ITEMS.register("rotten_flesh_block",
            () -> new BlockItem(ModBlocks.ROTTEN_FLESH_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> VENDING_MACHINE_ITEM = ITEMS.register("vending_machine",
            () -> new BlockItem(ModBlocks.VENDING_MACHINE.get(), new Item.Properties()));

    public static final RegistryObject<Item> UPGRADE_POTION = ITEMS.register("upgrade_potion",
            () -> new UpgradePotionItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SUPER_STAR = ITEMS.register("super_star",
            () -> new SuperStarItem(new Item.Properties().m_41487_(16)));

    /**
     * The entity RegistryObject itself is passed, not its value, so the entity type can resolve
     * after this item is built; the two ints are the egg's two colors.
     */
    public static final RegistryObject<Item> MAGE_ZOMBIE_SPAWN_EGG = ITEMS.register("mage_zombie_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MAGE_ZOMBIE, 0xAA00, 0x799C65, new Item.Properties()));

    /**
     * The icon supplier calls PARAGLIDER.get() lazily, so the tab can be built before that item is
     * read.
     */
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_TABS.register("tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.eigou_toshi"))
                    .m_257737_(() -> PARAGLIDER.get().m_7968_())
                    .m_257501_((params, output) -> {
                        // UPGRADE_POTION is the one registered item this list leaves out.
                        output.m_246326_(PARAGLIDER.get());
                        output.m_246326_(ROTTEN_FLESH_BLOCK_ITEM.get());
                        output.m_246326_(VENDING_MACHINE_ITEM.get());
                        output.m_246326_(SUPER_STAR.get());
                        output.m_246326_(MAGE_ZOMBIE_SPAWN_EGG.get());
                    })
                    .m_257652_());
}
