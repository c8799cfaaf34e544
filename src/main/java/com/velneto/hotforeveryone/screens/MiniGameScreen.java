/*
 * Runs a pick-a-box bonus round in which five treasure boxes hold shuffled rewards: 100 coins, 500
 * coins, or a snake that ends the round. update moves through three states in order: waiting for a
 * tap, animating the opened box and then the other boxes, and showing a result popup. render draws
 * each box at the time stored for it in animationTimeArray. Confirming a popup adds the prize to
 * the running total, turns one more 100-coin box into a snake, reshuffles and rebuilds the boxes.
 * A snake, or the close button, credits the total to PlayerInfo and switches back to the game
 * screen.
 */
package com.velneto.hotforeveryone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.objects.PopUp;
import com.velneto.hotforeveryone.utils.GenericAnimation;
import com.velneto.hotforeveryone.utils.OverlapTester;

import java.util.Random;

public class MiniGameScreen extends MyScreen {
	/**
	 * Reward codes stored in rewardsArray; MINI_GAME_OVER is not in the starting array and only
	 * appears once replaceNormalByGameOver converts a 100-coin box.
	 */
	private static final int NORMAL_REWARD = 1;
	private static final int JUMOB_REWARD = 2;
	private static final int MINI_GAME_OVER = 0;

	/**
	 * Sprites per row in the frame grids; the stop frames 4, 5 and 18 set in
	 * showAnimationsGradually are each one less than these counts.
	 */
	public static int NUM_FRAMES_BIG_REWARD = 6;
	public static int NUM_FRAMES_SMALL_REWARD = 5;
	public static int NUM_FRAMES_SNAKE_REWARD = 19;

	/**
	 * Per-box animation clock in seconds, indexed like touchAreas and treasureBoxes; reset to zero
	 * whenever the boxes are rebuilt.
	 */
	private float[] animationTimeArray;

	public static final int STATE_USER_WAIT = 0;
	public static final int STATE_ANIMATING = 1;
	public static final int STATE_SHOWING_POPUP = 2;

	/**
	 * Sprite positions for the five boxes, in the same order as touchAreas: three on the upper row
	 * and two offset below; getPositionForBox hands out these shared instances.
	 */
	public static Vector2 FIRST_BOX_POS = new Vector2(0, 0);
	public static Vector2 SECOND_BOX_POS = new Vector2(235, 0);
	public static Vector2 THIRD_BOX_POS = new Vector2(470, 0);
	public static Vector2 FOURTH_BOX_POS = new Vector2(117, -175);
	public static Vector2 FIFTH_BOX_POS = new Vector2(342, -175);

	public int state = STATE_USER_WAIT;

	private GameScreen gameScreen;
	private Sprite treasureBackground;
	private Sprite closeButton;
	/**
	 * Counts boxes opened so far; it picks the popup delay in update and stops snake conversion
	 * once it reaches five.
	 */
	private int numberOfPlays = 0;
	/**
	 * Starts as four 100-coin boxes and one 500-coin box; the order is shuffled before every
	 * round.
	 */
	private int[] rewardsArray = new int[] { NORMAL_REWARD, NORMAL_REWARD,
			NORMAL_REWARD, NORMAL_REWARD, JUMOB_REWARD };

	/**
	 * Next free row in atlasSpriteSmall and atlasSpriteSnake; each box of that type in a round
	 * takes its own row, so the four rows per grid cover the four 100-coin boxes or the at most
	 * four snakes.
	 */
	private int smallAwardIndex = 0;
	private int gameOverAwardIndex = 0;

	/**
	 * Frame the opened box's animation must reach before the other boxes start animating.
	 */
	private int numberOfFramesInSelectedBox = 0;
	/**
	 * -1 until the first tap, then the opened box index 0-4.
	 */
	private int indexOfSelectedBox = -1;
	/**
	 * Frame derived from an unopened box's clock, used to time the result popup.
	 */
	private int frameNumber = 0;

	private float frameDuration = 0.15f;

	private Vector3 touchPoint;
	private Rectangle[] touchAreas;

	/**
	 * currentTotalMoneyWon is shown on screen and credited on exit; newMoneyWon holds the current
	 * box's prize until the popup is confirmed.
	 */
	private int currentTotalMoneyWon = 0;
	private int newMoneyWon = 0;

	private String stringToDisplay;
	private String secondString;

	private PopUp popUp;

	/**
	 * Four rows of frames each, one row per box of that reward type in a round; the 500-coin box
	 * instead uses the shared Assets.treasureBoxBigReward sprites.
	 */
	private TextureAtlas.AtlasSprite[][] atlasSpriteSmall;
	private TextureAtlas.AtlasSprite[][] atlasSpriteSnake;
	private GenericAnimation<Sprite>[] treasureBoxes;

