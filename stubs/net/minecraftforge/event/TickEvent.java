// Stand-in for Minecraft/Forge, not the game.
package net.minecraftforge.event;

public class TickEvent {
    public enum Phase { START, END }

    /**
     * Only the phase here; Forge's also has type and side.
     */
    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
