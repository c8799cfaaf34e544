/*
 * Runs a single spin of a prize wheel with six coin amounts. Tapping the spin button, when
 * PlayerInfo allows it, uses up that availability, saves the time, picks a random slot and starts
 * a 5.5-second rotation tween on the shared wheel sprite. The tween's completion callback shows
 * the win, adds the coins and resumes gameplay music if music is on. Confirming the popup, or
 * tapping close, leaves for the game screen, or for a new level selection screen when none was
 * given.
 */
package com.velneto.hotforeveryone.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Circ;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.architecture.Game;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.ManageUserData;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.objects.PopUp;
import com.velneto.hotforeveryone.utils.GenericSpriteAccessor;
import com.velneto.hotforeveryone.utils.OverlapTester;

import java.util.Random;

public class SpinningWheelScreen extends MyScreen{

	private static final int STATE_NOT_ROLLING = 0;
	private static final int STATE_ROLLING = 1;
	
	/**
	 * Set to STATE_ROLLING when a spin starts and back on popup confirmation; while rolling, taps
	 * are ignored until isSpinningComplete.
	 */
	private int state = STATE_NOT_ROLLING;
	
	private GameScreen gameScreen;
	
	
	// This array stores the reward values associated with each one of the spinningWheelSlots (Spinning wheel has 6 slot, each slot contains a reward (50 coin, 100 coin,..)
	private int[] rewardsArray = new int[] {50,100,250,500,750,1000};

	


	/**
	 * Set by the tween callback, which runs outside update, so update knows the popup can now be
	 * confirmed.
	 */
	private boolean isSpinningComplete = false;

	/**
	 * Index of the reward slot which won.
	 */
	private int rewardIndex;

	// Random instance used to generate the reward win.
	private final Random rand = new Random();

	// Touch point used to check for collision between user and buttons.
	public final Vector3 touchPoint = new Vector3();

	// Sprites used to hold the appropriate images.
	private Sprite spinningScreenBackground =  Assets.spinningScreenBackground;
	public Sprite closeButtonSpinningScreen =  Assets.closeButtonSpinningScreen;
	public Sprite wheelSpinButton =  Assets.wheelSpinButton;
	public Sprite wheelText =  Assets.wheelText;

	/**
	 * These fields reference shared Assets sprites, so the wheel's rotation carries over between
	 * instances of this screen and is the base of the next spin.
	 */
	public Sprite theWheel = Assets.theWheel;
	