	/**
	 * The reward order must be shuffled and the sprite grids, touch areas and clocks created
	 * before positionTreasureBoxes, which reads all of them.
	 */
	public MiniGameScreen(MyGame game,GameScreen gameScreen,Screen_Names name) {
		super(game,name);
		this.gameScreen =gameScreen;

		shuffleArray(rewardsArray);

		treasureBackground = Assets.treasureScreenBackground;

		createInitialAtlases();

		createRectangleBox();

		createTreasureBoxes();
		
		closeButton = new Sprite(Assets.closeButton);
		closeButton.setPosition(735, 435);
		touchPoint = new Vector3();
		popUp = new PopUp();
		
		
		positionTreasureBoxes();
	}

	private void createRectangleBox() {
		// Tap rectangles in camera coordinates, one per box in the order of the BOX_POS vectors;
		// they are tested on their own, not against the sprite bounds.
		touchAreas = new Rectangle[5];
		touchAreas[0] = new Rectangle(75,275, 197, 125);
		touchAreas[1] = new Rectangle(310, 275, 197, 125);
		touchAreas[2] = new Rectangle(545, 275, 197, 125);
		touchAreas[3] = new Rectangle(192, 100, 197, 125);
		touchAreas[4] = new Rectangle(417, 100, 197, 125);
		animationTimeArray = new float[5];
	}

	private void createInitialAtlases() {
		// create small award atlas
		atlasSpriteSmall = new TextureAtlas.AtlasSprite[4][NUM_FRAMES_SMALL_REWARD];
		for (int i = 0; i < atlasSpriteSmall.length; i++) {
			for (int j = 0; j < atlasSpriteSmall[i].length; j++) {

				atlasSpriteSmall[i][j] = new TextureAtlas.AtlasSprite(
						Assets.treasureBoxSmallReward[j]);
				// Parking frames at (-500, -500) keeps rows that no box uses off screen.
				atlasSpriteSmall[i][j].setPosition(-500, -500);
			}
		}

		// create snake atlas
		atlasSpriteSnake = new TextureAtlas.AtlasSprite[4][NUM_FRAMES_SNAKE_REWARD];
		for (int i = 0; i < atlasSpriteSnake.length; i++) {

			for (int j = 0; j < atlasSpriteSnake[i].length; j++) {

				atlasSpriteSnake[i][j] = new TextureAtlas.AtlasSprite(
						Assets.treasureBoxSnake[j]);
				atlasSpriteSnake[i][j].setPosition(-500, -500);
			}
		}
	}

	private void createTreasureBoxes() {
		treasureBoxes = new GenericAnimation[5];
	}

	private void positionTreasureBoxes() {
		// Sprites are recreated each round because the create methods below move every frame of a
		// row to its box position.
		setAllSpritesToOutOfScreenPositions();

		// Row counters restart so each round fills the grids from row 0.
		smallAwardIndex = 0;
		gameOverAwardIndex = 0;

		// Every code in rewardsArray matches one case, so all five treasureBoxes entries are
		// filled before render reads them.
		for (int i = 0; i < rewardsArray.length; i++) {
			switch (rewardsArray[i]) {
			case MINI_GAME_OVER:
				createAndPositionGameOverBox(i);
				break;
			case NORMAL_REWARD:
				createAndPositionSmallAwardBox(i);
				break;
			case JUMOB_REWARD:
				createAndPositionBigAwardBox(i);
				break;
			}
		}
	}

	private void setAllSpritesToOutOfScreenPositions() {
		// Zeroing the clocks shows each rebuilt box on its first frame.
		for (int i = 0; i < animationTimeArray.length; i++) {
			animationTimeArray[i] = 0;
		}

		
		for (int i = 0; i < atlasSpriteSmall.length; i++) {
			for (int j = 0; j < atlasSpriteSmall[i].length; j++) {
				atlasSpriteSmall[i][j] = new TextureAtlas.AtlasSprite(
						Assets.treasureBoxSmallReward[j]);
				atlasSpriteSmall[i][j].setPosition(-500, -500);
			}

		}

		
		for (int i = 0; i < atlasSpriteSnake.length; i++) {
			for (int j = 0; j < atlasSpriteSnake[i].length; j++) {
				atlasSpriteSnake[i][j] = new TextureAtlas.AtlasSprite(
						Assets.treasureBoxSnake[j]);
				atlasSpriteSnake[i][j].setPosition(-500, -500);
			}
		}
	}

	private void createAndPositionSmallAwardBox(int indexPositionToBeFilled) {
		Vector2 currentPosition = getPositionForBox(indexPositionToBeFilled);

		// Every frame of the row gets the same box position, so the animation only changes the
		// image.
		TextureAtlas.AtlasSprite[] tempAtlasSmallAward = atlasSpriteSmall[smallAwardIndex];
		for (int i = 0; i < Assets.treasureBoxSmallReward.length; i++) {
			tempAtlasSmallAward[i].setPosition(currentPosition.x,
					currentPosition.y);
		}

		treasureBoxes[indexPositionToBeFilled] = new GenericAnimation<Sprite>(frameDuration,
				tempAtlasSmallAward);
		smallAwardIndex++;
	}

