// The start: no game runs here, so this does the host's part of loading torririx, as NeoForge would.
package dev.torririx.example;

import dev.torririx.TorriRixMod;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Only static members and a private constructor. load() stores its result in the loaded field and
 * guards it with the class lock.
 */
public final class StartTorriRix {
    /**
     * Stays null until a load has run to its end. If a load throws part-way, the field stays null
     * and a later call starts over.
     */
    private static Loaded loaded;

    private StartTorriRix() {
    }

    /** What the host keeps from loading: the mod bus, where each subscriber went, and the client set-up events. */
    public record Loaded(IEventBus modBus, List<String> subscribers,
                         EntityRenderersEvent.RegisterLayerDefinitions layers,
                         RegisterClientExtensionsEvent clientExtensions,
                         RegisterMenuScreensEvent menuScreens) {
    }

    /** Loads the mod once, as a client would: later calls give the same result. */
    public static synchronized Loaded load() {
        // Every call after the first returns the same instance. Because the method is
        // synchronized, two threads cannot both run the boot steps.
        if (loaded != null) {
            return loaded;
        }
        // The vanilla registries are bootstrapped before the mod constructor runs and before the
        // register events that read those registries.
        Bootstrap.bootStrap();
        // A new bus that only carries mod-lifecycle events. It is separate from
        // NeoForge.EVENT_BUS.
        IEventBus modBus = BusBuilder.builder().build();
        // The constructor attaches its listeners to modBus. The instance itself is not kept.
        new TorriRixMod(modBus);
        // Subscribers are registered before any event is posted, so their listeners receive the
        // register and client set-up events below.
        List<String> subscribers = registerSubscribers(modBus);

        // Blocks, then items, then the other registries in their own order.
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        // Appends every other registry once, in the order REGISTRY yields them. The contains check
        // skips BLOCK and ITEM, which are already at the front.
        BuiltInRegistries.REGISTRY.forEach(registry -> {
            if (!order.contains(registry)) {
                order.add(registry);
            }
        });
        // Posts one RegisterEvent per registry. Because items come after blocks, a block item
        // registered here can look up a block that already exists.
        order.forEach(registry -> modBus.post(new RegisterEvent(registry.key(), registry)));

        // post returns the same event object, now filled by the listeners, so the layers can be
        // read back from it.
        EntityRenderersEvent.RegisterLayerDefinitions layers = modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();
        // Each definition supplier is called once here. The baked results go into the entity model
        // set so that later model baking can find them.
        layers.getLayerDefinitions().forEach((layer, definition) -> definitions.put(layer, definition.get()));
        Minecraft.getInstance().getEntityModels().setDefinitions(definitions);
        RegisterClientExtensionsEvent clientExtensions = modBus.post(new RegisterClientExtensionsEvent());
        RegisterMenuScreensEvent menuScreens = modBus.post(new RegisterMenuScreensEvent());

        // Each registered tab is built with the vanilla feature set and with the flag for
        // operator-only items set to false. Then the tab-contents event is posted with that tab
        // and its key.
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, false));
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        }
        // Set only after every step above has succeeded.
        loaded = new Loaded(modBus, subscribers, layers, clientExtensions, menuScreens);
        return loaded;
    }

    /** Finds the mod's client-side @EventBusSubscriber classes and registers each on the bus it names. */
    private static List<String> registerSubscribers(IEventBus modBus) {
        // The names are sorted before they are checked, so entries are added in class-name order.
        List<String> subscribers = new ArrayList<>();
        try {
            // The location TorriRixMod was loaded from; its dev/torririx subtree is walked as a
            // file tree.
            Path root = Path.of(TorriRixMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<String> names;
            try (Stream<Path> files = Files.walk(root.resolve("dev/torririx"))) {
                // For example, the relative path dev/torririx/client/X.class loses its last 6
                // characters (".class") and has its separators turned into dots, giving
                // dev.torririx.client.X.
                names = files.map(file -> root.relativize(file).toString())
                        .filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), "."))
                        .sorted()
                        .toList();
            }
            for (String name : names) {
                // Passing false loads the class without running its static initialisers, so
                // scanning alone starts none of them.
                Class<?> type = Class.forName(name, false, StartTorriRix.class.getClassLoader());
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // Only classes whose annotation names Dist.CLIENT among its dists are registered.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    // Any bus other than MOD sends the class to the game bus, NeoForge.EVENT_BUS.
                    boolean onModBus = subscriber.bus() == EventBusSubscriber.Bus.MOD;
                    (onModBus ? modBus : NeoForge.EVENT_BUS).register(type);
                    // Records the simple name and the bus, for example "SoftArmorClient on the mod
                    // bus".
                    subscribers.add(type.getSimpleName() + " on the " + (onModBus ? "mod" : "game") + " bus");
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            // Any scan or class-loading failure becomes an unchecked exception, so load() throws
            // and loaded stays null.
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
        return subscribers;
    }

    /**
     * Boots the mod, then prints how many of its own entries each registry holds, the size of
     * every creative tab, and the registered subscribers.
     */
    public static void main(String[] args) {
        Loaded result = load();
        System.out.println("torririx loaded");
        System.out.println("blocks: " + count(BuiltInRegistries.BLOCK));
        System.out.println("items: " + count(BuiltInRegistries.ITEM));
        System.out.println("armor materials: " + count(BuiltInRegistries.ARMOR_MATERIAL));
        System.out.println("block entity types: " + count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        System.out.println("menu types: " + count(BuiltInRegistries.MENU));
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            System.out.println("creative tab " + id + ": " + BuiltInRegistries.CREATIVE_MODE_TAB.get(id).getDisplayItems().size() + " entries");
        }
        result.subscribers().forEach(subscriber -> System.out.println("subscriber: " + subscriber));
    }

    /** The mod's own entries of a registry. */
    private static long count(Registry<?> registry) {
        // Counts registry ids whose namespace equals MOD_ID. Vanilla entries are left out.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(TorriRixMod.MOD_ID)).count();
    }
}
