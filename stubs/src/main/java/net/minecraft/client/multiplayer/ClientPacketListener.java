// Stand-in for Minecraft 1.20.1's ClientPacketListener: the client's connection, with the registries the server sent.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public record ClientPacketListener(RegistryAccess m_105152_) {
}
