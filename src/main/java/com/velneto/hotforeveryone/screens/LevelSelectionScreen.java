/*
 * Shows the level-picker menu: a carousel of level cards, the player's level, XP bar and money, a
 * countdown to the next spinning-wheel bonus, and buttons for settings, store page, sharing and a
 * rewarded video. Each frame, update recomputes the bonus countdown and XP bar, then on a fresh
 * touch unprojects the touch into camera space and either runs every button check in normal state
 * or passes the touch to the settings panel. Render draws the results of that update, so the
 * minutes and seconds strings it prints are set by timeLeftForBonus before they are used.
 */
package com.velneto.hotforeveryone.screens;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.chartboost.sdk.Chartboost;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.GameActivity;
import com.velneto.hotforeveryone.R;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.objects.SettingsPanel;
import com.velneto.hotforeveryone.utils.OverlapTester;
import com.velneto.hotforeveryone.utils.ProgressBar;

import java.util.ArrayList;

public class LevelSelectionScreen extends MyScreen {

	/**
	 * Screen states are plain static ints; state picks whether touches go to the menu buttons or
	 * to the settings panel.
	 */
	public static int STATE_NORMAL = 0;
	public static int STATE_SETTINGS = 1;
	public int state = STATE_NORMAL;

	public final static int LEVEL_FRUITS = 0;

	public final static int LEVEL_FOOD = 1;

	public final static int TOTAL_LEVELS = 2;
	/**
	 * Index into levels, kept within 0..TOTAL_LEVELS-1 by the wrap-around in the slide checks.
	 */
	private int currentLevelSelectionIndex = 0;

	private boolean showReadyButton = false;

	private Vector3 touchPoint = new Vector3();

	private ArrayList<Sprite> levels = Assets.levelsSelectionArray;
	private Sprite background = Assets.levelScreenBackground;
	private Sprite blankBarUp = Assets.levelScreenBlankBarUp;
	private Sprite blankBarDown = Assets.levelScreenBlankBarDown;
	private Sprite leftSlideButton = Assets.levelScreenLeftSideButton;
	private Sprite rightSlideButton = Assets.levelScreenRightSlideButton;
	private Sprite settingsButton = Assets.levelScreenSettingsButton;
	private Sprite rankButton = Assets.levelScreenRankButton;
	private Sprite inviteButton = Assets.levelScreenInviteButton;
	private Sprite moreButton = Assets.levelScreenMoreButton;
	private Sprite levelLabel = Assets.levelScreenLevelLabel;
	private Sprite levelBarEmpty = Assets.levelScreenLevelBarEmpty;
	private Sprite bonusLabel = Assets.levelScreenBonusLabel;
	private Sprite totalMoneyLabel = Assets.levelScreenTotalMoneyLabel;
	private Sprite readyButton = Assets.levelScreenBonusReadyButton;

	/**
	 * The bar's maximum is PlayerInfo.LEVEL_UP_XP; update feeds it the ratio of XP to level every
	 * frame.
	 */
	private ProgressBar levelBar = new ProgressBar(Assets.levelScreenLevelBarFull, PlayerInfo.LEVEL_UP_XP);
	private long lastBonusUseTime;
	private long timeLeft;
	private String seconds;
	private String minutes;
	private long currentTime;

	private SettingsPanel settingsPanel = new SettingsPanel();

	/**
	 * Static, so the interstitial is requested only on the first construction in the process, not
	 * on every return to this menu.
	 */
	static boolean showAd = true;

	public LevelSelectionScreen(MyGame game, Screen_Names screen_name) {
		super(game, screen_name);

		// play the entire music
		if (!Assets.menuMusic.isPlaying()) {
			Assets.stopAllMusic();
			if (GameValues.isMusicOn) {
				Assets.menuMusic.play();
			}
		}
		// The flag is cleared only when a resolver exists, so a later instance retries if none was
		// set the first time.
		if (showAd == true && MyGame.resolver != null) {
			MyGame.resolver.showStartAppInter(false);
			showAd = false;

		}

	}

