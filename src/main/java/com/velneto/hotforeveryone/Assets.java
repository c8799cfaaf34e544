/*
 * Pulls every texture, font and audio track the screens need out of an already loaded AssetManager
 * and keeps each one in a public static field, so every screen reads the same objects. load must
 * run before any field is read. It cuts sprites from two texture atlases and places each on the
 * 800x480 world, either at the region's own size or stretched to a given box. loadFruitsLevel or
 * loadFoodLevel fills the per-theme symbol lists afterwards, and these stay null until one of them
 * runs. The stop methods halt the background tracks and the sound effects through those same
 * shared Music objects.
 */
package com.velneto.hotforeveryone;

import java.util.ArrayList;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.velneto.hotforeveryone.managers.RandomSlotGenerator;
import com.velneto.hotforeveryone.screens.MiniGameScreen;
import com.velneto.hotforeveryone.utils.GenericAnimation;

/**
 * Every sprite, font and sound the screens use, taken from the AssetManager that LoadingScreen
 * filled and placed on the 800x480 world. Sprites are shared: a screen that moves one moves it
 * for every other user.
 */
public class Assets {

	/**
	 * Read only inside load; the theme loaders and boxFrames use pngAtlas instead.
	 */
	private static TextureAtlas uiAtlas;
	/**
	 * Kept after load because loadTheme and boxFrames look regions up in it later, so calling a
	 * theme loader before load fails on a null atlas.
	 */
	private static TextureAtlas pngAtlas;

	// game screen
	public static Sprite background, rollButton, stopButton, increaseBidLinesButton, increaseBidMoneyButton,
			maxBetButton, homeButton, freeCoinsButton, spinningWheelButton, fourXSpinButton, fourXSpinBarEmpty,
			fourXProgressBarFull, boostButton, boostBarEmpty, boostBarFull, boostBuyButton, boostLevelLabel,
			levelBarEmpty, levelBarFull, levelLabel, spinningWheelBarEmpty, spinningWheelBarFull, payTableButton,
			twoXSpinButton, fiveXSpinButton, tenXSpinButton, glowBoundry, collectibleBackground;
	/**
	 * Greyed-out looks of the game-screen buttons, each at the same spot as its live button, so a
	 * screen can draw one in place of the other.
	 */
	public static Sprite dullButtonBet, dullButtonBoost, dullButtonBoostBuy, dullButtonFourX, dullButtonFree,
			dullButtonHome, dullButtonLines, dullButtonMaxBet, dullButtonPayTable;
	/**
	 * Two glow frames that sit 5 units left of and below the wheel button: (210, 427) against the
	 * button's (215, 432).
	 */
	public static GenericAnimation<AtlasSprite> spinningWheelAvailableAnimation;
	/**
	 * Payline overlays in order, with bidLine1 at index 0 and bidLine25 at index 24, each
	 * stretched over the reel area from (35, 112) to (740, 400).
	 */
	public static ArrayList<Sprite> bidLines;

	// pop-ups and side panel
	public static Sprite closeButton, popUpBackground, popUpOkButton, notEnoughCoinsPopUp, freeCoinsPopUpButton,
			buyBoostBackground, twoXBuyNormal, twoXBuyClicked, fiveXBuyNormal, fiveXBuyClicked, tenXBuyNormal,
			tenXBuyClicked, buyBoostNormal, buyBoostClicked, levelUpPopUpBackground, levelUpPopUp, levelUpPopUpClose,
			leftSidePanelBackground, leftSidePanelSellButton, sidePanelLeft;

