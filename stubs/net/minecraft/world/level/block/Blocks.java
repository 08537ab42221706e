// Stand-in for Minecraft/Forge, not the game.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block LIGHT = new LightBlock();
}
