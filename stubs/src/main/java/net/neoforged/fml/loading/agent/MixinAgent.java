// Stand-in loader (NeoForge/FML 26.x): Java agent applying the mod's mixins with sponge-mixin; not the real FML.
package net.neoforged.fml.loading.agent;

import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
	private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
			"org/objectweb/", "org/junit/", "org/apache/", "org/opentest4j/", "org/apiguardian/", "org/slf4j/",
			"org/joml/", "com/google/", "com/electronwill/", "net/jodah/", "net/neoforged/bus/",
			"net/neoforged/fml/loading/agent/"};

	private MixinAgent() {}

	public static void premain(String args, Instrumentation inst) throws Exception {
		// the event bus logs through log4j-api: without log4j-core use its simple logger instead of a warning
		System.getProperties().putIfAbsent("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		PrintStream out = System.out;
		System.setOut(System.err); // Mixin's boot output must not reach Surefire's stdout channel
		try {
			MixinBootstrap.init();
			if (args != null) {
				for (String config : args.split(",")) {
					if (!config.isBlank()) Mixins.addConfiguration(config.trim());
				}
			}
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			IMixinTransformer transformer = StandInMixinService.factory.createTransformer();
			inst.addTransformer(new ClassFileTransformer() {
				@Override
				public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
					if (loader == null || name == null || redefined != null) return null;
					for (String prefix : SKIP) {
						if (name.startsWith(prefix)) return null;
					}
					String binary = name.replace('/', '.');
					try {
						byte[] result = transformer.transformClassBytes(binary, binary, bytes);
						return result == bytes ? null : result;
					} catch (Throwable t) {
						System.err.println("[MixinAgent] failed to transform " + binary);
						t.printStackTrace();
						return new byte[4]; // a broken class, so the failure is not silently skipped
					}
				}
			});
		} finally {
			System.setOut(out);
		}
	}
}
