/*
 * Client-only handler that adds a "voe gui" command when client commands are registered. Running
 * the command queues a task that passes a fresh OreEditScreen to m_91152_ on the Minecraft
 * instance.
 */
package com.calledex.visual_ore_edit.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.calledex.visual_ore_edit.gui.OreEditScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class VOECommand {

    @SubscribeEvent
    public void onRegisterCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("voe")
                .then(Commands.m_82127_("gui")
                        .executes(ctx -> {
                            // The screen change is wrapped in execute, which hands it to the
                            // Minecraft instance's task queue instead of running it inside the
                            // command callback itself.
                            Minecraft.m_91087_().execute(() -> {
                                Minecraft.m_91087_().m_91152_(new OreEditScreen());
                            });
                            // Success is reported at once; the screen change happens later, when
                            // the queued task runs.
                            return Command.SINGLE_SUCCESS;
                        })
                )
        );
    }
}
