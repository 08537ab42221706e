/*
 * Runs the mod without the game. load constructs DynamicLightingMod, subscribes its config class
 * to the bus its annotation names, reads each registered config spec from one directory, then
 * posts config loading and client setup on the mod bus. tick advances the level's clock and posts
 * a START then an END client tick. main replays one command per line from standard input and
 * prints the time, position and light blocks after each.
 */
package com.example.lightaura;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

// The example: does the host's part as Forge would, then plays the typed actions tick by tick.
// The tests load and tick the mod through load() and tick().
public class Host {
    public static void load(Path configDir) {
        new DynamicLightingMod();
        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The config class must carry this annotation, or subscriber is null and the next line
        // throws; registering the Class itself hooks only its static @SubscribeEvent methods.
        Mod.EventBusSubscriber subscriber = DynamicLightingConfig.class.getAnnotation(Mod.EventBusSubscriber.class);
        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(DynamicLightingConfig.class);

        // Configs load only after the mod is constructed, from <modid>-<type>.toml.
        String modId = DynamicLightingMod.class.getAnnotation(Mod.class).value();
        // Locale.ROOT keeps the lower-casing the same under any default locale, so type CLIENT
        // always gives <modid>-client.toml.
        ModLoadingContext.get().configs.forEach((type, spec) ->
            spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
        // Posted only after every spec has read its file.
        modBus.post(new ModConfigEvent.Loading());
        modBus.post(new FMLClientSetupEvent());
    }

    public static void tick() {
        // Needs Minecraft's level set first, else a NullPointerException; time moves before both
        // phases so both see the new tick's game time.
        ClientLevel level = Minecraft.getInstance().level;
        level.setGameTime(level.getGameTime() + 1);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static void main(String[] args) {
        // Shows the mod's INFO and DEBUG lines.
        System.setProperty("org.apache.logging.log4j.level", "DEBUG");
        load(Path.of("config"));
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel();
        LocalPlayer player = minecraft.player = new LocalPlayer();
        player.position = new BlockPos(0, 64, 0);

        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            Scanner words = new Scanner(in.nextLine());
            // Commands are main or off with an item id, move with three relative offsets, and wait
            // with a tick count; any other word changes nothing but the state is still printed,
            // and a blank line makes next() throw.
            switch (words.next()) {
                case "main" -> player.mainHand = stackOf(words.next());
                case "off" -> player.offHand = stackOf(words.next());
                // From 0 64 0, "move 2 0 -1" gives 2 64 -1.
                case "move" -> player.position = new BlockPos(player.position.x() + words.nextInt(),
                    player.position.y() + words.nextInt(), player.position.z() + words.nextInt());
                case "wait" -> {
                    for (int n = words.nextInt(); n > 0; n--) tick();
                }
            }
            StringBuilder out = new StringBuilder("time " + minecraft.level.getGameTime() + " at " + text(player.position) + " light");
            // Level.blocks is a HashMap, so light positions print in no set order.
            minecraft.level.blocks.forEach((pos, state) -> {
                if (state.is(Blocks.LIGHT)) out.append(" | ").append(text(pos));
            });
            System.out.println(out);
        }
    }

    // An id that names no registered item leaves the hand empty.
    private static ItemStack stackOf(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(id)));
    }

    private static String text(BlockPos pos) {
        return pos.x() + " " + pos.y() + " " + pos.z();
    }
}
