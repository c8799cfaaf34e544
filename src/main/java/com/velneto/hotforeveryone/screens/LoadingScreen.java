/*
 * Builds the startup loading screen: the constructor queues atlases, music and sound effects on an
 * AssetManager and sets up a three-frame dots animation from a separate loading atlas. Update
 * advances the queued loads one step per frame and only accepts a tap after everything is loaded,
 * then hands the filled manager to Assets, loads player data, starts menu music and moves to the
 * next screen. Render switches between the loading animation and the tap prompt from the flag set
 * in update.
 */
package com.velneto.hotforeveryone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.utils.GenericAnimation;

/**
 * Queues game assets in an AssetManager while an animated splash plays. Once loading is done it
 * waits for a tap, then hands the manager to Assets and opens the welcome screen.
 */
public class LoadingScreen extends MyScreen {

	private AssetManager manager = new AssetManager();
	private boolean showTapToPlay = false;
	/**
	 * This atlas is loaded directly rather than through the manager, so its sprites can be drawn
	 * before any queued asset finishes.
	 */
	private TextureAtlas loadingTextureAtlas = new TextureAtlas("data/packed/loadingScreen/pack.atlas");
	private Sprite splashBackground = loadingTextureAtlas.createSprite("SPLASH SCREEN");
	private Sprite loadingText = loadingTextureAtlas.createSprite("SPLASHSCREENLOADING");
	private Sprite tapToPlay = loadingTextureAtlas.createSprite("TAPTOPLAY");

	// show load animation
	private GenericAnimation<TextureAtlas.AtlasSprite> loadingDotsAnimation;
	private float animationTime;

	public LoadingScreen(MyGame game, Screen_Names screen_name) {
		super(game, screen_name);
		manager.load("data/packed/png/pack.atlas", TextureAtlas.class);
		manager.load("data/packed/UIPacked/pack.atlas", TextureAtlas.class);

		// Music and every sound effect are all queued as Music, so each one is streamed rather
		// than held as a Sound.
		manager.load("data/music/gamplay.ogg", Music.class);
		manager.load("data/music/menu.ogg", Music.class);

		// load the SFX musics
		manager.load("data/music/SFX/2xmultiplier.ogg", Music.class);
		manager.load("data/music/SFX/4xspin.ogg", Music.class);
		manager.load("data/music/SFX/bet.ogg", Music.class);
		manager.load("data/music/SFX/bigwin.ogg", Music.class);
		manager.load("data/music/SFX/bonus.ogg", Music.class);
		manager.load("data/music/SFX/bonusboxopen.ogg", Music.class);
		manager.load("data/music/SFX/bonusresult.ogg", Music.class);
		manager.load("data/music/SFX/sellCollectible.ogg", Music.class);
		manager.load("data/music/SFX/button.ogg", Music.class);
		manager.load("data/music/SFX/combo.ogg", Music.class);
		manager.load("data/music/SFX/dailyreward.ogg", Music.class);
		manager.load("data/music/SFX/jackpot.ogg", Music.class);
		manager.load("data/music/SFX/levelup.ogg", Music.class);
		manager.load("data/music/SFX/nothaveenoughmoney.ogg", Music.class);
		manager.load("data/music/SFX/popup1.ogg", Music.class);
		manager.load("data/music/SFX/popup2.ogg", Music.class);
		manager.load("data/music/SFX/spinning1.ogg", Music.class);
		manager.load("data/music/SFX/spinning2.ogg", Music.class);
		manager.load("data/music/SFX/spinning3.ogg", Music.class);

		// show load animation
		TextureAtlas.AtlasSprite sprite1 = new TextureAtlas.AtlasSprite(loadingTextureAtlas.findRegion("LOAD1"));
		TextureAtlas.AtlasSprite sprite2 = new TextureAtlas.AtlasSprite(loadingTextureAtlas.findRegion("LOAD2"));
		TextureAtlas.AtlasSprite sprite3 = new TextureAtlas.AtlasSprite(loadingTextureAtlas.findRegion("LOAD3"));
		// 0.3 seconds per frame over three frames gives a 0.9 second loop.
		loadingDotsAnimation = new GenericAnimation<TextureAtlas.AtlasSprite>(0.3f, sprite1, sprite2, sprite3);

	}

	@Override
	public void initMusic() {

	}

	@Override
	public void update(float delta) {
		// logic
		animationTime += delta;
		// manager.update loads a little each call and returns true only when the whole queue is
		// done, so taps before that are ignored.
		if (manager.update()) {
			showTapToPlay = true;
			if (Gdx.input.justTouched()) {
				// Must run first: menuMusic and the other Assets fields used below come from this
				// manager.
				Assets.load(manager);

				// load player info
				PlayerInfo.getInsance().loadData();

				// play the entire music
				Assets.stopAllMusic();
				Assets.menuMusic.setLooping(true);
				Assets.menuMusic.setVolume(0.9f);
				if (GameValues.isMusicOn) {
					Assets.menuMusic.play();
				}

				game.setScreen(new SplashScreen(game, Screen_Names.MENU));
			}
		}

	}

	@Override
	public void render(SpriteBatch batch, float delta) {
		batch.begin();
		splashBackground.draw(batch);

		// if all the loadings are done then show the start button
		if (showTapToPlay == true) {
			tapToPlay.draw(batch);
		} else {
			loadingText.draw(batch);
			loadingDotsAnimation.getKeyFrame(animationTime, GenericAnimation.ANIMATION_LOOPING).draw(batch);

		}

		batch.end();
	}

	@Override
	public void dispose() {
		// Only the loading atlas is freed; the manager now belongs to Assets and is left alive.
		loadingTextureAtlas.dispose();
	}

}