	private PopUp popUp;
	private TweenCallback spinCompleteCallBack;

	
	public SpinningWheelScreen(MyGame game,GameScreen gameScreen,Screen_Names screenName) {
		super(game,screenName);
		theWheel.setPosition(225, -100);
		this.gameScreen = gameScreen;
		
		
		popUp = new PopUp();
		
		
		// Created once and reused by every spin; it reads rewardIndex, which generateRandomReward
		// sets before the tween starts.
		spinCompleteCallBack = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if(type == TweenCallback.COMPLETE){
					popUp.showPopUpWithText("Congrats you win:","+"+ rewardsArray[rewardIndex]);
					PlayerInfo.getInsance().addMoney(rewardsArray[rewardIndex]);
					
					if(GameValues.isMusicOn){
						Assets.gamePlayMusic.play();
					}
					isSpinningComplete = true;
				}
			}

		};
	}
	
	public void update(float deltaTime) {
		
		switch(state){
			// While not rolling, the close, spin and popup tests all see the same touch.
			case(STATE_NOT_ROLLING):
				checkForCloseButtonClick();
				checkForSpinButtonClick();
				checkForPopUpOkPressed();
				break;
			case(STATE_ROLLING):
				if(isSpinningComplete){
					checkForPopUpOkPressed();
				}
				break;	
		}
		
		

	}

	public void render(SpriteBatch spriteBatch, float deltaTime) {
		spriteBatch.begin();
		spinningScreenBackground.draw(spriteBatch);
		closeButtonSpinningScreen.draw(spriteBatch);
		theWheel.draw(spriteBatch);
		wheelSpinButton.draw(spriteBatch);
		wheelText.draw(spriteBatch);
		popUp.draw(spriteBatch);
		Assets.fontNew.draw(spriteBatch, (""+PlayerInfo.getInsance().getTotalMoney()),150,470);
		spriteBatch.end();
		
	}
	
	private void checkForCloseButtonClick(){
		if(Gdx.input.justTouched()){
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			 if(OverlapTester.pointInRectangle(closeButtonSpinningScreen.getBoundingRectangle(), touchPoint.x, touchPoint.y)){
				 if(gameScreen!=null){
					 game.setScreen(gameScreen);
				 }else{
					 game.setScreen(new LevelSelectionScreen(game,Screen_Names.LEVEL_SELECTOR));
				 }
				
				 return;
			 }
		}
	}

	private void checkForSpinButtonClick(){
		if(Gdx.input.justTouched()){
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			 if(OverlapTester.pointInRectangle(wheelSpinButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)){
				 // Availability is consumed and the use time saved before the spin starts; when
				 // unavailable only a message popup is shown.
				 if(PlayerInfo.getInsance().isSpinningWheelUseAvailable()){
					 PlayerInfo.getInsance().setIsSpinningWheelUseAvailableToFalse();
					 ManageUserData.getInstance().saveTimeOfLastSpinWheelUse();
					 state = STATE_ROLLING;
					 // rewardIndex must be chosen before createSpinningTween, which aims the wheel
					 // at it.
					 generateRandomReward();
					 createSpinningTween();
					 Assets.stopAllMusic();
					 playSound(Assets.musicSpinning1);
				 }else{
					 popUp.showPopUpWithText("Sorry! Not Available");

				 }
				 
				
				 return;
			 }
		}
	}
	
	
	private void checkForPopUpOkPressed() {
		if(Gdx.input.justTouched()){
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			 if(OverlapTester.pointInRectangle(popUp.getButtonSprite().getBoundingRectangle(), touchPoint.x, touchPoint.y)){
				 // Confirming returns the state to not rolling and clears the popup before
				 // switching screens.
				 state = STATE_NOT_ROLLING;
				 popUp.refresh();
				 
				 if(gameScreen!=null){
					 game.setScreen(gameScreen);
				 }else{
					 game.setScreen(new LevelSelectionScreen(game,Screen_Names.LEVEL_SELECTOR));
				 }
				
				 return;
			 }
		}
	}
	
	/**
	 * Generates the reward won by the user.
	 */
	private void generateRandomReward() {

		// Index 0-5, each of the six rewards equally likely.
		rewardIndex  = rand.nextInt(rewardsArray.length);
		
		System.out.println("Reward won: "+rewardsArray[rewardIndex]);
	}

	/**
	 * Creates and starts the spinning wheel tween.
	 */
	private void createSpinningTween() {
		System.out.println("Current rotation: " + theWheel.getRotation());

		// The target subtracts 20 full turns (7200 degrees), removes the partial turn given by
		// rotation % 360 and adds (rewardIndex + 1) * 60, so the wheel ends at an angle equivalent
		// to (rewardIndex + 1) * 60 modulo 360. Example: from 0 with rewardIndex 2 the target is
		// -7200 + 3 * 60 = -7020, which is 180 modulo 360; a second spin from -7020, where -7020 %
		// 360 = -180, with rewardIndex 0 targets -7020 - 7200 + (1 + 3) * 60 = -13980, which is 60
		// modulo 360.
		Timeline.createSequence().beginParallel()
		.push(Tween.to(theWheel, GenericSpriteAccessor.ROTATION, 5.5f)
				.target((theWheel.getRotation() - 7200 + (((rewardIndex+1) - (theWheel.getRotation() % 360 / 60)) * 60)))
				.ease(Circ.INOUT)).setCallbackTriggers(TweenCallback.COMPLETE)
		.setCallback(spinCompleteCallBack).end().start(Game.tweenManager);
	}

	/**
	 * No music starts here; the spin plays its own sound and the callback restarts gameplay music.
	 */
	@Override
	public void initMusic() {}
}
