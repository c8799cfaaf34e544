/*
 * Packs three image folders into texture atlases under data/packed, using one settings object per
 * folder, and prints Done at the end. processIfModified repacks a folder only when its source
 * images are newer than the packed output, and each run writes atlas files named pack.
 */
package com.velneto.hotforeveryone.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.tools.imagepacker.TexturePacker2;

public class Packer {

	public static void main(String[] args) {
		TexturePacker2.Settings guiSettings = new TexturePacker2.Settings();
		guiSettings.minHeight = 32;
		guiSettings.minWidth = 32;
		// Linear filtering for both shrinking and enlarging smooths the images when they are drawn
		// at a scale other than 1.
		guiSettings.filterMin = Texture.TextureFilter.Linear;
		guiSettings.filterMag = Texture.TextureFilter.Linear;
		guiSettings.maxHeight = 1024;
		guiSettings.maxHeight = 1024;
		// Only the gui atlas sets 2 pixel padding between packed images.
		guiSettings.paddingX = 2;
		guiSettings.paddingY = 2;
		// Transparent edges of each gui image are trimmed to save atlas space.
		guiSettings.stripWhitespaceX = true;
		guiSettings.stripWhitespaceY = true;
		guiSettings.ignoreBlankImages = false;
		
		
		TexturePacker2.processIfModified(guiSettings, "data/gui", "data/packed/UIPacked", "pack");
		
		
		

		TexturePacker2.Settings pngSettings = new TexturePacker2.Settings();
		pngSettings.minHeight = 32;
		pngSettings.minWidth = 32;
		pngSettings.filterMin = Texture.TextureFilter.Linear;
		pngSettings.filterMag = Texture.TextureFilter.Linear;
		pngSettings.maxHeight = 1024;
		pngSettings.maxHeight = 1024;
		// The png images keep their transparent borders, so their packed regions keep the source
		// sizes.
		pngSettings.stripWhitespaceX = false;
		pngSettings.stripWhitespaceY = false;
		pngSettings.ignoreBlankImages = false;

		TexturePacker2.processIfModified(pngSettings, "data/png",
				"data/packed/png", "pack");
		
		
		
		/**
		 * FOR PACKING LOADING SCREEN ASSETS
		 * 
		 */
		
		TexturePacker2.Settings loadingSettings = new TexturePacker2.Settings();
		loadingSettings.minHeight = 32;
		loadingSettings.minWidth = 32;
		loadingSettings.filterMin = Texture.TextureFilter.Linear;
		loadingSettings.filterMag = Texture.TextureFilter.Linear;
		loadingSettings.maxHeight = 1024;
		loadingSettings.maxHeight = 1024;
		loadingSettings.stripWhitespaceX = true;
		loadingSettings.stripWhitespaceY = true;
		loadingSettings.ignoreBlankImages = false;

		TexturePacker2.processIfModified(loadingSettings, 
				"data/LoadingScreen", 
				"data/packed/loadingScreen", 
				"pack");
		
		System.out.println("Done");
	}
}
