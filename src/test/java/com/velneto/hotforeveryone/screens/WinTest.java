/*
 * Checks how finished spins pay: line wins with their glow, wilds, the jackpot pop-up, level-ups,
 * the boost bar and its multiplier, free spins from the 4x bar, and the width ProgressBar draws.
 * Most tests force the reel result with GameTest's spinTo or land. They then compare money, last
 * win and XP against sums worked from 1000 starting coins. Saved values are written with
 * PreferenceBean after loading but before toGame, so the player starts from them.
 */
package com.velneto.hotforeveryone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.GameTest;
import com.velneto.hotforeveryone.managers.DifferentWinCheck;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.utils.PreferenceBean;
import com.velneto.hotforeveryone.utils.ProgressBar;

public class WinTest extends GameTest {
	/** Three of normal symbol 1 on the middle row, payline 0: 4 coins at a bet of 1. */
	private static final int[][] THREE_ON_LINE_ONE = { { 2, 3, 4, 5, 6 }, { 1, 1, 1, 4, 5 }, { 3, 4, 5, 6, 2 } };

	@Test
	public void lineWinPaysAndItsCellsAndLineLightUp() throws Exception {
		GameScreen game = toGame();
		// 1000 - 1 bet + 4 won = 1003. The same 4 also goes into the boost bar.
		spinTo(game, THREE_ON_LINE_ONE);
		assertEquals(1003, PlayerInfo.getInsance().getTotalMoney());
		assertEquals(4, PlayerInfo.getInsance().getLastWin());
		assertEquals("wins fill the boost bar", 4, game.boostManager.getCurrentBoostXP());
		assertEquals(GameScreen.STATE_SLOT_STOP, game.state);
		// One more frame passes before the glow flags are read. Only row 1, columns 0-2 (the three
		// matching symbols), glow.
		device.frame();
		for (int column = 0; column < 5; column++) {
			assertEquals(column < 3, game.slotMachineColumnArrayList.get(column).getSlot(1).drawGlowTexture);
		}
		assertEquals(1, ((int[]) get(game.bidLinesToShow, "bidLines"))[0]);
	}

	@Test
	public void wildsCountOnlyWhenTheSymbolFollows() throws Exception {
		GameScreen game = toGame();
		// A wild between two 1s completes the three, so the win is still 4. In the next grid, 1,
		// 7, 7 is followed by 2, so nothing pays, and money ends at 1000 - 1 + 4 - 1 = 1002.
		spinTo(game, new int[][] { { 2, 3, 4, 5, 6 }, { 1, 7, 1, 4, 5 }, { 3, 4, 5, 6, 2 } });
		assertEquals(4, PlayerInfo.getInsance().getLastWin());
		spinTo(game, new int[][] { { 2, 3, 4, 5, 6 }, { 1, 7, 7, 2, 5 }, { 3, 4, 5, 6, 2 } });
		assertEquals(0, PlayerInfo.getInsance().getLastWin());
		assertEquals(1002, PlayerInfo.getInsance().getTotalMoney());
	}

	@Test
	public void jackpotAddsFiveHundredAndTheLineWinIsPaidOnce() throws Exception {
		GameScreen game = toGame();
		// Symbol 9 sits in the top-left corner beside the three 1s. The jackpot pop-up shows with
		// 1000 - 1 + 500 = 1499 coins. The 4-coin line win is added only after the tap on the
		// pop-up's button, giving 1503.
		spinTo(game, new int[][] { { 9, 3, 4, 5, 6 }, { 1, 1, 1, 4, 5 }, { 3, 4, 5, 6, 2 } });
		assertTrue(game.popUpDisplay.isVisible);
		assertEquals(1499, PlayerInfo.getInsance().getTotalMoney());
		device.waitSeconds(0.6f);
		device.tap(400, 182);
		assertEquals(1503, PlayerInfo.getInsance().getTotalMoney());
		assertEquals(GameScreen.STATE_SLOT_STOP, game.state);
	}

	@Test
	public void passingTheXpThresholdLevelsUpWithARewardAndLevelThreeRaisesTheBetCap() throws Exception {
		toLoadingDone();
		// The player starts at level 2 with 999 XP. The no-win spin's XP crosses the threshold,
		// giving level 3, a 250-coin reward (1000 - 1 + 250 = 1249) and a max single bet of 6.
		PreferenceBean.setIntegerPreference("UserLevel", 2);
		PreferenceBean.setIntegerPreference("UserExperience", 999);
		GameScreen game = toGame();
		spinTo(game, NO_WIN);
		assertEquals(3, PlayerInfo.getInsance().getUserLevel());
		assertEquals(1249, PlayerInfo.getInsance().getTotalMoney());
		assertEquals(6, PlayerInfo.getInsance().getMaxSingleBet());
		assertTrue((Boolean) get(game.levelUpPopUp, "isVisible"));
		device.tap(687, 400);
		assertFalse((Boolean) get(game.levelUpPopUp, "isVisible"));
		assertEquals(GameScreen.STATE_SLOT_STOP, game.state);
		// Five bet taps from 1 now reach 6 instead of wrapping after 5.
		for (int i = 0; i < 5; i++) {
			device.tap(475, 30);
		}
		assertEquals(6, PlayerInfo.getInsance().getBidAmountPerLine());
	}

