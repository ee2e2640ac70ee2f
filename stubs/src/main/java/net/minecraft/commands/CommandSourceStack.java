// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command (here, the local player).
package net.minecraft.commands;

public class CommandSourceStack {
}
