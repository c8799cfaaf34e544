/*
 * Checks two game rules on plain objects with no engine running. Over 20000 generated grids, every
 * symbol, wild and collectible must stay within the generator's limits. The boost test checks that
 * one purchase multiplies exactly three wins.
 */
package com.velneto.hotforeveryone.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Rules that need no engine: the generator's limits and the boost's uses. */
public class RulesTest {

	@Test
	public void generatorKeepsWildsOffTheEdgesAtMostTwoAndOneUncollectedCollectible() {
		int[][] grid = new int[3][5];
		PlayerInfo player = new PlayerInfo();
		// Marks the first collectible as owned, so the generator must never place
		// collectibleArray[0].
		player.getCollectedArray()[0] = 1;
		RandomSlotGenerator generator = new RandomSlotGenerator(grid, player);
		int collectiblesSeen = 0;
		for (int spin = 0; spin < 20000; spin++) {
			generator.createRandomSlots();
			int wilds = 0, collectibles = 0;
			for (int row = 0; row < 3; row++) {
				for (int column = 0; column < 5; column++) {
					int type = grid[row][column];
					assertTrue(type >= 1 && type <= 16);
					if (type == RandomSlotGenerator.TYPE_WILD) {
						wilds++;
						assertTrue(column != 0 && column != 4);
					}
					if (type >= RandomSlotGenerator.COLLECTIBLES_RANGE_START) {
						collectibles++;
						assertNotEquals("already collected", RandomSlotGenerator.collectibleArray[0], type);
					}
				}
			}
			assertTrue(wilds <= 2);
			assertTrue(collectibles <= 1);
			collectiblesSeen += collectibles;
		}
		// Guards against a generator that simply never places collectibles, which would pass the
		// per-grid checks.
		assertTrue(collectiblesSeen > 0);
	}

	@Test
	public void boostMultipliesThreeWinsThenEnds() {
		PlayerInfo player = new PlayerInfo();
		player.useBoostPowerUp(5);
		for (int win = 0; win < 3; win++) {
			player.increaseMoneyWon(10);
			assertEquals(50, player.getLastWin());
		}
		assertEquals(1, player.getBoostMultiplier());
		player.increaseMoneyWon(10);
		assertEquals(10, player.getLastWin());
		// Three boosted wins of 50 plus one plain win of 10 make 160, so a new PlayerInfo starts
		// here with no money.
		assertEquals(160, player.getTotalMoney());
	}
}
