// Stand-in for the host (brigadier): the command tree and its parser (literals and integer arguments).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        // Replaces any earlier node of the same name, whereas brigadier merges the new node's
        // children and command into the existing one.
        root.children.put(node.name, node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String token : input.trim().split("\\s+")) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.children.values()) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null ? child.name.equals(token) : child.type.accepts(token)) {
                    next = child;
                    if (child.type == null) break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command at '" + token + "'");
            }
            if (next.type != null) arguments.put(next.name, next.type.parse(token));
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
