// Stand-in for Minecraft/Forge, not the game: posted on the mod bus once the configs are loaded.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
