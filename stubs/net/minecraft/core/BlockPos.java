// Stand-in for Minecraft/Forge, not the game: a block position, equal by its coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
