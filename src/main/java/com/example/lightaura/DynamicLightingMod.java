package com.example.lightaura;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(DynamicLightingMod.MOD_ID)
public class DynamicLightingMod {
    public static final String MOD_ID = "lightaura";
    private static final Logger LOGGER = LogManager.getLogger();
    
    // Tracks light blocks and their levels
    private static final Map<BlockPos, LightSource> lightBlocks = new ConcurrentHashMap<>();
    
    // Pending updates to be processed all at once
    private static final Set<BlockPos> pendingUpdates = new HashSet<>();
    
    // Light levels per held item
    private static final Map<Item, Integer> lightItems = new HashMap<>();
    
    // Settings
    private static int updateFrequency = 2; // ticks between updates
    private static int cleanupDelay = 5; // ticks before removing a light source after it's no longer held
    private static int currentPlayerLightLevel = 0;
    private static BlockPos lastPlayerPos = null;
    
    private static class LightSource {
        public int lightLevel;
        public long lastUpdate;
        public boolean isActive;
        
        public LightSource(int lightLevel, long lastUpdate) {
            this.lightLevel = lightLevel;
            this.lastUpdate = lastUpdate;
            this.isActive = true;
        }
    }

    public DynamicLightingMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, DynamicLightingConfig.CLIENT_CONFIG);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("Dynamic Lighting Mod initialized");
        // Read once at setup; these fields do not follow later config reloads.
        updateFrequency = DynamicLightingConfig.UPDATE_FREQUENCY.get();
        cleanupDelay = DynamicLightingConfig.CLEANUP_DELAY.get();
        // The host loads the config only after constructing the mod, so the item table is read here.
        setupLightItems();
    }
    
    private void setupLightItems() {
        // Default items and their light levels
        lightItems.put(Items.TORCH, 14);
        lightItems.put(Items.SOUL_TORCH, 10);
        lightItems.put(Items.LANTERN, 15);
        lightItems.put(Items.SOUL_LANTERN, 10);
        lightItems.put(Items.GLOWSTONE, 15);
        lightItems.put(Items.SEA_LANTERN, 15);
        lightItems.put(Items.JACK_O_LANTERN, 15);
        lightItems.put(Items.LAVA_BUCKET, 15);
        lightItems.put(Items.GLOW_BERRIES, 8);
        lightItems.put(Items.GLOW_INK_SAC, 10);
        lightItems.put(Items.BLAZE_ROD, 10);
        lightItems.put(Items.MAGMA_BLOCK, 13);
        lightItems.put(Items.SHROOMLIGHT, 15);
        lightItems.put(Items.END_ROD, 14);
        lightItems.put(Items.REDSTONE_TORCH, 7);
        
        // Load custom light items from config
        Map<Item, Integer> configLightItems = DynamicLightingConfig.getLightItemsFromConfig();
        // Config entries are applied after the defaults, so they override the default level for
        // the same item.
        configLightItems.forEach(lightItems::put);
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; handling only END runs the work once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        ClientLevel level = minecraft.level;
        
        if (player == null || level == null) return;
        
        // Only update every X ticks for performance
        if (minecraft.level.getGameTime() % updateFrequency != 0) return;
        
        // Get held items
        ItemStack mainHandItem = player.getMainHandItem();
        ItemStack offHandItem = player.getOffhandItem();
        
        // Check if either hand has a light item
        int lightLevel = 0;
        
        // The brighter hand wins, e.g. a torch (14) and a soul torch (10) give 14.
        if (lightItems.containsKey(mainHandItem.getItem())) {
            lightLevel = Math.max(lightLevel, lightItems.get(mainHandItem.getItem()));
        }
        
        if (lightItems.containsKey(offHandItem.getItem())) {
            lightLevel = Math.max(lightLevel, lightItems.get(offHandItem.getItem()));
        }
        
        currentPlayerLightLevel = lightLevel;
        BlockPos playerPos = player.blockPosition();
        
        // Place a temporary light block if player is holding a light item
        if (lightLevel > 0) {
            // Without a light item, the entry at the current position must be dropped here,
            // because cleanup always skips that position.
            placeLightSource(player, level, lightLevel);
        } else {
            // Remove light at the player's current position
            removeLightAtPosition(level, playerPos);
        }
        
        // Cleanup light sources that are no longer needed
        cleanupLightSources(level, minecraft.level.getGameTime(), playerPos);
        
        // Apply all pending lighting updates at once for better performance
        applyLightUpdates(level);
        
        lastPlayerPos = playerPos;
    }
    
    /**
     * Holding the same or a dimmer item at an existing active position changes nothing. The
     * current position is exempt from cleanup, so it needs no refresh while the player stands
     * still.
     */
    private void placeLightSource(Player player, Level level, int lightLevel) {
        BlockPos playerPos = player.blockPosition();
        LightSource existingLight = lightBlocks.get(playerPos);
        
        // Only add pending update if light is new, brighter or inactive
        boolean shouldUpdateLight = existingLight == null || 
                                   existingLight.lightLevel < lightLevel || 
                                   !existingLight.isActive;
        
        if (shouldUpdateLight) {
            if (existingLight == null) {
                lightBlocks.put(playerPos, new LightSource(lightLevel, level.getGameTime()));
            } else {
                existingLight.lightLevel = lightLevel;
                existingLight.lastUpdate = level.getGameTime();
                existingLight.isActive = true;
            }
            
            // Add to pending updates for batched processing
            if (!pendingUpdates.contains(playerPos)) {
                pendingUpdates.add(playerPos);
                updateLightAt(level, playerPos, lightLevel);
            }
        }
    }
    
    private void removeLightAtPosition(Level level, BlockPos pos) {
        if (lightBlocks.containsKey(pos)) {
            lightBlocks.get(pos).isActive = false;
            lightBlocks.get(pos).lastUpdate = level.getGameTime() - cleanupDelay;
            
            // Mark for update
            if (!pendingUpdates.contains(pos)) {
                pendingUpdates.add(pos);
                updateLightAt(level, pos, 0);
            }
            
            lightBlocks.remove(pos);
        }
    }
    
    /**
     * Expires entries that are inactive or older than cleanupDelay. With a delay of 5 and
     * lastUpdate 100, the entry survives at 105 and is removed at 106, checked only on update
     * ticks.
     */
    private void cleanupLightSources(Level level, long currentTime, BlockPos currentPlayerPos) {
        Set<BlockPos> toRemove = new HashSet<>();
        
        for (Map.Entry<BlockPos, LightSource> entry : lightBlocks.entrySet()) {
            BlockPos pos = entry.getKey();
            LightSource lightSource = entry.getValue();
            
            // Always keep the active player position light
            if (pos.equals(currentPlayerPos)) continue;
            
            // Check if the light source should be removed
            if (!lightSource.isActive || currentTime - lightSource.lastUpdate > cleanupDelay) {
                // Removal waits until iteration ends, so the map is not changed inside the loop.
                toRemove.add(pos);
                
                // Mark for update if not already
                if (!pendingUpdates.contains(pos)) {
                    pendingUpdates.add(pos);
                    updateLightAt(level, pos, 0);
                }
            }
        }
        
        // Remove inactive light sources from our tracking
        for (BlockPos pos : toRemove) {
            lightBlocks.remove(pos);
        }
    }
    
    private void updateLightAt(Level level, BlockPos pos, int lightLevel) {
        try {
            if (lightLevel > 0) {
                // Update light at position
                LOGGER.debug("Setting light level {} at {}", lightLevel, pos);
                BlockState currentState = level.getBlockState(pos);
                // Only air or an existing light block is replaced, so real blocks are never
                // overwritten.
                if (currentState.isAir() || currentState.is(Blocks.LIGHT)) {
                    // Sets the state directly on the chunk without a level-wide block update;
                    // relighting comes from checkBlock in applyLightUpdates.
                    level.getChunkAt(pos).setBlockState(pos, Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, lightLevel), false);
                }
            } else {
                // Remove light at position
                LOGGER.debug("Removing light at {}", pos);
                BlockState currentState = level.getBlockState(pos);
                // Only light blocks are cleared, so a block placed there since is left alone.
                if (currentState.is(Blocks.LIGHT)) {
                    // Flag 3 notifies neighbours and sends the change to clients.
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                }
            }
        } catch (Exception e) {
            // Logged and swallowed so one failing position does not abort the rest of the tick.
            LOGGER.error("Error updating light at " + pos, e);
        }
    }
    
    /**
     * Runs after placement and cleanup, so every position touched in this pass is rechecked
     * exactly once.
     */
    private void applyLightUpdates(Level level) {
        if (pendingUpdates.isEmpty()) return;
        
        LevelLightEngine lightEngine = level.getLightEngine();
        
        // Force light updates in a batch
        for (BlockPos pos : pendingUpdates) {
            lightEngine.checkBlock(pos);
        }
        
        // Clear the pending updates
        pendingUpdates.clear();
    }
}
