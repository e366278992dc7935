// Stand-in for the host (brigadier): parses one word of a command into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    /** Whether the word has this argument's form; its range is checked by parse. */
    boolean accepts(String word);
}
