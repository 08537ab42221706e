// Stand-in for Minecraft/Forge, not the game.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final Level level;

    public LevelChunk(Level level) {
        this.level = level;
    }

    /**
     * Only stores here; the game also updates heightmaps.
     */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        return level.blocks.put(pos, state);
    }
}
