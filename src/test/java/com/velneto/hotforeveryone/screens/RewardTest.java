/*
 * Plays the reward paths of a started game by forcing the reel grid through land. The collectible
 * tests let the symbol fly to the side panel, sell it and close the panel, including an OK tap
 * during the slide. The bonus tests open every box until the snake, or close the round early, and
 * compare the payout with the reward codes. The wheel test spins once from the game and checks
 * that a second spin within the hour is refused. Money is checked against the 999 a fresh game
 * holds.
 */
package com.velneto.hotforeveryone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.velneto.hotforeveryone.GameTest;
import com.velneto.hotforeveryone.managers.DifferentWinCheck;
import com.velneto.hotforeveryone.managers.ManageUserData;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.objects.PopUp;

public class RewardTest extends GameTest {
	/**
	 * One collectible, code 10, in the centre, with the rest laid out as in NO_WIN so no payline
	 * pays.
	 */
	private static final int[][] ONE_COLLECTIBLE = { { 1, 2, 3, 4, 5 }, { 1, 2, 10, 4, 5 }, { 1, 2, 3, 4, 5 } };
	/**
	 * Three 8s on a diagonal, which the game reads as the bonus trigger.
	 */
	private static final int[][] THREE_BONUS = { { 1, 8, 3, 4, 5 }, { 1, 2, 8, 4, 5 }, { 1, 2, 3, 8, 5 } };
	/**
	 * Touch centres of the five boxes: three on the upper row and two on the lower.
	 */
	private static final float[][] BOX_CENTRES = { { 173, 337 }, { 408, 337 }, { 643, 337 }, { 290, 162 }, { 525, 162 } };

	@Test
	public void collectibleFliesToThePanelWhereItSellsAndThePanelCloses() throws Exception {
		GameScreen game = toGame();
		spinTo(game, ONE_COLLECTIBLE);
		// Waits while the collectible flies to the panel.
		device.waitSeconds(2.5f);
		assertEquals(1, PlayerInfo.getInsance().getCollectedArray()[0]);
		assertEquals(GameScreen.STATE_SLOT_STOP, game.state);
		assertFalse(game.sidePanel.isSidePanelOpen);
		device.tap(740, 452);
		device.waitSeconds(0.6f);
		assertTrue(game.sidePanel.isSidePanelOpen);
		assertEquals(0, game.sidePanel.getSprite().getX(), 0.01);
		// Selling the first collectible empties its slot and adds 140 to the starting 999.
		device.tap(73, 113);
		assertEquals(0, PlayerInfo.getInsance().getCollectedArray()[0]);
		assertEquals(999 + 140, PlayerInfo.getInsance().getTotalMoney());
		device.tap(362, 435);
		assertFalse(game.sidePanel.isSidePanelOpen);
		assertEquals(-game.sidePanel.getSprite().getWidth(), game.sidePanel.getSprite().getX(), 0.01);
	}

	@Test
	public void okDuringTheCollectibleSlideLeavesTheStopButtonsWorking() throws Exception {
		GameScreen game = toGame();
		spinTo(game, ONE_COLLECTIBLE);
		// Waits at most 120 frames for the popup, so OK is tapped while the collectible is still
		// sliding.
		for (int frame = 0; frame < 120 && !game.popUpDisplay.isVisible; frame++) {
			device.frame();
		}
		assertEquals("New Collectible!", get(game.popUpDisplay, "displayString"));
		device.waitSeconds(1.1f);
		device.tap(400, 182);
		device.waitSeconds(1.5f);
		assertEquals(1, PlayerInfo.getInsance().getCollectedArray()[0]);
		int money = PlayerInfo.getInsance().getTotalMoney();
		device.tap(717, 30);
		assertEquals(GameScreen.STATE_SLOT_ROLLING, game.state);
		// The spin tap still rolls the reels and takes the bet, proving the stop-state buttons
		// were not left blocked.
		assertTrue(PlayerInfo.getInsance().getTotalMoney() < money);
	}

