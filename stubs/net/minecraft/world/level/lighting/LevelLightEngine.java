// Stand-in for Minecraft/Forge, not the game: no renderer; it keeps the positions it was asked to recheck.
package net.minecraft.world.level.lighting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
    public final List<BlockPos> checked = new ArrayList<>();

    public void checkBlock(BlockPos pos) {
        checked.add(pos);
    }
}
