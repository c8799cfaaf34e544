/*
 * Drives the menus with taps at world coordinates on GameTest's device and reads private screen
 * state through get. It walks the welcome, daily-bonus and congratulations pages, the theme
 * slider, the wheel countdown, the settings panel, the rank, invite and more buttons, and the back
 * key. Ad and platform requests are checked through the log lines they write.
 */
package com.velneto.hotforeveryone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.GameTest;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.ManageUserData;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.utils.PreferenceBean;

public class MenuTest extends GameTest {

	@Test
	public void welcomeDailyBonusAndCongratulationsLeadToLevelSelection() throws Exception {
		toLoadingDone();
		device.tap(400, 240);
		// The tap on the finished loading screen requests the default interstitial, which shows up
		// in the ad log.
		assertTrue(adRequested("showInterstitial Default"));
		device.tap(695, 60);
		// Unlike toLevelSelection, no daily bonus time is saved first, so the skip leads to the
		// bonus page.
		assertEquals("DAILY_BONUS_SCREEN", get(device.screen(), "currentScreen").toString());
		long before = System.currentTimeMillis();
		device.tap(400, 90);
		assertTrue(ManageUserData.getInstance().getTimeOfLastDailyBonus() >= before);
		assertTrue(Assets.musicDailyReward.isPlaying());
		assertEquals("CONGRATULATIONS_SCREEN", get(device.screen(), "currentScreen").toString());
		device.tap(100, 400);
		assertTrue(device.screen() instanceof LevelSelectionScreen);
		// Only one log line under GameActivity's tag means showStartAppInter was called once
		// across the whole walk.
		assertEquals("the platform's interstitial is asked for once", 1, ShadowLog.getLogsForTag("GameActivity").size());
	}

	@Test
	public void dailyBonusComesBackADayAfterTheLastCollect() throws Exception {
		toLoadingDone();
		// 25 hours ago is one hour more than a day, so the bonus page appears again.
		PreferenceBean.setLongPreferences("DailyBonusTimeMiliSec", System.currentTimeMillis() - 25 * 3600 * 1000L);
		device.tap(400, 240);
		device.tap(695, 60);
		device.frame();
		assertTrue(device.screen() instanceof SplashScreen);
		assertEquals("DAILY_BONUS_SCREEN", get(device.screen(), "currentScreen").toString());
	}

	@Test
	public void slideButtonsWrapAndTheShownThemeOpensItsGame() throws Exception {
		toLevelSelection();
		// With two themes, the left slide from index 0 wraps to 1 and then back to 0, while the
		// right slide from 0 goes to 1.
		device.tap(75, 240);
		assertEquals(1, (int) (Integer) get(device.screen(), "currentLevelSelectionIndex"));
		device.tap(75, 240);
		assertEquals(0, (int) (Integer) get(device.screen(), "currentLevelSelectionIndex"));
		device.tap(725, 240);
		assertEquals(1, (int) (Integer) get(device.screen(), "currentLevelSelectionIndex"));
		device.tap(400, 245);
		assertTrue(device.screen() instanceof GameScreen);
		assertEquals(PlayerInfo.THEME_FOOD, PlayerInfo.getInsance().getCurrentTheme());
		// Square index 9 is symbol code 9, the region "Food" with index 9; black index 6 is code
		// 16, because that list starts at code 10.
		AtlasRegion jackpot = (AtlasRegion) Assets.squareTextureArrayList.get(9);
		assertEquals("Food", jackpot.name);
		assertEquals(9, jackpot.index);
		assertEquals(16, ((AtlasRegion) Assets.blackCollectiblesArrayList.get(6)).index);
	}

	@Test
	public void wheelCountdownShowsMinutesAndSecondsLeft() throws Exception {
		toLoadingDone();
		// A spin 45 min 5 s ago leaves 14 min 55 s of the hour, so minutes read "14" and seconds
		// at least 54, allowing for time passing in the test.
		PreferenceBean.setLongPreferences("LastSpinWheelTime", System.currentTimeMillis() - (45 * 60 + 5) * 1000L);
		toLevelSelection();
		assertFalse((Boolean) get(device.screen(), "showReadyButton"));
		assertEquals("14", get(device.screen(), "minutes"));
		assertTrue(Integer.parseInt((String) get(device.screen(), "seconds")) >= 54);
		device.tap(747, 454);
		assertTrue("the wheel isn't ready", device.screen() instanceof LevelSelectionScreen);
	}

	@Test
	public void settingsSwitchMusicAndSoundAndBlockTheMenuUntilClosed() throws Exception {
		toLevelSelection();
		// Opens settings; (480, 305) is the music switch and (480, 240) the sound switch.
		device.tap(90, 33);
		assertTrue(Assets.menuMusic.isPlaying());
		device.tap(480, 305);
		assertFalse(GameValues.isMusicOn);
		assertFalse(Assets.menuMusic.isPlaying());
		device.tap(480, 240);
		assertFalse(GameValues.isSoundOn);
		device.tap(300, 33);
		// While the panel is open, the rank button beneath it starts nothing.
		assertNull("rank doesn't answer under the panel", shadowOf(device.activity()).getNextStartedActivity());
		device.tap(480, 305);
		assertTrue(GameValues.isMusicOn);
		assertTrue(Assets.menuMusic.isPlaying());
		// Closes the panel, after which rank answers again.
		device.tap(672, 430);
		assertEquals(LevelSelectionScreen.STATE_NORMAL, ((LevelSelectionScreen) device.screen()).state);
		device.tap(300, 33);
		assertEquals(Intent.ACTION_VIEW, shadowOf(device.activity()).getNextStartedActivity().getAction());
	}

	@Test
	public void rankInviteAndMoreReachTheStoreTheShareSheetAndTheAdService() throws Exception {
		toLevelSelection();
		device.tap(300, 33);
		Intent rank = shadowOf(device.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rank.getAction());
		assertEquals("market://details?id=com.velneto.hotforeveryone", rank.getData().toString());
		device.tap(510, 33);
		Intent invite = shadowOf(device.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, invite.getAction());
		assertEquals("Hot For Everyone Slots", invite.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("market://details?id=com.velneto.hotforeveryone", invite.getStringExtra(Intent.EXTRA_TEXT));
		// The more button asks for a rewarded video for the home screen.
		device.tap(710, 33);
		assertTrue(adRequested("showRewardedVideo Home Screen"));
	}

	@Test
	public void backKeyLeavesTheGameAndThePayTable() throws Exception {
		GameScreen game = toGame();
		// The pay table returns on back to a new GameScreen, not the one left, and a second back
		// reaches level selection.
		device.tap(455, 452);
		assertTrue(device.screen() instanceof PayTableScreen);
		device.back();
		assertTrue(device.screen() instanceof GameScreen);
		assertNotSame(game, device.screen());
		device.back();
		assertTrue(device.screen() instanceof LevelSelectionScreen);
		assertSame(device.activity(), com.velneto.hotforeveryone.GameActivity.act);
	}
}
