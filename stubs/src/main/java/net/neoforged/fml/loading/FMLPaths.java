// Stand-in for NeoForge 26.x's FMLPaths, not the real class.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR;

	private static Path configDir;

	/** Chooses the config folder; otherwise the system property {@code fml.configDir}, else ./config. */
	public static void setConfigDir(Path dir) {
		configDir = dir;
	}

	public Path get() {
		Path dir = configDir != null ? configDir : Path.of(System.getProperty("fml.configDir", "config"));
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
