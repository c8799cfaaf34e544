/*
 * Draws one full frame of the slot game onto a SpriteBatch that the caller has already begun.
 * Sprites, buttons, bars and popups come from the GameScreen given to the constructor, and the
 * numbers come from the PlayerInfo singleton. The order of calls in draw() sets the layering:
 * background first, then the reels clipped to a scissor rectangle, then buttons, the boost badge,
 * dulled overlays while busy, bars and texts. The side panel and popups come last so they cover
 * everything else. No game state is changed here; the two rectangles are reused on every frame.
 */
package com.velneto.hotforeveryone;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.utils.GenericAnimation;

public class WorldRenderer {

	private final SpriteBatch batch;
	private final GameScreen gameScreen;

	private final Camera cam;
	private Rectangle scissor;
	private Rectangle clipBoundsSlotMachines;

	public WorldRenderer(SpriteBatch batch, GameScreen gameScreen) {
		this.batch = batch;
		this.gameScreen = gameScreen;
		// The screen's camera is kept so the reel clip bounds can be mapped from world units to
		// window pixels.
		this.cam = gameScreen.cam;
		// Output rectangle that calculateScissors refills on every frame, so no rectangle is
		// allocated per frame.
		this.scissor = new Rectangle();
		// Reel clip area in world units: x 35, y 112, width 705, height 288, so reel sprites show
		// only between x 35..740 and y 112..400.
		this.clipBoundsSlotMachines = new Rectangle(35, 112, 705, 288);
	}

	public void draw() {
		gameScreen.backgroundSprite.draw(batch);
		// Flushing first makes the pending background sprites render unclipped, before the scissor
		// is pushed for the reels.
		batch.flush();
		drawSlotColumnsUseScissors();
		gameScreen.startStopButton.draw(batch);
		gameScreen.increaseBidLinesButton.draw(batch);
		gameScreen.increaseBidMoneyButton.draw(batch);
		gameScreen.maxBetButton.draw(batch);
		gameScreen.homeButton.draw(batch);
		gameScreen.freeCoinsButton.draw(batch);
		gameScreen.fourXSpinButton.draw(batch);
		gameScreen.boostButton.draw(batch);
		gameScreen.boostBuyButton.draw(batch);
		gameScreen.payTableButton.draw(batch);
		// The looping highlight is picked by gameScreen.animationTime and drawn before the wheel
		// button, so the button sits over it.
		if(PlayerInfo.getInsance().isSpinningWheelUseAvailable()) {
			gameScreen.spinningWheelAvailableAnimation.getKeyFrame(gameScreen.animationTime,GenericAnimation.ANIMATION_LOOPING).draw(batch);
		}
		gameScreen.spinningWheelButton.draw(batch);

		// The badge and remaining-use count appear only while uses are left; a multiplier other
		// than 2, 5 or 10 draws nothing.
		if (PlayerInfo.getInsance().getNumberOfBoostUseLeft() > 0) {
			switch (PlayerInfo.getInsance().getBoostMultiplier()) {
				case 2:
					Assets.twoXSpinButton.draw(batch);
					Assets.fontScores.draw(batch,
										   "" + PlayerInfo.getInsance().getNumberOfBoostUseLeft(), 783f,
										   31f);
					break;
				case 5:
					Assets.fiveXSpinButton.draw(batch);
					Assets.fontScores.draw(batch,
										   "" + PlayerInfo.getInsance().getNumberOfBoostUseLeft(), 783f,
										   31f);
					break;
				case 10:
					Assets.tenXSpinButton.draw(batch);
					Assets.fontScores.draw(batch,
										   "" + PlayerInfo.getInsance().getNumberOfBoostUseLeft(), 783f,
										   31f);
					break;
			}
		}

		// Dull the buttons while spinning, showing winnings or spinning the wheel
		if(gameScreen.state == GameScreen.STATE_SLOT_ROLLING || gameScreen.state == GameScreen.STATE_WAIT_BETWEEN_FREE_SPINS
				|| gameScreen.state == GameScreen.STATE_CHECKING_DIFFERENT_WINS)
			drawDullStateButtons();

		// Empty bars go down before drawProgressBar, so the fills drawn later lie on top of them.
		gameScreen.fourXSpinBarEmpty.draw(batch);
		gameScreen.boostBarEmpty.draw(batch);
		gameScreen.levelBarEmpty.draw(batch);
		gameScreen.spinningBarEmpty.draw(batch);
		gameScreen.boostManager.draw(batch);
		drawProgressBar();
		gameScreen.levelLabel.draw(batch);
		gameScreen.boostLevelLabel.draw(batch);
		drawTexts();
		gameScreen.bidLinesToShow.draw(batch);
		drawSidePanel();
		gameScreen.buyBoostPopUp.draw(batch);
		gameScreen.notEnoughCoinsPopUp.draw(batch);
		drawPopUp();
		drawTweeningClassElements();
		// Drawn last, the level-up popup covers every other element.
		gameScreen.levelUpPopUp.draw(batch);
	}