	// level selection, settings and splash
	public static Sprite levelScreenBackground, levelScreenBlankBarUp, levelScreenBlankBarDown,
			levelScreenLeftSideButton, levelScreenRightSlideButton, levelScreenSettingsButton, levelScreenRankButton,
			levelScreenInviteButton, levelScreenMoreButton, levelScreenLevelLabel, levelScreenLevelBarEmpty,
			levelScreenLevelBarFull, levelScreenBonusLabel, levelScreenTotalMoneyLabel, levelScreenBonusReadyButton,
			settingsPopUp, settingsMusicOn, settingsMusicOff;
	/**
	 * Theme cards in slide order: Fruits at index 0, Food at index 1.
	 */
	public static ArrayList<Sprite> levelsSelectionArray;
	public static Sprite welcomeBackground, skipButton, dailyBonusBackground, collectButton,
			congratulationsBackground, payLines;

	// spinning wheel and bonus round
	public static Sprite spinningScreenBackground, closeButtonSpinningScreen, wheelSpinButton, wheelText, theWheel,
			treasureScreenBackground;
	/**
	 * Frames from boxFrames: index 0 is the closed box and every later index is the opened look.
	 */
	public static AtlasRegion[] treasureBoxSmallReward, treasureBoxSnake;
	/**
	 * The big-reward frames as AtlasSprite objects, one built per region in load, unlike the two
	 * plain AtlasRegion arrays.
	 */
	public static AtlasSprite[] treasureBoxBigReward;

	/**
	 * Index is the symbol code of RandomSlotGenerator; null until a theme is loaded.
	 */
	public static ArrayList<TextureRegion> squareTextureArrayList;
	/**
	 * Holds codes COLLECTIBLES_RANGE_START onward, so code c sits at index c minus that start;
	 * with a start of 10, code 16 is at index 6.
	 */
	public static ArrayList<TextureRegion> blackCollectiblesArrayList;

	/**
	 * All four are the library's default BitmapFont, differing only in scale.
	 */
	public static BitmapFont fontScores, fontNew, fontPopUp, fontBig;

	public static Music gamePlayMusic, menuMusic;
	public static Music musicBet, musicBigwin, musicBonusBoxOpen, musicBonusResult, musicComboMade,
			musicDailyReward, musicFourXSpin, musicJackpot, musicLevelUp, musicPopUp2, musicSellCollectible,
			musicSpinning1, musicTwoXMultiplier;
	/**
	 * Every sound-effect field in declaration order, so stopSounds can stop them in one loop; it
	 * is only assigned at the end of load.
	 */
	private static Music[] sounds;

