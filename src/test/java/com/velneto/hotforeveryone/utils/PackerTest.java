/*
 * Runs the Packer program in its own JVM on a copy of three image folders. It then checks that the
 * texture atlases Packer writes name the regions the loading screen reads. The copy goes into a
 * JUnit temporary folder, which is also the child process's working directory, so Packer's
 * relative paths resolve there.
 */
package com.velneto.hotforeveryone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void packsTheThreeSourceFoldersIntoTheAtlasesLoadingScreenReads() throws Exception {
		Path assets = folder.getRoot().toPath();
		for (String source : new String[] { "gui", "png", "LoadingScreen" }) {
			Path from = Paths.get("src/main/assets/data", source);
			// Files.list holds a directory handle open, so try-with-resources closes the stream.
			// The cast to Iterable lets the for-each loop walk it.
			try (Stream<Path> images = Files.list(from)) {
				Files.createDirectories(assets.resolve("data").resolve(source));
				for (Path image : (Iterable<Path>) images::iterator) {
					Files.copy(image, assets.resolve("data").resolve(source).resolve(image.getFileName()));
				}
			}
		}
		// The child process uses the same java binary and class path as this test. Its output and
		// errors both go to packer.log in the temporary folder.
		Process packer = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), Packer.class.getName()).directory(assets.toFile())
				.redirectErrorStream(true).redirectOutput(new File(folder.getRoot(), "packer.log")).start();
		assertEquals(0, packer.waitFor());
		assertAtlasHolds(assets, "UIPacked", "rollButton", "levelFruits");
		assertAtlasHolds(assets, "png", "theWheel", "Fruits", "boxSnake");
		assertAtlasHolds(assets, "loadingScreen", "SPLASH SCREEN", "SPLASHSCREENLOADING", "TAPTOPLAY", "LOAD3");
	}

	private static void assertAtlasHolds(Path assets, String atlas, String... regions) throws Exception {
		String text = new String(Files.readAllBytes(assets.resolve("data/packed/" + atlas + "/pack.atlas")));
		for (String region : regions) {
			// Newlines on both sides match only a line that holds exactly the region name, since
			// libGDX atlas files list each region on its own line.
			assertTrue(atlas + " holds " + region, text.contains("\n" + region + "\n"));
		}
	}
}
