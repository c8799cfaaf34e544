/*
 * Base libGDX ApplicationListener that owns one SpriteBatch and one current MyScreen, and forwards
 * lifecycle and input events to that screen. Each render call advances the shared TweenManager,
 * updates the screen, passes any new touch to onClick, clears to a fixed colour and lets the
 * screen draw. setScreen pauses and disposes the old screen before installing the new one and
 * starting its music. The resolver and the tween manager are static, so they are reachable without
 * an instance.
 */
package com.velneto.hotforeveryone.architecture;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.velneto.hotforeveryone.utils.GenericSpriteAccessor;

public abstract class Game implements ApplicationListener, InputProcessor {
	public SpriteBatch batch;
	public static ActionResolver resolver;
	public static boolean isActivated;
	/**
	 * One tween manager for the whole app, advanced once per frame in render.
	 */
	public static final TweenManager tweenManager = new TweenManager();

	protected FPSLogger fpsLogger;

	protected MyScreen screen;

	public Game(ActionResolver resolver) {
		Game.resolver = resolver;
	}

	@Override
	public void create() {
		Gdx.input.setInputProcessor(this);
		// Catching the back key sends Android's back press to keyDown instead of letting the
		// system close the app.
		Gdx.input.setCatchBackKey(true);

		// The batch must exist before getStartScreen runs, because the MyScreen constructor reads
		// game.batch and sets its projection.
		batch = new SpriteBatch();
		screen = getStartScreen();
		fpsLogger = new FPSLogger();

		// Registers tween accessors so both Sprite and AtlasSprite targets can be animated through
		// tweenManager.
		Tween.registerAccessor(Sprite.class, new GenericSpriteAccessor<Sprite>());
		Tween.registerAccessor(TextureAtlas.AtlasSprite.class,
							   new GenericSpriteAccessor<TextureAtlas.AtlasSprite>());

		isActivated = true;
	}

	public abstract MyScreen getStartScreen();

	/**
	 * Needs create() to have set a first screen. The new screen only gets initMusic here; resize
	 * and resume are not called on it.
	 */
	public void setScreen(MyScreen screen) {
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
		this.screen.initMusic();
	}

	public MyScreen getScreen() {
		return this.screen;
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void render() {
		final float deltaTime = Gdx.graphics.getDeltaTime();
		// Tweens advance before the screen update, so update sees this frame's tweened values.
		tweenManager.update(deltaTime);
		screen.update(deltaTime);
		if (Gdx.input.justTouched()) {
			// Raw window coordinates are passed on; MyScreen.onClick unprojects them into world
			// units.
			screen.onClick(Gdx.input.getX(), Gdx.input.getY());
		}

		final GL10 gl = Gdx.graphics.getGL10();
		gl.glClearColor(0.8f, 0.8f, 0.6f, 1f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		screen.render(batch, deltaTime);
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void pause() {
		Gdx.app.log("TEST", "SAVE HERE");
		screen.pause();
	}

	@Override
	public void dispose() {
		screen.dispose();
		batch.dispose();
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keyCode) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Returning false leaves each touch event marked as unhandled.
		screen.touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		screen.touchUp(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		screen.touchDragged(x, y, pointer);
		return false;
	}
}
