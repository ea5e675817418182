// Stand-in for NeoForge 26.x's ModLoader: the stand-in loader, not the real class.
package net.neoforged.fml;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;

import org.objectweb.asm.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Loads the mods whose META-INF/neoforge.mods.toml is on the class path; once per JVM. */
public final class ModLoader {
	private static boolean loaded;

	private ModLoader() {}

	/** Annotations of one class file, read with ASM so that no class is loaded. */
	private static final class Scan extends ClassVisitor {
		String name, modId, subscriberModId;
		List<String> dists;

		Scan() {
			super(Opcodes.ASM9);
		}

		@Override
		public void visit(int version, int access, String name, String sig, String superName, String[] interfaces) {
			this.name = name.replace('/', '.');
		}

		@Override
		public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
			boolean mod = desc.equals("Lnet/neoforged/fml/common/Mod;");
			if (!mod && !desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) return null;
			if (!mod) subscriberModId = "";
			return new AnnotationVisitor(Opcodes.ASM9) {
				@Override
				public void visit(String key, Object value) {
					if (mod) modId = (String) value;
					else if (key.equals("modid")) subscriberModId = (String) value;
				}

				@Override
				public AnnotationVisitor visitArray(String key) {
					dists = new ArrayList<>();
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visitEnum(String n, String d, String value) {
							dists.add(value);
						}
					};
				}
			};
		}
	}

	public static synchronized void load() {
		if (loaded) return;
		loaded = true;
		try {
			run();
		} catch (Exception e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
	}

	private static void run() throws Exception {
		ClassLoader loader = ModLoader.class.getClassLoader();
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
			Config toml;
			try (InputStream in = url.openStream()) {
				toml = new TomlParser().parse(in);
			}
			List<String> modIds = new ArrayList<>(), mixinPackages = new ArrayList<>();
			for (Config mod : toml.<List<Config>>getOrElse("mods", List.of())) modIds.add(mod.get("modId"));
			for (Config mixin : toml.<List<Config>>getOrElse("mixins", List.of())) {
				try (InputStream in = Objects.requireNonNull(loader.getResourceAsStream(mixin.get("config")), mixin.<String>get("config"))) {
					mixinPackages.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
							.getAsJsonObject().get("package").getAsString() + ".");
				}
			}
			Collection<Scan> classes = scan(url, mixinPackages);
			for (Scan s : classes) {
				if (s.modId != null && modIds.contains(s.modId)) {
					try {
						// Needs a public constructor that takes only the mod bus; real NeoForge
						// also accepts mod constructors that take a ModContainer or a Dist.
						Class.forName(s.name, true, loader).getConstructor(IEventBus.class).newInstance(modBus);
					} catch (InvocationTargetException e) {
						throw rethrow(e);
					}
				}
			}
			for (Scan s : classes) { // the stand-in runs the client (with its integrated server)
				if (s.subscriberModId != null && (s.subscriberModId.isEmpty() || modIds.contains(s.subscriberModId))
						&& (s.dists == null || s.dists.contains("CLIENT"))) {
					subscribe(Class.forName(s.name, true, loader), modBus);
				}
			}
		}
		postAll(modBus);
	}

	/** Reads the annotations of every class under the root that holds the mods.toml, skipping the mixin packages. */
	private static Collection<Scan> scan(URL toml, List<String> skip) throws Exception {
		Map<String, Scan> found = new TreeMap<>();
		String spec = toml.toString();
		try (FileSystem jar = spec.startsWith("jar:") ? FileSystems.newFileSystem(Path.of(new URL(spec.substring(4, spec.indexOf("!/"))).toURI())) : null) {
			Path root = jar != null ? jar.getPath("/") : Path.of(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
					String name = root.relativize(file).toString().replace('\\', '.').replace('/', '.');
					if (name.endsWith("module-info.class") || skip.stream().anyMatch(name::startsWith)) continue;
					Scan s = new Scan();
					new ClassReader(Files.readAllBytes(file)).accept(s, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
					if (s.modId != null || s.subscriberModId != null) found.put(s.name, s);
				}
			}
		}
		return found.values();
	}

	/** Static @SubscribeEvent methods: mod bus events to the mod bus, the others to NeoForge.EVENT_BUS. */
	@SuppressWarnings("unchecked")
	private static void subscribe(Class<?> subscriber, IEventBus modBus) {
		for (Method m : subscriber.getDeclaredMethods()) {
			SubscribeEvent a = m.getAnnotation(SubscribeEvent.class);
			if (a == null) continue;
			if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				throw new IllegalArgumentException("@SubscribeEvent method must be static with one Event parameter: " + m);
			}
			Class<Event> type = (Class<Event>) m.getParameterTypes()[0];
			m.setAccessible(true);
			(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(a.priority(), a.receiveCanceled(), type, e -> {
				try {
					m.invoke(null, e);
				} catch (ReflectiveOperationException x) {
					throw rethrow(x);
				}
			});
		}
	}

	private static RuntimeException rethrow(ReflectiveOperationException e) {
		Throwable t = e instanceof InvocationTargetException i ? i.getCause() : e;
		if (t instanceof Error error) throw error;
		return t instanceof RuntimeException r ? r : new IllegalStateException(t);
	}

	@SuppressWarnings("unchecked")
	private static void postAll(IEventBus modBus) throws Exception {
		// Only these five registries get a RegisterEvent, in this order; real NeoForge fires one
		// for every registry.
		for (ResourceKey<? extends Registry<?>> key : List.<ResourceKey<? extends Registry<?>>>of(Registries.DATA_COMPONENT_TYPE,
				Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU)) {
			modBus.post(new RegisterEvent(key));
		}
		modBus.post(new RegisterPayloadHandlersEvent());
		// Fires the event once for each ResourceKey constant of CreativeModeTabs while loading;
		// real NeoForge fires it whenever a tab's contents are rebuilt, modded tabs included.
		for (Field f : CreativeModeTabs.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == ResourceKey.class) {
				ResourceKey<CreativeModeTab> key = (ResourceKey<CreativeModeTab>) f.get(null);
				BuildCreativeModeTabContentsEvent event = modBus.post(new BuildCreativeModeTabContentsEvent(key));
				BuiltInRegistries.CREATIVE_MODE_TAB.get(key.identifier()).displayItems.addAll(event.getEntries());
			}
		}
		modBus.post(new RegisterKeyMappingsEvent());
		modBus.post(new RegisterMenuScreensEvent());
		modBus.post(new RegisterColorHandlersEvent.ItemTintSources());
		modBus.post(new RegisterColorHandlersEvent.BlockTintSources());
		modBus.post(new EntityRenderersEvent.AddLayers(Minecraft.getInstance().getEntityRenderDispatcher().playerRenderers));
		// The enqueued work runs right after the event, on the same thread; in real NeoForge,
		// listeners of this event may run in parallel, and the enqueued work runs afterwards on
		// the main thread.
		modBus.post(new FMLClientSetupEvent()).runWork();
	}
}
