// Stand-in for Minecraft/Forge, not the game.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry ITEMS = new Registry();

    public static class Registry {
        private final Map<ResourceLocation, Item> items = new HashMap<>();

        public Item register(ResourceLocation id, Item item) {
            items.put(id, item);
            return item;
        }

        /**
         * Unknown ids give null here; Forge's item registry gives air.
         */
        public Item getValue(ResourceLocation id) {
            return items.get(id);
        }
    }
}
