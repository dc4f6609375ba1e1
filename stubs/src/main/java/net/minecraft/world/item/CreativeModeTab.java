// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    /**
     * Unlike Minecraft's tab, which keeps its title and icon for display, this stub drops both
     * arguments and keeps only the generator.
     */
    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator generator) {
        this.displayItemsGenerator = generator;
    }

    public static Builder builder() { return new Builder(); }

    /** buildContents: runs the generator into the tab's list. */
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Minecraft's tab throws on a stack that is added twice, but this stub keeps every
        // accepted item, duplicates included.
        displayItemsGenerator.m_257865_(parameters, item -> displayItems.add(new ItemStack(item)));
    }

    /** getDisplayItems (as of the last buildContents) */
    public List<ItemStack> m_260957_() { return List.copyOf(displayItems); }

    public record ItemDisplayParameters() {}

    public interface Output {
        /** accept */
        void m_246326_(Item item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component displayName = Component.m_237113_("");
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        /** title */
        public Builder m_257941_(Component displayName) {
            this.displayName = displayName;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator); }
    }
}