	/**
	 * Overlays dimmed copies on the buttons already drawn this frame, and puts the stop button
	 * over the start button.
	 */
	private void drawDullStateButtons() {
		Assets.dullButtonBet.draw(batch);
		Assets.dullButtonBoost.draw(batch);
		Assets.dullButtonBoostBuy.draw(batch);
		Assets.dullButtonFourX.draw(batch);
		Assets.dullButtonFree.draw(batch);
		Assets.dullButtonHome.draw(batch);
		Assets.dullButtonLines.draw(batch);
		Assets.dullButtonMaxBet.draw(batch);
		Assets.dullButtonPayTable.draw(batch);
		Assets.stopButton.draw(batch);
	}

	private void drawSlotColumnsUseScissors() {
		// Projects clipBoundsSlotMachines through the camera and the batch transform into a pixel
		// rectangle for a viewport covering the whole window.
		ScissorStack.calculateScissors(cam, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
									   batch.getTransformMatrix(), clipBoundsSlotMachines, scissor);
		ScissorStack.pushScissors(scissor);
		for (int i = 0; i < gameScreen.slotMachineColumnArrayList.size(); i++) {
			gameScreen.slotMachineColumnArrayList.get(i).draw(batch);
		}
		// The reel sprites must be flushed while the scissor is still pushed; otherwise they would
		// render after the pop, unclipped.
		batch.flush();
		ScissorStack.popScissors();
	}

	/**
	 * Each number becomes a string through "" + value and is centred in a box of the given width
	 * starting at x. For example, the money box starts at 102 and is 100 wide, so the text centres
	 * on x 152.
	 */
	private void drawTexts() {
		//Writing the money
		Assets.fontNew.drawWrapped(batch, "" + PlayerInfo.getInsance().getTotalMoney(), 102f,
								   452f, 100f, BitmapFont.HAlignment.CENTER);
		//Writing the level
		Assets.fontScores.drawWrapped(batch, "" + PlayerInfo.getInsance().getUserLevel(), 40f,
									  117f, 50, BitmapFont.HAlignment.CENTER);
		//Writing the last win
		Assets.fontScores.drawWrapped(batch, "" + PlayerInfo.getInsance().getLastWin(), 725f,
									  84f, 100, BitmapFont.HAlignment.CENTER);
		//Bet lines
		Assets.fontScores.drawWrapped(batch, "" + PlayerInfo.getInsance().getNumberOfBidLines(),
									  300f, 84f, 100, BitmapFont.HAlignment.CENTER);
		//Bet Amount per lines
		Assets.fontScores.drawWrapped(batch, "" + PlayerInfo.getInsance().getBidAmountPerLine(),
									  425f, 84f, 100, BitmapFont.HAlignment.CENTER);
		//Max Bet
		Assets.fontScores.drawWrapped(batch, "" + PlayerInfo.getInsance().getMaxBet(), 560f, 84f,
									  100, BitmapFont.HAlignment.CENTER);
		//Writing x
		Assets.fontScores.drawWrapped(batch, gameScreen.boostManager.getCurrentMultiplier() + "x",
									  5f, 84f, 50, BitmapFont.HAlignment.CENTER);
	}

	private void drawProgressBar() {
		gameScreen.fourXSpinManager.draw(batch);
		gameScreen.levelProgressBar.draw(batch);
		gameScreen.spinningProgressBar.draw(batch);
	}

	private void drawTweeningClassElements() {
		gameScreen.tweeningClass.draw(batch);
	}

	private void drawSidePanel() {
		gameScreen.sidePanel.draw(batch);
	}

	private void drawPopUp() {
		gameScreen.popUpDisplay.draw(batch);
	}
}