	@Override
	public void initMusic() {

	}

	@Override
	public void update(float delta) {
		// logic
		timeLeftForBonus();
		// Computed from PlayerInfo each frame, so XP gained on other screens shows up without any
		// refresh call.
		levelBar.update(PlayerInfo.getInsance().getUserXP() / PlayerInfo.getInsance().getUserLevel());
		// implement the start button behaviour
		if (Gdx.input.justTouched()) {

			// Restarts menu music on any tap, which undoes the pause done in resume once the
			// player touches the screen.
			if (!Assets.menuMusic.isPlaying()) {
				Assets.stopAllMusic();
				if (GameValues.isMusicOn) {
					Assets.menuMusic.play();
				}
			}

			// get touchpoint
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// All checks run on the same touch point in this order, so the level-card check sees
			// the index already moved by a slide button.
			if (state == STATE_NORMAL) {

				// check left button click
				checkLeftButtonClick();

				// check right button click
				checkRightButtonClick();

				// check level selected click
				checkLevelSelectButtonClick();

				// check read to go button
				checkSpinningWheelClickButton();

				// check options button click
				checkOptionsButtonClick();

				// check rank button click
				checkRankButtonClick();

				// check invite button click
				checkInviteButtonClick();

				// check more button click
				checkMoreButtonClick();
			} else if (state == STATE_SETTINGS) {
				settingsPanel.update(touchPoint, this);
			}

		}

	}

	@Override
	public void resume() {
		// Music stays paused until the next touch, when update starts it again if music is on.
		Assets.menuMusic.pause();
	}

	/**
	 * Customized methods
	 */

