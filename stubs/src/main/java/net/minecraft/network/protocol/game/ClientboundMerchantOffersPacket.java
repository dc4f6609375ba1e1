// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.network.protocol.game;

import net.minecraft.world.item.trading.MerchantOffers;

public record ClientboundMerchantOffersPacket(int containerId, MerchantOffers offers) implements net.minecraft.network.protocol.Packet {
}
