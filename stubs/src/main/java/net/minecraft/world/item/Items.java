// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item;

/** Vanilla items: plain items whose id is their field name. */
public class Items {
    /** AIR: the item of an empty stack. */
    public static final Item f_41852_ = item("f_41852_", 64);
    public static final Item f_151050_ = item("f_151050_", 64);
    public static final Item f_151051_ = item("f_151051_", 64);
    public static final Item f_41837_ = item("f_41837_", 64);
    public static final Item f_41999_ = item("f_41999_", 64);
    public static final Item f_42000_ = item("f_42000_", 64);
    public static final Item f_42383_ = item("f_42383_", 64);
    public static final Item f_42388_ = item("f_42388_", 64);
    public static final Item f_42393_ = item("f_42393_", 1);
    public static final Item f_42398_ = item("f_42398_", 64);
    public static final Item f_42401_ = item("f_42401_", 64);
    public static final Item f_42406_ = item("f_42406_", 64);
    public static final Item f_42407_ = item("f_42407_", 64);
    public static final Item f_42408_ = item("f_42408_", 64);
    public static final Item f_42410_ = item("f_42410_", 64);
    public static final Item f_42411_ = item("f_42411_", 64);
    public static final Item f_42412_ = item("f_42412_", 64);
    public static final Item f_42413_ = item("f_42413_", 64);
    public static final Item f_42415_ = item("f_42415_", 64);
    public static final Item f_42416_ = item("f_42416_", 64);
    public static final Item f_42417_ = item("f_42417_", 64);
    public static final Item f_42418_ = item("f_42418_", 64);
    public static final Item f_42420_ = item("f_42420_", 64);
    public static final Item f_42425_ = item("f_42425_", 64);
    public static final Item f_42436_ = item("f_42436_", 64);
    public static final Item f_42437_ = item("f_42437_", 64);
    public static final Item f_42454_ = item("f_42454_", 64);
    public static final Item f_42462_ = item("f_42462_", 64);
    public static final Item f_42463_ = item("f_42463_", 64);
    public static final Item f_42468_ = item("f_42468_", 64);
    public static final Item f_42469_ = item("f_42469_", 64);
    public static final Item f_42470_ = item("f_42470_", 64);
    public static final Item f_42471_ = item("f_42471_", 64);
    public static final Item f_42527_ = item("f_42527_", 64);
    public static final Item f_42531_ = item("f_42531_", 64);
    public static final Item f_42534_ = item("f_42534_", 64);
    public static final Item f_42572_ = item("f_42572_", 64);
    public static final Item f_42576_ = item("f_42576_", 64);
    public static final Item f_42579_ = item("f_42579_", 64);
    public static final Item f_42580_ = item("f_42580_", 64);
    public static final Item f_42583_ = item("f_42583_", 64);
    public static final Item f_42584_ = item("f_42584_", 64);
    public static final Item f_42587_ = item("f_42587_", 64);
    public static final Item f_42589_ = item("f_42589_", 1);
    public static final Item f_42594_ = item("f_42594_", 64);
    public static final Item f_42620_ = item("f_42620_", 64);
    public static final Item f_42674_ = item("f_42674_", 64);
    public static final Item f_42740_ = item("f_42740_", 64);
    public static final Item f_42749_ = item("f_42749_", 64);
    public static final Item f_42799_ = item("f_42799_", 64);

    /**
     * Minecraft's Items declares many entries as block items or other subclasses with their own
     * behaviour, and registers each under a namespaced id. This helper instead builds a plain Item
     * with no block and no use behaviour.
     */
    private static Item item(String id, int maxStackSize) {
        Item item = new Item(new Item.Properties().m_41487_(maxStackSize));
        item.id = id;
        return item;
    }
}
