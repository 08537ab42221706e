// Stand-in for Minecraft/Forge, not the game: posted on the mod bus when a config is loaded or reloaded.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {
    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
