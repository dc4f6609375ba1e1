// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** isEmpty */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int count) { if (this != f_41583_) this.count = count; }

    /** grow */
    public void m_41769_(int amount) { m_41764_(count + amount); }

    /** shrink */
    public void m_41774_(int amount) { m_41769_(-amount); }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }

    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setHoverName: display.Name holds the name as JSON. */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        // Minecraft removes Name from the display tag when the name is null, but this stub always
        // serializes the name it is given.
        display.m_128359_("Name", Component.Serializer.m_130703_(name));
        m_41784_().m_128365_("display", display);
        return this;
    }

    /** enchant: adds {id, lvl} to the Enchantments list. */
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().m_128423_("Enchantments") instanceof ListTag l ? l : new ListTag();
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.id);
        // Minecraft stores the level as a short under the enchantment's registry id, but this stub
        // stores an int under the enchantment's id field.
        entry.m_128405_("lvl", level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    /** isEnchanted */
    public boolean m_41793_() {
        return tag != null && tag.m_128423_("Enchantments") instanceof ListTag l && !l.isEmpty();
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return m_41656_(a, b) && Objects.equals(a.tag, b.tag);
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** useOn */
    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }

    /** finishUsingItem */
    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }

    /** getUseDuration */
    public int m_41779_() { return m_41720_().m_8105_(this); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
