// Stand-in for the host (Minecraft): the vanilla items the mod uses, named by their fields.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42413_ = new Item("f_42413_");
    public static final Item f_42414_ = new Item("f_42414_");
    public static final Item f_42000_ = new Item("f_42000_");
    public static final Item f_42406_ = new Item("f_42406_");
    public static final Item f_42398_ = new Item("f_42398_");
    public static final Item f_42422_ = new Item("f_42422_");
    public static final Item f_42463_ = new Item("f_42463_");
    public static final Item f_42425_ = new Item("f_42425_");
}
