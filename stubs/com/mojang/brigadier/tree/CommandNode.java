// Stand-in for the host (brigadier): one node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final String name;
    /**
     * A null type marks a literal node; brigadier uses separate node classes.
     */
    public final ArgumentType<?> type;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }
}
