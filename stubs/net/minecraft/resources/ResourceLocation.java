// Stand-in for Minecraft/Forge, not the game.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    // A bare path is in minecraft; null where the text is no valid id.
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+")
            ? new ResourceLocation(namespace, path) : null;
    }
}
