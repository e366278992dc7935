// Stand-in for the host (Minecraft): the six block directions.
package net.minecraft.core;

import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    final int x;
    final int y;
    final int z;
    private final int data2d;

    Direction(int x, int y, int z, int data2d) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.data2d = data2d;
    }

    public int m_122416_() {
        return data2d;
    }

    /**
     * Only HORIZONTAL exists here; the game also has VERTICAL.
     */
    public enum Plane {
        HORIZONTAL;

        public Direction m_235690_(RandomSource random) {
            return new Direction[]{NORTH, EAST, SOUTH, WEST}[random.m_188503_(4)];
        }
    }
}
