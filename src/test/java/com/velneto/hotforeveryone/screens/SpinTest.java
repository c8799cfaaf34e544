/*
 * Exercises the game screen's spin controls through taps on the simulated device. It covers
 * starting and stopping a spin, the not-enough-coins pop-up, the line and bet steppers with their
 * wrap-around, max bet, the bottom buttons and the interstitial count. Each test reaches
 * GameScreen through GameTest's helpers, then reads GameScreen and PlayerInfo state directly, some
 * of it private through reflection.
 */
package com.velneto.hotforeveryone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.velneto.hotforeveryone.GameTest;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.objects.ShowSelectLines;
import com.velneto.hotforeveryone.utils.PreferenceBean;

public class SpinTest extends GameTest {

	@Test
	public void spinTakesTheBetAndLandsOnTheGeneratorsGrid() throws Exception {
		GameScreen game = toGame();
		device.tap(717, 30);
		assertEquals(GameScreen.STATE_SLOT_ROLLING, game.state);
		// One line at 1 coin per line costs 1 of the starting 1000.
		assertEquals(999, PlayerInfo.getInsance().getTotalMoney());
		// This is read before the reels stop. It is indexed [row][column], while
		// slotMachineColumnArrayList holds one entry per column, hence the swapped indices below.
		int[][] grid = get(game, "slotMachinesTypes");
		int rolled = untilStopped(game);
		// 250 frames at 1/60 s is about 4.2 s.
		assertTrue("the last reel stops after about 5 s", rolled > 250);
		for (int column = 0; column < 5; column++) {
			for (int row = 0; row < 3; row++) {
				assertEquals(grid[row][column], game.slotMachineColumnArrayList.get(column).getSlot(row).type);
			}
		}
	}

	@Test
	public void stopEndsTheRollEarlyColumnByColumn() throws Exception {
		GameScreen game = toGame();
		device.tap(717, 30);
		// A second tap on the spin button while the reels roll is the stop.
		device.tap(717, 30);
		int frames = 0;
		while (game.slotMachineColumnArrayList.get(0).state == 1) {
			device.frame();
			frames++;
		}
		// State 1 is a turning column. The columns stop one after another, so when column 0 has
		// stopped, column 4 is still turning.
		assertEquals("the last column still turns", 1, game.slotMachineColumnArrayList.get(4).state);
		// The whole stopped roll takes under 150 frames (2.5 s), well short of the 250-plus of an
		// unstopped roll.
		assertTrue(untilStopped(game) + frames < 150);
	}

	@Test
	public void tooLittleMoneyShowsThePopUpWhoseFreeButtonAsksForAVideo() throws Exception {
		toLoadingDone();
		// This is set before toGame, so the player loads with 0 coins.
		PreferenceBean.setIntegerPreference("TotalUserMoney", 0);
		GameScreen game = toGame();
		device.tap(717, 30);
		assertEquals(GameScreen.STATE_NOT_ENOUGH_COIN_POP_UP, game.state);
		assertTrue(game.notEnoughCoinsPopUp.isVisible);
		assertEquals(0, PlayerInfo.getInsance().getTotalMoney());
		// The pop-up's free button only asks for a rewarded video at the "GItem Store" location
		// and leaves the pop-up open. The tap at (617, 395) then closes it, back to the stopped
		// state.
		device.tap(400, 180);
		assertTrue(adRequested("showRewardedVideo GItem Store"));
		assertTrue(game.notEnoughCoinsPopUp.isVisible);
		device.tap(617, 395);
		assertFalse(game.notEnoughCoinsPopUp.isVisible);
		assertEquals(GameScreen.STATE_SLOT_STOP, game.state);
		device.tap(610, 30);
		assertEquals("max bet needs the money too", GameScreen.STATE_NOT_ENOUGH_COIN_POP_UP, game.state);
	}

	@Test
	public void linesAndBetStepAndWrapAndMaxBetSpinsAtTheCaps() throws Exception {
		GameScreen game = toGame();
		PlayerInfo player = PlayerInfo.getInsance();
		for (int lines = 2; lines <= 10; lines++) {
			device.tap(350, 30);
			assertEquals(lines, player.getNumberOfBidLines());
		}
		// bidLines holds one entry per payline. With 10 lines chosen, index 9 is shown and index
		// 10 is not.
		int[] shown = get(game.bidLinesToShow, "bidLines");
		assertEquals(1, shown[9]);
		assertEquals(0, shown[10]);
		// An eleventh tap wraps the count back to 1. The bet below wraps the same way after 5.
		device.tap(350, 30);
		assertEquals(1, player.getNumberOfBidLines());
		for (int bet = 2; bet <= 5; bet++) {
			device.tap(475, 30);
			assertEquals(bet, player.getBidAmountPerLine());
		}
		device.tap(475, 30);
		assertEquals(1, player.getBidAmountPerLine());
		// Max bet sets 10 lines at 5 each and spins at once: 1000 - 10 × 5 = 950.
		device.tap(610, 30);
		assertEquals(10, player.getNumberOfBidLines());
		assertEquals(5, player.getBidAmountPerLine());
		assertEquals(GameScreen.STATE_SLOT_ROLLING, game.state);
		assertEquals(950, player.getTotalMoney());
	}

	@Test
	public void freeCoinsPayTableAndHome() throws Exception {
		GameScreen game = toGame();
		device.tap(545, 452);
		assertTrue(adRequested("showRewardedVideo Game Screen"));
		device.tap(455, 452);
		assertTrue(device.screen() instanceof PayTableScreen);
		// Leaving the pay table returns to the same GameScreen instance, not a new one.
		device.tap(757, 455);
		assertSame(game, device.screen());
		device.tap(35, 452);
		assertTrue(device.screen() instanceof LevelSelectionScreen);
	}

	@Test
	public void everyTwentiethSpinAsksForAnInterstitial() throws Exception {
		GameScreen game = toGame();
		// The check runs before each spin, so nothing is requested through spins 1 to 19, and the
		// request appears only after the twentieth.
		for (int spin = 1; spin <= 20; spin++) {
			assertFalse(adRequested("showInterstitial Game Screen"));
			spinTo(game, NO_WIN);
		}
		assertTrue(adRequested("showInterstitial Game Screen"));
	}
}
