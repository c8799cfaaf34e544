package com.velneto.hotforeveryone;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Assume;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.Gdx;
import com.velneto.hotforeveryone.architecture.Game;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.screens.LevelSelectionScreen;
import com.velneto.hotforeveryone.screens.LoadingScreen;
import com.velneto.hotforeveryone.utils.PreferenceBean;

import device.Device;

/**
 * Starts GameActivity on the device stand-in for each test, with the game's static state as a
 * fresh process has it, and walks the screens as a player's taps would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/** No payline can start a run: column 0 and column 1 differ in every row. */
	protected static final int[][] NO_WIN = { { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 } };
	protected Device device;

	@Before
	public void startGame() throws Exception {
		Assume.assumeTrue("libGDX 0.9.9 has its JVM native library for x86_64 only; it can't load here",
				Device.nativesLoad());
		PlayerInfo.instance = null;
		GameValues.isMusicOn = true;
		GameValues.isSoundOn = true;
		Game.tweenManager.killAll();
		setStatic(LevelSelectionScreen.class, "showAd", true);
		setStatic(GameScreen.class, "SPIN_NUM", 0);
		device = new Device();
		setStatic(PreferenceBean.class, "level", Gdx.app.getPreferences("inoxslotmachine"));
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** The company logo's 2 s, then frames until every queued asset is loaded on its own thread. */
	protected void toLoadingDone() throws Exception {
		device.waitSeconds(2.1f);
		for (int i = 0; i < 6000 && !(Boolean) get(device.screen(), "showTapToPlay"); i++) {
			Thread.sleep(5);
			device.frame();
		}
		assertTrue(device.screen() instanceof LoadingScreen);
	}

	/** Loading, the welcome screen's skip; the daily bonus was collected today, as saved. */
	protected void toLevelSelection() throws Exception {
		toLoadingDone();
		PreferenceBean.setLongPreferences("DailyBonusTimeMiliSec", System.currentTimeMillis());
		device.tap(400, 240);
		device.tap(695, 60);
		device.frame();
		assertTrue(device.screen() instanceof LevelSelectionScreen);
	}

	/** Level selection's shown theme, Fruits. */
	protected GameScreen toGame() throws Exception {
		toLevelSelection();
		return openShownTheme();
	}

	/** A tap on the theme level selection shows. */
	protected GameScreen openShownTheme() {
		device.tap(400, 245);
		assertTrue(device.screen() instanceof GameScreen);
		return (GameScreen) device.screen();
	}

	/** Taps spin and has the reels land on the given grid, as RandomSlotGenerator's would. */
	protected void spinTo(GameScreen game, int[][] grid) throws Exception {
		device.tap(717, 30);
		land(game, grid);
		untilStopped(game);
	}

	protected static void land(GameScreen game, int[][] grid) throws Exception {
		int[][] slots = get(game, "slotMachinesTypes");
		for (int row = 0; row < 3; row++) {
			System.arraycopy(grid[row], 0, slots[row], 0, 5);
		}
	}

	/** Frames while the reels roll; returns how many. */
	protected int untilStopped(GameScreen game) {
		int frames = 0;
		while (frames < 600 && game.state == GameScreen.STATE_SLOT_ROLLING) {
			device.frame();
			frames++;
		}
		return frames;
	}

	protected static boolean adRequested(String request) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Chartboost");
		for (ShadowLog.LogItem item : logs) {
			if (item.msg.equals(request)) {
				return true;
			}
		}
		return false;
	}
}
