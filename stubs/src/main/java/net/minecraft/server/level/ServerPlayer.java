// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundMerchantOffersPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.trading.MerchantOffers;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;
    /** System chat lines sent to this player, in order. */
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) { messages.add(message); }

    /** playNotifySound: a sound for this player, at its position. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, source, volume, pitch);
    }

    /** restoreFrom: as Forge does, the new player keeps the old one's PlayerPersisted data */
    public void m_9015_(ServerPlayer that, boolean keepEverything) {
        if (that.getPersistentData().m_128441_("PlayerPersisted")) {
            getPersistentData().m_128365_("PlayerPersisted", that.getPersistentData().m_128469_("PlayerPersisted").m_6426_());
        }
    }

    /** teleportTo, moving to that level if it is another one */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_7678_(x, y, z, yRot, xRot);
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            setLevel(level);
            level.m_7967_(this);
        }
    }

    @Override public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    @Override public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
        f_8906_.m_9829_(new ClientboundMerchantOffersPacket(containerId, offers));
    }
}
