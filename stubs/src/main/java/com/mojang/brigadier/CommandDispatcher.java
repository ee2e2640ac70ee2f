// Stand-in for Brigadier's CommandDispatcher: registers command trees and runs typed commands through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Only literal words match, and failures throw IllegalArgumentException; Brigadier throws
     * CommandSyntaxException.
     */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            node = node.children.stream().filter(c -> c.literal.equals(word)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown or incomplete command: " + input));
        }
        if (node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source));
    }
}
