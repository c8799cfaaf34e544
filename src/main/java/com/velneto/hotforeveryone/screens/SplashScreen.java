/*
 * Runs a three-step splash flow: a welcome page with a skip button, a daily bonus page with a
 * collect button, and a congratulations page. update() turns touches into world coordinates and
 * advances currentScreen only when a touch lands on the current page's button. render() draws the
 * sprites for the current step. Collecting the bonus saves the collect time, and any touch on the
 * congratulations page opens level selection.
 */
package com.velneto.hotforeveryone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.chartboost.sdk.Chartboost;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.managers.ManageUserData;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.utils.OverlapTester;

public class SplashScreen extends MyScreen {
	private Sprite fbButton;
	private Sprite welcomeBackground,skipButton, dailyBonusBackground, collectButton,congratulationsBackground;

	private enum SCREENS {
		WELCOME_SCREEN, DAILY_BONUS_SCREEN, CONGRATULATIONS_SCREEN;
	}

	/**
	 * Starts at WELCOME_SCREEN; only update() changes it, and it only moves forward.
	 */
	private SCREENS currentScreen;
	/**
	 * Reused for every touch instead of allocating; it holds world coordinates after unproject.
	 */
	private Vector3 touchPoint = new Vector3();

	public SplashScreen(MyGame game, Screen_Names screen_Name) {
		super(game, screen_Name);
		this.welcomeBackground = Assets.welcomeBackground;
		this.skipButton = Assets.skipButton;
		this.dailyBonusBackground = Assets.dailyBonusBackground;
		this.collectButton = Assets.collectButton;
		this.congratulationsBackground = Assets.congratulationsBackground;
		this.currentScreen = SCREENS.WELCOME_SCREEN;
		Chartboost.showInterstitial("Default");
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Touch coordinates are in screen pixels with y pointing down, so they are unprojected
			// through the camera into the same space as the sprites' bounding rectangles before
			// the hit tests.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			switch (currentScreen) {
			case WELCOME_SCREEN:
				if (OverlapTester.pointInRectangle(
						skipButton.getBoundingRectangle(), touchPoint.x,
						touchPoint.y)) {
					currentScreen = SCREENS.DAILY_BONUS_SCREEN;
				}
				break;
			case DAILY_BONUS_SCREEN:
				if (OverlapTester.pointInRectangle(
						collectButton.getBoundingRectangle(), touchPoint.x,
						touchPoint.y)) {
					// The stored time gates the bonus page on later visits, because render skips
					// that page until DAILY_BONUS_MAX milliseconds have passed.
					ManageUserData.getInstance().saveTimeOfLastDailyBonus();
					playSound(Assets.musicDailyReward);
					currentScreen = SCREENS.CONGRATULATIONS_SCREEN;
				}
				break;
			case CONGRATULATIONS_SCREEN:
				// Any touch anywhere on this page leaves the splash; no button test is made here.
				startTheGame();
			default:
				break;
			}
		}
	}

	private void startTheGame() {
		game.setScreen(new LevelSelectionScreen(game, Screen_Names.LEVEL_SELECTOR));
	}

	@Override
	public void render(SpriteBatch batcher, float deltaTime) {
		batcher.begin();
		switch (currentScreen) {
		case WELCOME_SCREEN:
			welcomeBackground.draw(batcher);
			skipButton.draw(batcher);
			break;
		case DAILY_BONUS_SCREEN:
			long currentTimeCount = ManageUserData.getInstance().getTimeOfLastDailyBonus();
			// skip the bonus screen while less than a day has passed since the last collect
			if (System.currentTimeMillis() - currentTimeCount < PlayerInfo.DAILY_BONUS_MAX) {
				startTheGame();
				break;
			} else {
				dailyBonusBackground.draw(batcher);
				collectButton.draw(batcher);
			}
			break;
		case CONGRATULATIONS_SCREEN:
			congratulationsBackground.draw(batcher);
			break;
		}
		batcher.end();
	}

	@Override
	public void initMusic() {
	}
}
