// Stand-in for Minecraft 1.20.1's Minecraft: the client, with its open screen, task queue, client commands and single-player server.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public Screen screen;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private MinecraftServer server;
    private ClientPacketListener connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /**
     * Screens always get 480 by 270 here, where the game passes the window's scaled size, and the
     * old screen is not told it is being removed.
     */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 480, 270);
    }

    public void joinWorld(MinecraftServer server) {
        this.server = server;
        this.connection = new ClientPacketListener(server.m_206579_());
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(commands));
    }

    public boolean m_91091_() {
        return server != null;
    }

    public MinecraftServer m_91092_() {
        return server;
    }

    public CommandDispatcher<CommandSourceStack> commands() {
        return commands;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }
}
