/*
 * Drives the game on the simulated device and checks what the Android preferences file
 * "inoxslotmachine" holds after the activity pauses, and that a level read back from preferences
 * raises the bet cap. Device.pause keeps drawing frames on a second thread while the activity
 * pauses, so the game's pause step runs before the preferences are read.
 */
package com.velneto.hotforeveryone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.SharedPreferences;

import com.velneto.hotforeveryone.GameTest;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.utils.PreferenceBean;

public class SaveTest extends GameTest {

	@Test
	public void pausingTheGameSavesThePlayer() throws Exception {
		toLevelSelection();
		device.tap(90, 33);
		device.tap(480, 305);
		device.tap(672, 430);
		GameScreen game = openShownTheme();
		spinTo(game, new int[][] { { 1, 2, 3, 4, 5 }, { 1, 1, 1, 4, 5 }, { 1, 2, 12, 4, 5 } });
		device.waitSeconds(2.5f);
		device.pause();
		// Mode 0 is Context.MODE_PRIVATE. Each getter's fallback is a value the test never
		// expects, so a key that was not written fails its assert.
		SharedPreferences saved = device.activity().getSharedPreferences("inoxslotmachine", 0);
		// 1000 coins at the start, minus the 1-coin bet, plus the 4-coin win of three symbol-1s on
		// the middle row, gives 1003.
		assertEquals(1003, saved.getInt("TotalUserMoney", -1));
		assertEquals(1, saved.getInt("UserExperience", -1));
		assertEquals(1, saved.getInt("UserLevel", -1));
		assertEquals(1, saved.getInt("Fruits_Collectible2", -1));
		assertEquals(0, saved.getInt("Fruits_Collectible1", -1));
		assertEquals(4, saved.getInt("BoostXP", -1));
		assertEquals(1, saved.getInt("FreeSpinXP", -1));
		assertFalse(saved.getBoolean("Music", true));
		assertTrue(saved.getBoolean("Sound", false));
		device.resume();
		assertSame(game, device.screen());
	}

	@Test
	public void aSavedLevelThreeKeepsItsRaisedBetCap() throws Exception {
		toLoadingDone();
		// This is written after loading ends but before the game screen opens, so the player loads
		// at level 3. The tap at (610, 30) is max bet, which then reaches 6 per line rather than
		// 5.
		PreferenceBean.setIntegerPreference("UserLevel", 3);
		toGame();
		device.tap(610, 30);
		assertEquals(6, PlayerInfo.getInsance().getBidAmountPerLine());
	}
}
