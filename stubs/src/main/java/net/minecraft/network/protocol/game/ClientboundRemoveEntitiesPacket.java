// Stand-in for Minecraft's ClientboundRemoveEntitiesPacket: entities the client must drop.
package net.minecraft.network.protocol.game;

public record ClientboundRemoveEntitiesPacket(int... entityIds) {
}
