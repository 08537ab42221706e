// Stand-in for Minecraft/Forge, not the game.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class Player {
    public BlockPos position = new BlockPos(0, 0, 0);
    /**
     * An empty hand's item is null here; the game's is air.
     */
    public ItemStack mainHand = new ItemStack(null);
    public ItemStack offHand = new ItemStack(null);

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    public BlockPos blockPosition() {
        return position;
    }
}
