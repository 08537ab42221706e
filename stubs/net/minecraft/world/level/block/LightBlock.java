// Stand-in for Minecraft/Forge, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = new IntegerProperty();

    // Full brightness unless set.
    @Override
    public BlockState defaultBlockState() {
        return super.defaultBlockState().setValue(LEVEL, 15);
    }
}