	private void createAndPositionGameOverBox(int indexPositionToBeFilled) {
		Vector2 currentPosition = getPositionForBox(indexPositionToBeFilled);

		
		TextureAtlas.AtlasSprite[] tempGameOver = atlasSpriteSnake[gameOverAwardIndex];

		for (int i = 0; i < Assets.treasureBoxSnake.length; i++) {
			tempGameOver[i].setPosition(currentPosition.x, currentPosition.y);
		}

		treasureBoxes[indexPositionToBeFilled] = new GenericAnimation<Sprite>(frameDuration,
				tempGameOver);
		gameOverAwardIndex++;

	}

	private void createAndPositionBigAwardBox(int indexPositionToBeFilled) {
		Vector2 currentPosition = getPositionForBox(indexPositionToBeFilled);
		// These are the shared asset sprites, moved in place rather than recreated; the array
		// holds one JUMOB_REWARD, so only one box uses them per round.
		for (int i = 0; i < Assets.treasureBoxBigReward.length; i++) {
			Assets.treasureBoxBigReward[i].setPosition(currentPosition.x,
					currentPosition.y);
		}
		treasureBoxes[indexPositionToBeFilled] = new GenericAnimation<Sprite>(frameDuration,
				Assets.treasureBoxBigReward);
	}

	/**
	 * Maps a box index 0-4 to its position; any other index falls back to the first position.
	 */
	private Vector2 getPositionForBox(int indexPositionToBeFilled) {
		Vector2 currentPosition;
		switch (indexPositionToBeFilled) {

		case 0:
			currentPosition = FIRST_BOX_POS;
			break;

		case 1:
			currentPosition = SECOND_BOX_POS;
			break;

		case 2:
			currentPosition = THIRD_BOX_POS;
			break;

		case 3:
			currentPosition = FOURTH_BOX_POS;
			break;

		case 4:
			currentPosition = FIFTH_BOX_POS;
			break;

		default:
			currentPosition = FIRST_BOX_POS;
		}

		return currentPosition;
	}

	/**
	 * Fisher-Yates shuffle in place: each pass swaps position i with a random index from 0 to i,
	 * so every order is equally likely; the last pass at i = 0 swaps the first element with
	 * itself.
	 */
	private void shuffleArray(int[] source) {
		Random rnd = new Random();
		for (int i = source.length - 1; i >= 0; i--) {
			int index = rnd.nextInt(i + 1);
			// Simple swap
			int a = source[index];
			source[index] = source[i];
			source[i] = a;
		}
	}

	public void update(float deltaTime) {
		if (state == STATE_USER_WAIT) {
			checkButtonClick();
			checkCloseButtonClick();
		}

		// Two phases: until the opened box's animation reaches numberOfFramesInSelectedBox only
		// its clock advances, then all clocks advance together, so an unopened box's clock
		// measures time since the opened box finished.
		if (state == STATE_ANIMATING) {

			if (treasureBoxes[indexOfSelectedBox].frameNumber == numberOfFramesInSelectedBox) {
				for (int i = 0; i < animationTimeArray.length; i++) {
					animationTimeArray[i] += deltaTime;
				}

				// Track the frame of a box other than the selected one
				if (indexOfSelectedBox == 0) {
					frameNumber = (int) (animationTimeArray[1] / frameDuration);
				} else {
					frameNumber = (int) (animationTimeArray[0] / frameDuration);
				}

				// With 0.15 s frames, a clock of 1.4 s gives (int)(1.4 / 0.15) = 9, so the first
				// popup comes about 1.35 s after the opened box finishes; later plays wait for
				// frame 18, about 2.7 s.
				if (numberOfPlays == 1) {
					if (frameNumber == 9) {
						popUp.showPopUpWithText(stringToDisplay, secondString);
						playSound(Assets.musicBonusResult);
						state = STATE_SHOWING_POPUP;
					}
				} else if (frameNumber == 18) {
					popUp.showPopUpWithText(stringToDisplay, secondString);
					playSound(Assets.musicBonusResult);
					state = STATE_SHOWING_POPUP;
				}

			} else {
				// Only the opened box animates during the first phase.
				animationTimeArray[indexOfSelectedBox] += deltaTime;
			}
		}

		if (state == STATE_SHOWING_POPUP) {
			checkPopUpOkClick();
		}

	}

