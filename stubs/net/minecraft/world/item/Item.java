// Stand-in for Minecraft/Forge, not the game: an item; its id lives in ForgeRegistries.ITEMS.
package net.minecraft.world.item;

public class Item {
}