	@Test
	public void bonusRoundPaysItsBoxesUntilTheSnake() throws Exception {
		GameScreen game = toGame();
		spinTo(game, THREE_BONUS);
		assertEquals(DifferentWinCheck.WIN_CHECKS.CHECK_BONUS, game.winChecks.state);
		device.waitSeconds(0.6f);
		device.tap(400, 182);
		assertTrue(device.screen() instanceof MiniGameScreen);
		MiniGameScreen bonus = (MiniGameScreen) device.screen();
		int total = 0;
		// After four picks only the big box is left beside the snakes, and it may be picked again.
		for (int round = 0; round < 20 && device.screen() == bonus; round++) {
			int[] rewards = get(bonus, "rewardsArray");
			// Picks boxes 0 to 4 in turn, then repeats, with 20 rounds as the cap if no snake ends
			// the round.
			int box = round % 5;
			// Reward codes as the test reads them: 0 is a snake paying nothing, 1 pays 100 and 2
			// pays 500.
			total += new int[] { 0, 100, 500 }[rewards[box]];
			device.tap(BOX_CENTRES[box][0], BOX_CENTRES[box][1]);
			for (int frame = 0; frame < 600 && bonus.state != MiniGameScreen.STATE_SHOWING_POPUP; frame++) {
				device.frame();
			}
			assertEquals(Arrays.toString(rewards), MiniGameScreen.STATE_SHOWING_POPUP, bonus.state);
			int snakes = count(rewards, 0);
			device.waitSeconds(0.6f);
			device.tap(400, 182);
			// For the first four picks that do not end the round, one more box must become a
			// snake.
			if (device.screen() == bonus && round < 4) {
				assertEquals("a normal box turns into a snake", snakes + 1, count(rewards, 0));
			}
		}
		assertSame(game, device.screen());
		assertEquals(999 + total, PlayerInfo.getInsance().getTotalMoney());
		assertEquals("Total Earned: " + total, get(game.popUpDisplay, "displayString"));
		device.waitSeconds(0.6f);
		device.tap(400, 182);
		assertEquals(GameScreen.STATE_SLOT_STOP, game.state);
	}

	@Test
	public void closingTheBonusRoundPaysWhatWasWon() throws Exception {
		GameScreen game = toGame();
		spinTo(game, THREE_BONUS);
		device.waitSeconds(0.6f);
		device.tap(400, 182);
		// Closing at the top right straight away pays nothing and finishes every win check.
		device.tap(757, 455);
		assertSame(game, device.screen());
		assertEquals("Total Earned: 0", get(game.popUpDisplay, "displayString"));
		assertEquals(DifferentWinCheck.WIN_CHECKS.ALL_CHECKS_COMPLETE, game.winChecks.state);
	}

	@Test
	public void wheelPaysOnceAnHourFromLevelSelectionOrTheGame() throws Exception {
		toLevelSelection();
		device.tap(747, 454);
		assertTrue(device.screen() instanceof SpinningWheelScreen);
		device.tap(765, 445);
		assertTrue(device.screen() instanceof LevelSelectionScreen);
		GameScreen game = openShownTheme();
		device.tap(250, 452);
		SpinningWheelScreen wheel = (SpinningWheelScreen) device.screen();
		long before = System.currentTimeMillis();
		// The spin saves its time at once, but money only changes when the wheel stops, hence the
		// 6 s wait.
		device.tap(400, 75);
		assertTrue(ManageUserData.getInstance().getTimeOfLastSpinWheelUse() >= before);
		assertEquals(1000, PlayerInfo.getInsance().getTotalMoney());
		device.waitSeconds(6);
		int reward = PlayerInfo.getInsance().getTotalMoney() - 1000;
		int[] rewards = get(wheel, "rewardsArray");
		// The paid amount must equal rewardsArray at the chosen rewardIndex.
		assertEquals(reward, rewards[(Integer) get(wheel, "rewardIndex")]);
		device.waitSeconds(0.6f);
		device.tap(400, 182);
		assertSame(game, device.screen());
		device.tap(250, 452);
		// A second spin inside the hour is refused with a popup and leaves the money unchanged.
		device.tap(400, 75);
		PopUp popUp = get(device.screen(), "popUp");
		assertEquals("Sorry! Not Available", get(popUp, "displayString"));
		assertEquals(1000 + reward, PlayerInfo.getInsance().getTotalMoney());
		device.tap(765, 445);
		assertSame(game, device.screen());
	}

	private static int count(int[] rewards, int reward) {
		int count = 0;
		for (int each : rewards) {
			count += each == reward ? 1 : 0;
		}
		return count;
	}
}
