// Stand-in for Minecraft/Forge, not the game.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class Level {
    // Positions never set are air.
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine();
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Flags are ignored here; the game uses them to notify neighbours and clients.
     */
    public void setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return new LevelChunk(this);
    }

    public LevelLightEngine getLightEngine() {
        return lightEngine;
    }
}
