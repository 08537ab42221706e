/*
 * Checks the mod end to end through Host. A single @BeforeAll writes a client config with an
 * out-of-range updateFrequency and two light items, loads the mod from it and installs one shared
 * level and player. Each test moves the player to x positions of its own, ticks up to the next
 * even game time, when the mod updates at frequency 2, and checks light blocks, their levels and
 * the light engine's recheck list.
 */
package com.example.lightaura;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The mod keeps static state, so it is loaded once, and each test stands on positions of its own.
class DynamicLightingModTest {
    static final ClientLevel level = new ClientLevel();
    static final LocalPlayer player = new LocalPlayer();
    /**
     * Registered while the class initialises, so before load() reads the config that names it.
     */
    static final Item glowStick = ForgeRegistries.ITEMS.register(new ResourceLocation("othermod", "glow_stick"), new Item());
    static final Block stone = new Block();
    @TempDir
    static Path dir;

    @BeforeAll
    static void load() throws IOException {
        // updateFrequency 0 is out of range: the mod ticks on the default 2.
        Files.writeString(dir.resolve("lightaura-client.toml"),
            "updateFrequency = 0\nlightItems = [\"minecraft:torch=0\", \"othermod:glow_stick=9\"]\n");
        Host.load(dir);
        // Set after load; every tick from here on needs this level.
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().player = player;
    }

    /**
     * Stands the player at x, 64, 0; a null item gives an empty hand. Returns where the light is
     * expected.
     */
    static BlockPos hold(int x, Item main, Item off) {
        player.position = new BlockPos(x, 64, 0);
        player.mainHand = new ItemStack(main);
        player.offHand = new ItemStack(off);
        return player.position;
    }

    static void tickToUpdate() {
        // Ticks at least once, then up to an even time: from 3 it stops at 4, from 4 it goes on to
        // 6.
        do Host.tick(); while (level.getGameTime() % 2 != 0);
    }

    static boolean lit(BlockPos pos) {
        // Checks the block only, not its light level.
        return level.getBlockState(pos).is(Blocks.LIGHT);
    }

    @Test
    void configIsCompletedWithDefaults() throws IOException {
        String file = Files.readString(dir.resolve("lightaura-client.toml"));
        // Expects the corrected file: missing keys written at their defaults, the bad 0 put back
        // to 2, and comments added.
        for (String line : new String[] {"updateFrequency = 2", "defaultLightLevel = 14", "cleanupDelay = 5", "#How often to update"}) {
            assertTrue(file.contains(line), file);
        }
    }

    @Test
    void configEntries() throws IOException {
        Path other = dir.resolve("other.toml");
        Files.writeString(other, "lightItems = [\"minecraft:lantern=3\", \"minecraft:lantern\"]\n");
        DynamicLightingConfig.CLIENT_CONFIG.load(other);
        // One entry without "=" empties the whole expected map, not just that entry.
        assertEquals(Map.of(), DynamicLightingConfig.getLightItemsFromConfig());

        Files.writeString(other, "lightItems = [\"othermod:glow_stick=9\", \"minecraft:lantern=3\", \"minecraft:lantern=4\","
            + " \"minecraft:torch=\", \"minecraft:blaze_rod=x\", \"nomod:nothing=5\"]\n");
        // Expects the later lantern level to win, and entries with an empty or non-numeric level
        // or an unknown item to be dropped.
        DynamicLightingConfig.CLIENT_CONFIG.load(other);
        assertEquals(Map.of(glowStick, 9, Items.LANTERN, 4), DynamicLightingConfig.getLightItemsFromConfig());
    }

    @Test
    void lightOnlyOnEndPhaseOfUpdateTicks() {
        tickToUpdate();
        BlockPos pos = hold(100, Items.LANTERN, null);
        Host.tick();
        assertFalse(lit(pos));
        // Host.tick replayed by hand to look between the phases: the tick before was odd, so
        // nothing lit; START alone still lights nothing, END does and asks for a recheck there.
        level.setGameTime(level.getGameTime() + 1);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertFalse(lit(pos));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertTrue(lit(pos));
        assertTrue(level.getLightEngine().checked.contains(pos));
    }

    @Test
    void handsAndConfiguredItems() {
        BlockPos offHand = hold(200, new Item(), Items.LANTERN);
        tickToUpdate();
        assertTrue(lit(offHand));
        BlockPos otherMod = hold(202, glowStick, null);
        tickToUpdate();
        assertEquals(9, level.getBlockState(otherMod).getValue(LightBlock.LEVEL));
        BlockPos torchAtZero = hold(204, Items.TORCH, null);
        tickToUpdate();
        // The torch is configured at 0, which places no light.
        assertFalse(lit(torchAtZero));
        BlockPos noLightItem = hold(206, new Item(), null);
        tickToUpdate();
        assertFalse(lit(noLightItem));
    }

    @Test
    void otherBlocksAreNeitherReplacedNorCleared() {
        BlockPos underfoot = new BlockPos(300, 64, 0);
        level.setBlock(underfoot, stone.defaultBlockState(), 3);
        hold(300, Items.LANTERN, null);
        tickToUpdate();
        BlockPos placedSince = hold(302, Items.LANTERN, null);
        tickToUpdate();
        level.setBlock(placedSince, stone.defaultBlockState(), 3);
        hold(304, Items.LANTERN, null);
        // Eight ticks outlast the cleanup delay of 5, so the light left at 302 has come due for
        // removal.
        for (int i = 0; i < 8; i++) Host.tick();
        assertTrue(level.getBlockState(underfoot).is(stone));
        assertTrue(level.getBlockState(placedSince).is(stone));
    }

    @Test
    void trailExpiresAfterCleanupDelay() {
        BlockPos left = hold(400, Items.LANTERN, null);
        tickToUpdate();
        long litAt = level.getGameTime();
        hold(401, Items.LANTERN, null);
        while (level.getGameTime() < litAt + 5) Host.tick();
        // With litAt 10 the loop stopped at 15, where the light still stands; the tick to 16
        // removes it.
        assertTrue(lit(left));
        // Cleared so the count below sees only the removal's recheck.
        level.getLightEngine().checked.clear();
        Host.tick();
        assertFalse(lit(left));
        assertEquals(1, Collections.frequency(level.getLightEngine().checked, left));
    }

    @Test
    void puttingTheItemAwayRemovesTheLight() {
        BlockPos pos = hold(500, Items.LANTERN, null);
        tickToUpdate();
        assertTrue(lit(pos));
        // Same spot, empty hands: only putting the item away can take the light.
        hold(500, null, null);
        tickToUpdate();
        assertFalse(lit(pos));
    }
}