	private void checkPopUpOkClick() {
		if (Gdx.input.justTouched()) {
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			
			if (OverlapTester.pointInRectangle(popUp.getButtonSprite()
					.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				// A snake ends the round here; the statements below still run and reset this
				// screen object's state and boxes.
				if (rewardsArray[indexOfSelectedBox] == MINI_GAME_OVER) {
					endBonusRound();

				}

				state = STATE_USER_WAIT;

				// The prize joins the total only on confirmation, so endBonusRound above credits
				// the total without the current box; for a snake newMoneyWon is already 0 from the
				// previous reset.
				currentTotalMoneyWon += newMoneyWon;
				newMoneyWon = 0;

				changeArrayForNextRound();
				positionTreasureBoxes();

			}
		}

	}

	private void checkButtonClick() {
		if (Gdx.input.justTouched()) {
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			// The first matching rectangle wins and the method returns, so one tap opens at most
			// one box.
			for (int i = 0; i < 5; i++) {
				if (OverlapTester.pointInRectangle(touchAreas[i], touchPoint.x,
						touchPoint.y)) {

					state = STATE_ANIMATING;
					indexOfSelectedBox = i;
					// indexOfSelectedBox must be set first because showAnimationsGradually reads
					// it.
					showAnimationsGradually();
					showResultOfClick(i);
					numberOfPlays++;
					playSound(Assets.musicBonusBoxOpen);
					return;
				}

			}
		}
	}

	private void checkCloseButtonClick() {
		if (Gdx.input.justTouched()) {
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			
			if (OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(),
					touchPoint.x, touchPoint.y)) {
				endBonusRound();
			}
		}
	}

	private void endBonusRound() {
		// Credits the accumulated total to the player and passes a summary text to the game screen
		// before switching to it.
		PlayerInfo.getInsance().increaseMoneyWon(currentTotalMoneyWon);
		gameScreen.bonusRoundOver("Total Earned: " + currentTotalMoneyWon);
		game.setScreen(gameScreen);
	}

	private void showAnimationsGradually() {
		// Stop frame per reward type, read by update to end the opened box's own animation phase.
		switch (rewardsArray[indexOfSelectedBox]) {
		case MINI_GAME_OVER: // 18 frames
			numberOfFramesInSelectedBox = 18;
			break;
		case NORMAL_REWARD: // 4 frames
			numberOfFramesInSelectedBox = 4;

			break;
		case JUMOB_REWARD: // 5 frames
			numberOfFramesInSelectedBox = 5;
			
		}
	}

	private void showResultOfClick(int indexSelected) {

		// Both strings are cleared first, so a snake popup has an empty second line.
		stringToDisplay = "";
		secondString = "";

		switch ((rewardsArray[indexSelected])) {

		case MINI_GAME_OVER:
			stringToDisplay = "Oops! You got bit!";
			break;

		case NORMAL_REWARD:
			stringToDisplay = "Congrats!";
			secondString = "You won 100 coins!";
			newMoneyWon = 100;
			break;

		case JUMOB_REWARD:
			stringToDisplay = "Congrats!";
			secondString = "You won 500 coins!";
			newMoneyWon = 500;
			break;

		}
	}

	private void changeArrayForNextRound() {
		// Before five plays, each confirmed round turns one 100-coin box into a snake: after the
		// first round the boxes hold three 100-coin, one 500-coin and one snake, and after four
		// rounds only the 500-coin box remains among four snakes.
		if (numberOfPlays < 5) {
			replaceNormalByGameOver();
		}

		shuffleArray(rewardsArray);
	}

	private void replaceNormalByGameOver() {
		// Only the first 100-coin box found is converted; if none remain nothing changes.
		for (int i = 0; i < 5; i++) {
			if (rewardsArray[i] == NORMAL_REWARD) {
				rewardsArray[i] = MINI_GAME_OVER;
				break;
			}

		}
	}

	/**
	 * Each box draws the key frame for its own clock in non-looping mode; the popup is drawn only
	 * while awaiting confirmation, and the running total is centered in a 200-pixel-wide area.
	 */
	public void render(SpriteBatch spriteBatch, float deltaTime) {
		
		spriteBatch.begin();

		treasureBackground.draw(spriteBatch);
		closeButton.draw(spriteBatch);

		for (int i = 0; i < 5; i++) {

			treasureBoxes[i].getKeyFrame(animationTimeArray[i], GenericAnimation.ANIMATION_NONLOOPING).draw(
					spriteBatch);

		}

		if (state == STATE_SHOWING_POPUP) {
			popUp.draw(spriteBatch);
		}

		Assets.fontNew
				.drawWrapped(spriteBatch, ("" + currentTotalMoneyWon), 490, 45,
						200, BitmapFont.HAlignment.CENTER);

		spriteBatch.end();

	}

	/**
	 * No music starts here; update plays the box and result sounds.
	 */
	@Override
	public void initMusic() {
		
		
	}

	


}