	/**
	 * AssetManager.get throws for any path the manager has not finished loading, so this must run
	 * only after loading completes.
	 */
	public static void load(AssetManager manager) {
		uiAtlas = manager.get("data/packed/UIPacked/pack.atlas", TextureAtlas.class);
		pngAtlas = manager.get("data/packed/png/pack.atlas", TextureAtlas.class);

		// game screen: top row, reels 112-400, HUD texts at y 84, buttons along the bottom
		background = sprite(uiAtlas, "background", 0, 0, 800, 480);
		// The four-argument sprite keeps the region's own size; only calls that pass a width and
		// height stretch it.
		homeButton = sprite(uiAtlas, "homeButton", 5, 432);
		spinningWheelButton = sprite(uiAtlas, "spinningWheelButton", 215, 432);
		spinningWheelAvailableAnimation = new GenericAnimation<AtlasSprite>(0.4f,
				atlasSprite(uiAtlas, "wheelGlow1", 210, 427), atlasSprite(uiAtlas, "wheelGlow2", 210, 427));
		spinningWheelBarEmpty = sprite(uiAtlas, "spinningWheelBarEmpty", 290, 446);
		// The empty and full bars share one position, so the full one is drawn over the empty one
		// at the same spot.
		spinningWheelBarFull = sprite(uiAtlas, "spinningWheelBarFull", 290, 446);
		payTableButton = sprite(uiAtlas, "payTableButton", 420, 432);
		freeCoinsButton = sprite(uiAtlas, "freeCoinsButton", 500, 432);
		sidePanelLeft = sprite(uiAtlas, "sidePanelLeft", 690, 432);
		levelLabel = sprite(uiAtlas, "levelLabel", 35, 94);
		levelBarEmpty = sprite(uiAtlas, "levelBarEmpty", 100, 97);
		levelBarFull = sprite(uiAtlas, "levelBarFull", 100, 97);
		boostLevelLabel = sprite(uiAtlas, "boostLevelLabel", 5, 62);
		boostBarEmpty = sprite(uiAtlas, "boostBarEmpty", 60, 66);
		boostBarFull = sprite(uiAtlas, "boostBarFull", 60, 66);
		fourXSpinBarEmpty = sprite(uiAtlas, "fourXProgressBarEmpty", 195, 66);
		fourXProgressBarFull = sprite(uiAtlas, "fourXProgressBarFull", 195, 66);
		boostButton = sprite(uiAtlas, "boostButton", 5, 5);
		dullButtonBoost = sprite(uiAtlas, "dullButtonBoost", 5, 5);
		boostBuyButton = sprite(uiAtlas, "boostBuyButton", 70, 5);
		dullButtonBoostBuy = sprite(uiAtlas, "dullButtonBoostBuy", 70, 5);
		fourXSpinButton = sprite(uiAtlas, "fourXSpinButton", 195, 5);
		dullButtonFourX = sprite(uiAtlas, "dullButtonFourX", 195, 5);
		increaseBidLinesButton = sprite(uiAtlas, "increaseBidLinesButton", 300, 5);
		dullButtonLines = sprite(uiAtlas, "dullButtonLines", 300, 5);
		increaseBidMoneyButton = sprite(uiAtlas, "increaseBidMoneyButton", 425, 5);
		dullButtonBet = sprite(uiAtlas, "dullButtonBet", 425, 5);
		maxBetButton = sprite(uiAtlas, "maxBetButton", 560, 5);
		dullButtonMaxBet = sprite(uiAtlas, "dullButtonMaxBet", 560, 5);
		rollButton = sprite(uiAtlas, "rollButton", 670, 5);
		// Roll and stop share (670, 5), so either can be shown at the spin spot.
		stopButton = sprite(uiAtlas, "stopButton", 670, 5);
		dullButtonHome = sprite(uiAtlas, "dullButtonHome", 5, 432);
		dullButtonPayTable = sprite(uiAtlas, "dullButtonPayTable", 420, 432);
		dullButtonFree = sprite(uiAtlas, "dullButtonFree", 500, 432);
		// The three multiplier buttons share (768, 35) and replace one another there.
		twoXSpinButton = sprite(uiAtlas, "twoXSpinButton", 768, 35);
		fiveXSpinButton = sprite(uiAtlas, "fiveXSpinButton", 768, 35);
		tenXSpinButton = sprite(uiAtlas, "tenXSpinButton", 768, 35);
		// Left at the origin here, so the code that draws it must position it first.
		glowBoundry = sprite(uiAtlas, "glowBoundry", 0, 0);
		collectibleBackground = sprite(uiAtlas, "collectibleBackground", 0, 0);
		bidLines = new ArrayList<Sprite>();
		// bidLine regions come from the png atlas, not the UI atlas; the loop runs over names 1 to
		// 25 inclusive.
		for (int i = 1; i <= 25; i++) {
			bidLines.add(sprite(pngAtlas, "bidLine" + i, 35, 112, 705, 288));
		}

		// pop-ups: PopUp's text sits at y 250-300 between its pieces at y 190
		popUpBackground = sprite(uiAtlas, "popUpBackground", 120, 150);
		popUpOkButton = sprite(uiAtlas, "popUpOkButton", 340, 160);
		closeButton = sprite(uiAtlas, "closeButton", 0, 0);
		notEnoughCoinsPopUp = sprite(uiAtlas, "notEnoughCoinsPopUp", 200, 100);
		freeCoinsPopUpButton = sprite(uiAtlas, "freeCoinsPopUpButton", 320, 150);
		buyBoostBackground = sprite(uiAtlas, "buyBoostBackground", 150, 100);
		twoXBuyNormal = sprite(uiAtlas, "twoXBuyNormal", 190, 250);
		twoXBuyClicked = sprite(uiAtlas, "twoXBuyClicked", 190, 250);
		fiveXBuyNormal = sprite(uiAtlas, "fiveXBuyNormal", 350, 250);
		fiveXBuyClicked = sprite(uiAtlas, "fiveXBuyClicked", 350, 250);
		tenXBuyNormal = sprite(uiAtlas, "tenXBuyNormal", 510, 250);
		tenXBuyClicked = sprite(uiAtlas, "tenXBuyClicked", 510, 250);
		buyBoostNormal = sprite(uiAtlas, "buyBoostNormal", 330, 130);
		buyBoostClicked = sprite(uiAtlas, "buyBoostClicked", 330, 130);
		levelUpPopUpBackground = sprite(uiAtlas, "levelUpPopUpBackground", 0, 0, 800, 800);
		levelUpPopUp = sprite(uiAtlas, "levelUpPopUp", 120, 150);
		levelUpPopUpClose = sprite(uiAtlas, "levelUpPopUpClose", 665, 380);
		leftSidePanelBackground = sprite(uiAtlas, "leftSidePanelBackground", 0, 0, 400, 480);
		leftSidePanelSellButton = sprite(uiAtlas, "leftSidePanelSellButton", 0, 0);

		// level selection and its settings panel
		levelScreenBackground = sprite(uiAtlas, "levelScreenBackground", 0, 0, 800, 480);
		// Both bars use the one region "levelScreenBlankBar", stretched to 55 units at the top (y
		// 425 to 480) and 65 at the bottom (y 0 to 65).
		levelScreenBlankBarUp = sprite(uiAtlas, "levelScreenBlankBar", 0, 425, 800, 55);
		levelScreenBlankBarDown = sprite(uiAtlas, "levelScreenBlankBar", 0, 0, 800, 65);
		levelScreenLevelLabel = sprite(uiAtlas, "levelScreenLevelLabel", 55, 432);
		levelScreenLevelBarEmpty = sprite(uiAtlas, "levelScreenLevelBarEmpty", 140, 448);
		levelScreenLevelBarFull = sprite(uiAtlas, "levelScreenLevelBarFull", 140, 448);
		levelScreenTotalMoneyLabel = sprite(uiAtlas, "levelScreenTotalMoneyLabel", 340, 432);
		levelScreenBonusLabel = sprite(uiAtlas, "levelScreenBonusLabel", 560, 432);
		levelScreenBonusReadyButton = sprite(uiAtlas, "levelScreenBonusReadyButton", 700, 432);
		levelScreenLeftSideButton = sprite(uiAtlas, "levelScreenLeftSideButton", 40, 190);
		levelScreenRightSlideButton = sprite(uiAtlas, "levelScreenRightSlideButton", 690, 190);
		levelsSelectionArray = new ArrayList<Sprite>();
		levelsSelectionArray.add(sprite(uiAtlas, "levelFruits", 200, 95));
		levelsSelectionArray.add(sprite(uiAtlas, "levelFood", 200, 95));
		levelScreenSettingsButton = sprite(uiAtlas, "levelScreenSettingsButton", 20, 8);
		levelScreenRankButton = sprite(uiAtlas, "levelScreenRankButton", 230, 8);
		levelScreenInviteButton = sprite(uiAtlas, "levelScreenInviteButton", 440, 8);
		levelScreenMoreButton = sprite(uiAtlas, "levelScreenMoreButton", 640, 8);
		settingsPopUp = sprite(uiAtlas, "settingsPopUp", 140, 90);
		// The on and off switches share (420, 280), one drawn in place of the other.
		settingsMusicOn = sprite(uiAtlas, "settingsMusicOn", 420, 280);
		settingsMusicOff = sprite(uiAtlas, "settingsMusicOff", 420, 280);

		// welcome, daily bonus, congratulations and pay table
		welcomeBackground = sprite(uiAtlas, "welcomeBackground", 0, 0, 800, 480);
		skipButton = sprite(uiAtlas, "skipButton", 620, 30);
		dailyBonusBackground = sprite(uiAtlas, "dailyBonusBackground", 0, 0, 800, 480);
		collectButton = sprite(uiAtlas, "collectButton", 325, 60);
		congratulationsBackground = sprite(uiAtlas, "congratulationsBackground", 0, 0, 800, 480);
		payLines = sprite(uiAtlas, "payLines", 0, 0, 800, 480);

		// spinning wheel: SpinningWheelScreen puts the wheel at (225, -100)
		spinningScreenBackground = sprite(uiAtlas, "spinningScreenBackground", 0, 0, 800, 480);
		closeButtonSpinningScreen = sprite(uiAtlas, "closeButtonSpinningScreen", 740, 420);
		wheelSpinButton = sprite(uiAtlas, "wheelSpinButton", 340, 45);
		wheelText = sprite(uiAtlas, "wheelText", 200, 300);
		// Taken from the png atlas and placed with y -100, so its lower part starts below the
		// screen's bottom edge.
		theWheel = sprite(pngAtlas, "theWheel", 225, -100);

		// bonus round: each box image keeps its whitespace, its chest over the box's touch area
		treasureScreenBackground = sprite(pngAtlas, "treasureScreenBackground", 0, 0, 800, 480);
		// Frame counts come from MiniGameScreen's constants, so changing one there changes how
		// many frames are built here; a count of 0 would make boxFrames throw on frames[0].
		treasureBoxSmallReward = boxFrames("boxSmall", MiniGameScreen.NUM_FRAMES_SMALL_REWARD);
		treasureBoxSnake = boxFrames("boxSnake", MiniGameScreen.NUM_FRAMES_SNAKE_REWARD);
		AtlasRegion[] bigFrames = boxFrames("boxBig", MiniGameScreen.NUM_FRAMES_BIG_REWARD);
		// Each region gets its own AtlasSprite, so later frames share one region but not one
		// sprite object.
		treasureBoxBigReward = new AtlasSprite[bigFrames.length];
		for (int i = 0; i < bigFrames.length; i++) {
			treasureBoxBigReward[i] = new AtlasSprite(bigFrames[i]);
		}

		// Scales 1.2, 1.5, 1.8 and 3 of the default font, from the HUD scores up to the largest
		// text.
		fontScores = font(1.2f);
		fontNew = font(1.5f);
		fontPopUp = font(1.8f);
		fontBig = font(3f);

		gamePlayMusic = manager.get("data/music/gamplay.ogg", Music.class);
		menuMusic = manager.get("data/music/menu.ogg", Music.class);
		// sound() turns "bet" into data/music/SFX/bet.ogg; effects are loaded as Music, so each
		// one streams and can be stopped as an object.
		musicBet = sound(manager, "bet");
		musicBigwin = sound(manager, "bigwin");
		musicBonusBoxOpen = sound(manager, "bonusboxopen");
		musicBonusResult = sound(manager, "bonusresult");
		musicComboMade = sound(manager, "combo");
		musicDailyReward = sound(manager, "dailyreward");
		musicFourXSpin = sound(manager, "4xspin");
		musicJackpot = sound(manager, "jackpot");
		musicLevelUp = sound(manager, "levelup");
		musicPopUp2 = sound(manager, "popup2");
		musicSellCollectible = sound(manager, "sellCollectible");
		musicSpinning1 = sound(manager, "spinning1");
		musicTwoXMultiplier = sound(manager, "2xmultiplier");
		// Must list every effect field above, or stopSounds and stopAllMusic will leave the
		// missing one playing.
		sounds = new Music[] { musicBet, musicBigwin, musicBonusBoxOpen, musicBonusResult, musicComboMade,
				musicDailyReward, musicFourXSpin, musicJackpot, musicLevelUp, musicPopUp2, musicSellCollectible,
				musicSpinning1, musicTwoXMultiplier };
	}