	@Test
	public void boostPackThenBoostMultipliesTheNextWinsIntoABigWin() throws Exception {
		GameScreen game = toGame();
		// The first tap opens the boost shop and (667, 420) closes it. The second visit buys a
		// pack for 500 coins, which leaves the multiplier at 10.
		device.tap(100, 30);
		assertTrue(game.buyBoostPopUp.isVisible);
		device.tap(667, 420);
		assertFalse(game.buyBoostPopUp.isVisible);
		device.tap(100, 30);
		device.tap(570, 290);
		device.tap(400, 160);
		assertFalse(game.buyBoostPopUp.isVisible);
		assertEquals(500, PlayerInfo.getInsance().getTotalMoney());
		assertEquals(10, game.boostManager.getCurrentMultiplier());
		// Activating the boost locks in the 10x with three uses left and empties the bar.
		device.tap(35, 30);
		assertEquals(10, PlayerInfo.getInsance().getBoostMultiplier());
		assertEquals(3, PlayerInfo.getInsance().getNumberOfBoostUseLeft());
		assertEquals(0, game.boostManager.getCurrentBoostXP());
		device.waitSeconds(0.6f);
		device.tap(400, 182);
		assertFalse(game.popUpDisplay.isVisible);
		device.tap(610, 30);
		// Max bet stakes 10 × 5 = 50. The all-4 grid wins 550, times 10 = 5500, so money is 500 -
		// 50 + 5500 = 5950 and one boost use is spent.
		int[][] mid = { { 4, 4, 4, 4, 4 }, { 4, 4, 4, 4, 4 }, { 4, 4, 4, 4, 4 } };
		land(game, mid);
		untilStopped(game);
		assertEquals(5500, PlayerInfo.getInsance().getLastWin());
		assertEquals(5950, PlayerInfo.getInsance().getTotalMoney());
		assertEquals(2, PlayerInfo.getInsance().getNumberOfBoostUseLeft());
		assertTrue(game.popUpDisplay.isVisible);
		assertEquals(DifferentWinCheck.WIN_CHECKS.ALL_CHECKS_COMPLETE, game.winChecks.state);
		device.waitSeconds(0.6f);
		device.tap(400, 182);
		assertEquals(GameScreen.STATE_SLOT_STOP, game.state);
	}

	@Test
	public void boostLevelsFollowTheXpThresholdsUpToTheCap() throws Exception {
		GameScreen game = toGame();
		// 199 XP keeps 1x and 250 XP gives 2x. Adding 2000 stops the bar at 1000 with 10x, and
		// PlayerInfo holds the same capped value.
		game.boostManager.increaseBoostXP(199);
		assertEquals(1, game.boostManager.getCurrentMultiplier());
		game.boostManager.increaseBoostXP(51);
		assertEquals(2, game.boostManager.getCurrentMultiplier());
		game.boostManager.increaseBoostXP(2000);
		assertEquals(1000, game.boostManager.getCurrentBoostXP());
		assertEquals(10, game.boostManager.getCurrentMultiplier());
		assertEquals(1000, PlayerInfo.getInsance().getUserBoostXP());
	}

	@Test
	public void fullFourXBarGivesFourFreeSpinsThatRollByThemselves() throws Exception {
		toLoadingDone();
		// Nine taps from 1 line give 10 lines. The 10-coin spin adds 10 XP to 295, capped at 300,
		// and leaves 990 coins.
		PreferenceBean.setIntegerPreference("FreeSpinXP", 295);
		GameScreen game = toGame();
		for (int lines = 2; lines <= 10; lines++) {
			device.tap(350, 30);
		}
		spinTo(game, NO_WIN);
		assertEquals("capped at 300", 300, PlayerInfo.getInsance().getFreeSpinXP());
		assertEquals(990, PlayerInfo.getInsance().getTotalMoney());
		// A full bar turns into 4 free spins. This tap starts the first, which leaves 3 stored and
		// empties the bar.
		device.tap(230, 30);
		assertEquals(3, PlayerInfo.getInsance().getNumberOfFreeSpins());
		assertEquals(0, PlayerInfo.getInsance().getFreeSpinXP());
		int spins = 1;
		// Runs up to 3000 frames and forces each roll to a no-win result. It counts each change
		// from waiting between free spins to rolling, and ends once the fourth spin has stopped.
		for (int frame = 0; frame < 3000 && !(spins == 4 && game.state == GameScreen.STATE_SLOT_STOP); frame++) {
			if (game.state == GameScreen.STATE_SLOT_ROLLING) {
				land(game, NO_WIN);
			}
			int before = game.state;
			device.frame();
			if (before == GameScreen.STATE_WAIT_BETWEEN_FREE_SPINS && game.state == GameScreen.STATE_SLOT_ROLLING) {
				spins++;
			}
		}
		assertEquals(4, spins);
		assertEquals(0, PlayerInfo.getInsance().getNumberOfFreeSpins());
		// The free spins cost nothing and none of them won, so money stays at 990.
		assertEquals(990, PlayerInfo.getInsance().getTotalMoney());
	}

	@Test
	public void progressBarIsFullOnWholeMultiplesAndPartOfTheWayBetween() throws Exception {
		toGame();
		// The bar has a step of 100: 200 is a whole multiple, so it draws full width, 250 draws
		// half and 0 draws nothing. toGame runs first so that the textures in Assets are loaded.
		ProgressBar bar = new ProgressBar(Assets.levelBarFull, 100);
		bar.update(200);
		assertEquals(Assets.levelBarFull.getRegionWidth(), (Float) get(bar, "currentWidth"), 0.01);
		bar.update(250);
		assertEquals(Assets.levelBarFull.getRegionWidth() / 2f, (Float) get(bar, "currentWidth"), 0.01);
		bar.update(0);
		assertEquals(0, (Float) get(bar, "currentWidth"), 0.01);
	}
}
