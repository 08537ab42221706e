/*
 * Declares a client config spec with three bounded integer settings and a list of "item=level"
 * strings, all built once in the static initializer. getLightItemsFromConfig turns that list into
 * a map from item to light level. The load and reload handlers do nothing.
 */
package com.example.lightaura;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = DynamicLightingMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DynamicLightingConfig {
    /**
     * Assigned only after every value below is defined, since build() freezes the spec.
     */
    public static final ForgeConfigSpec CLIENT_CONFIG;
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    
    public static ForgeConfigSpec.IntValue UPDATE_FREQUENCY;
    public static ForgeConfigSpec.IntValue DEFAULT_LIGHT_LEVEL;
    public static ForgeConfigSpec.IntValue CLEANUP_DELAY;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> LIGHT_ITEMS;
    
    static {
        CLIENT_BUILDER.comment("Dynamic Lighting Mod Configuration");
        
        UPDATE_FREQUENCY = CLIENT_BUILDER
            .comment("How often to update dynamic lighting in ticks (1-20, lower = more frequent)")
            .defineInRange("updateFrequency", 2, 1, 20);
            
        DEFAULT_LIGHT_LEVEL = CLIENT_BUILDER
            .comment("Default light level for items not specifically defined")
            .defineInRange("defaultLightLevel", 14, 1, 15);
            
        CLEANUP_DELAY = CLIENT_BUILDER
            .comment("How long light persists after the source is removed (in ticks)")
            .defineInRange("cleanupDelay", 5, 1, 100);
            
        LIGHT_ITEMS = CLIENT_BUILDER
            .comment("Custom items and their light levels (format: 'modid:item_name=level')")
            .defineList("lightItems", new ArrayList<>(), entry -> {
                return entry instanceof String && ((String)entry).contains("=");
            });
            
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }
    
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent) {
        // Config loaded
    }
    
    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent) {
        // Config reloaded
    }
    
    /**
     * Builds a fresh map on each call from the current list value, so it can only run once the
     * config has been loaded.
     */
    public static Map<Item, Integer> getLightItemsFromConfig() {
        Map<Item, Integer> result = new HashMap<>();
        
        for (String entry : LIGHT_ITEMS.get()) {
            try {
                // "minecraft:torch=12" gives the name "minecraft:torch" and the level 12. "torch="
                // splits into one part, so parts[1] throws and the catch skips it, as does a
                // non-numeric level.
                String[] parts = entry.split("=");
                String itemName = parts[0];
                int lightLevel = Integer.parseInt(parts[1]);
                
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(itemName));
                if (item != null) {
                    // If an item appears twice, the later entry wins.
                    result.put(item, lightLevel);
                }
            } catch (Exception e) {
                // Skip invalid entries
            }
        }
        
        return result;
    }
}