	/**
	 * Each call replaces both symbol lists with fresh ones for the Fruits theme.
	 */
	public static void loadFruitsLevel() {
		loadTheme("Fruits");
	}

	public static void loadFoodLevel() {
		loadTheme("Food");
	}

	/**
	 * Symbol regions are indexed by code under the theme's name (Fruits_7); the not-yet-collected
	 * looks are Fruits_black_10 to Fruits_black_16.
	 */
	private static void loadTheme(String theme) {
		// Index 0 holds a null placeholder so that the index equals the symbol code: under Fruits,
		// index 7 is the region named Fruits with index 7, up to COLLECTIBLES_RANGE_END.
		squareTextureArrayList = new ArrayList<TextureRegion>();
		squareTextureArrayList.add(null);
		for (int code = 1; code <= RandomSlotGenerator.COLLECTIBLES_RANGE_END; code++) {
			squareTextureArrayList.add(pngAtlas.findRegion(theme, code));
		}
		blackCollectiblesArrayList = new ArrayList<TextureRegion>();
		// TextureAtlas.findRegion returns null for a missing name or index, so a lookup that
		// misses leaves a null entry instead of failing here.
		for (int code = RandomSlotGenerator.COLLECTIBLES_RANGE_START; code <= RandomSlotGenerator.COLLECTIBLES_RANGE_END; code++) {
			blackCollectiblesArrayList.add(pngAtlas.findRegion(theme + "_black", code));
		}
	}

