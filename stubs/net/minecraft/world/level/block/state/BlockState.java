// Stand-in for Minecraft/Forge, not the game.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BlockState {
    private final Block block;
    private final Map<IntegerProperty, Integer> values = new HashMap<>();

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    /**
     * Takes any property here; the game throws for one the block lacks.
     */
    public BlockState setValue(IntegerProperty property, int value) {
        BlockState changed = new BlockState(block);
        changed.values.putAll(values);
        changed.values.put(property, value);
        return changed;
    }

    public int getValue(IntegerProperty property) {
        return values.get(property);
    }
}
