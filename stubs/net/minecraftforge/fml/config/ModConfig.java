// Stand-in for Minecraft/Forge, not the game: the kinds of config a mod registers.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { CLIENT }
}