	/**
	 * Stops both background tracks whichever one is playing.
	 */
	public static void stopMusic() {
		gamePlayMusic.stop();
		menuMusic.stop();
	}

	public static void stopSounds() {
		// Walks the array built at the end of load, so calling this before load throws
		// NullPointerException.
		for (Music sound : sounds) {
			sound.stop();
		}
	}

	/**
	 * Background tracks first, then every sound effect.
	 */
	public static void stopAllMusic() {
		stopMusic();
		stopSounds();
	}

	/**
	 * TextureAtlas.createSprite returns null for an unknown name, which makes setPosition throw,
	 * so a misspelled region fails during load.
	 */
	private static Sprite sprite(TextureAtlas atlas, String name, float x, float y) {
		Sprite sprite = atlas.createSprite(name);
		sprite.setPosition(x, y);
		return sprite;
	}

	private static Sprite sprite(TextureAtlas atlas, String name, float x, float y, float width, float height) {
		Sprite sprite = atlas.createSprite(name);
		// setBounds stretches the region to the given box, and the origin is then centred; the
		// 800x480 background, for example, gets origin (400, 240) for any rotation or scaling.
		sprite.setBounds(x, y, width, height);
		sprite.setOrigin(width / 2, height / 2);
		return sprite;
	}

	private static AtlasSprite atlasSprite(TextureAtlas atlas, String name, float x, float y) {
		// Built from findRegion directly rather than createSprite, so the result is always an
		// AtlasSprite.
		AtlasSprite sprite = new AtlasSprite(atlas.findRegion(name));
		sprite.setPosition(x, y);
		return sprite;
	}

	/**
	 * The closed box, then the opened box for every later frame.
	 */
	private static AtlasRegion[] boxFrames(String opened, int count) {
		// count must be at least 1, since frame 0 is always written.
		AtlasRegion[] frames = new AtlasRegion[count];
		frames[0] = pngAtlas.findRegion("boxClosed");
		for (int i = 1; i < count; i++) {
			// Every frame from index 1 on refers to the same opened region; count 3 gives closed,
			// opened, opened.
			frames[i] = pngAtlas.findRegion(opened);
		}
		return frames;
	}

	private static BitmapFont font(float scale) {
		// A new default font on every call, so setting one scale does not change the others.
		BitmapFont font = new BitmapFont();
		font.setScale(scale);
		return font;
	}

	/**
	 * Effects all live under data/music/SFX with an .ogg extension.
	 */
	private static Music sound(AssetManager manager, String name) {
		return manager.get("data/music/SFX/" + name + ".ogg", Music.class);
	}
}