	private void checkLeftButtonClick() {
		if (OverlapTester.pointInRectangle(leftSlideButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			// The left button steps the index up and the right button steps it down; both wrap, so
			// with TOTAL_LEVELS 2, index 1 plus one becomes 0.
			currentLevelSelectionIndex++;
			if (currentLevelSelectionIndex >= TOTAL_LEVELS) {
				currentLevelSelectionIndex = 0;
			}
		}
	}

	private void checkRightButtonClick() {
		if (OverlapTester.pointInRectangle(rightSlideButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

			currentLevelSelectionIndex--;
			if (currentLevelSelectionIndex < 0) {
				currentLevelSelectionIndex = TOTAL_LEVELS - 1;
			}
		}
	}

	private void checkLevelSelectButtonClick() {
		if (OverlapTester.pointInRectangle(levels.get(currentLevelSelectionIndex).getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			// Theme must be set before loadCollectiblesData so the collectibles load for the
			// chosen theme; the matching level assets are then loaded before GameScreen is built.
			switch (currentLevelSelectionIndex) {
			case LEVEL_FRUITS:
				PlayerInfo.getInsance().setCurrentTheme(PlayerInfo.THEME_FRUITS);
				PlayerInfo.getInsance().loadCollectiblesData();
				Assets.loadFruitsLevel();
				break;

			case LEVEL_FOOD:
				PlayerInfo.getInsance().setCurrentTheme(PlayerInfo.THEME_FOOD);
				PlayerInfo.getInsance().loadCollectiblesData();
				Assets.loadFoodLevel();
				break;
			default:
				Assets.loadFruitsLevel();
				break;
			}

			game.setScreen(new GameScreen(game, Screen_Names.GAME));
		}
	}

	private void checkSpinningWheelClickButton() {
		// The ready button's bounds are hit-tested even while the countdown is shown instead, but
		// the screen only opens once PlayerInfo reports the wheel is available.
		if (OverlapTester.pointInRectangle(readyButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			// check if the spinning wheel can be used
			if (PlayerInfo.getInsance().isSpinningWheelUseAvailable()) {
				game.setScreen(new SpinningWheelScreen(game, null, Screen_Names.SPINNING_WHEEL));
			}

		}
	}

	private void checkOptionsButtonClick() {
		if (OverlapTester.pointInRectangle(settingsButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
			settingsPanel.showSettings();
			state = STATE_SETTINGS;
		}
	}

	private void checkRankButtonClick() {

		if (OverlapTester.pointInRectangle(rankButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

			// Opens the app's own store page through the market scheme, built from the running
			// package name.
			Uri uri = Uri.parse("market://details?id=" + GameActivity.act.getPackageName());
			GameActivity.act.startActivity(new Intent(Intent.ACTION_VIEW).setData(uri));

		}
	}

	private void checkInviteButtonClick() {
		if (OverlapTester.pointInRectangle(inviteButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, GameActivity.act.getString(R.string.app_name));
			// Shares the same market link as plain text, with the app name as subject.
			sendIntent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + GameActivity.act.getPackageName());
			sendIntent.setType("text/plain");
			GameActivity.act.startActivity(sendIntent);

		}
	}

	private void checkMoreButtonClick() {
		if (OverlapTester.pointInRectangle(moreButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

			Chartboost.showRewardedVideo("Home Screen");
		}
	}

	private void timeLeftForBonus() {
		lastBonusUseTime = PlayerInfo.getInsance().getLastSpinningWheelUseTime();

		currentTime = System.currentTimeMillis();
		// Negative until lastBonusUseTime + SPINNING_WHEEL_MAX has passed; a non-negative value
		// means the bonus is ready.
		timeLeft = currentTime - (lastBonusUseTime + PlayerInfo.SPINNING_WHEEL_MAX);

		if (timeLeft >= 0) {
			showReadyButton = true;
		} else {

			// Made positive to format the remaining wait: for 125000 ms left, seconds is 125 % 60
			// = 5 giving "05" and minutes is 2 giving "02", so render shows 02:05.
			timeLeft = -timeLeft;
			showReadyButton = false;

			int totalSeconds = (int) ((timeLeft / 1000) % 60);

			if (totalSeconds < 10) {
				seconds = "0" + totalSeconds;
			} else {
				seconds = "" + totalSeconds;
			}

			// The % 60 drops whole hours, so a wait of 61 minutes displays as 01:xx.
			long totalMinutes = (timeLeft / (1000 * 60)) % 60;

			if (totalMinutes < 10) {
				minutes = "0" + totalMinutes;
			} else {
				minutes = "" + totalMinutes;
			}

		}
	}

	/**
	 * Overridden methods
	 */

	@Override
	public void render(SpriteBatch batch, float delta) {
		batch.begin();
		// draw background
		background.draw(batch);
		// draw blankBarUp
		blankBarUp.draw(batch);
		// draw blankBarDown
		blankBarDown.draw(batch);
		// draw leftSlideButton
		leftSlideButton.draw(batch);
		// draw rightSlideButton
		rightSlideButton.draw(batch);
		// draw settingsButton
		settingsButton.draw(batch);
		// draw rankButton
		rankButton.draw(batch);
		// draw inviteButton
		inviteButton.draw(batch);
		// draw moreButton
		moreButton.draw(batch);

		// draw The level bar
		// draw level Label
		levelLabel.draw(batch);
		levelBarEmpty.draw(batch);
		levelBar.draw(batch);

		// draw The bonus bar
		bonusLabel.draw(batch);
		totalMoneyLabel.draw(batch);

		// draw The current Level
		Assets.fontScores.drawWrapped(batch, "" + PlayerInfo.getInsance().getUserLevel(), 40, 478, 100, BitmapFont.HAlignment.CENTER);
		Assets.fontNew.drawWrapped(batch, "" + PlayerInfo.getInsance().getTotalMoney(), 350, 467, 100, BitmapFont.HAlignment.CENTER);

		// draw the Ready button or the time left, depending on the time left
		if (showReadyButton == true) {
			readyButton.draw(batch);
		} else {
			// minutes and seconds are only set in the not-ready branch of timeLeftForBonus, which
			// this else branch mirrors.
			Assets.fontNew.draw(batch, minutes + ":" + seconds, 710, 467);
		}

		// draw the current level selected
		levels.get(currentLevelSelectionIndex).draw(batch);

		// draw the settings Panel
		settingsPanel.draw(batch);

		batch.end();
	}

}
