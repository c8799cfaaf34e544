package com.velneto.hotforeveryone.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.screens.GameScreen;

/**
 * Its drawn state follows the game screen's state, but hit testing always uses the normal sprite's
 * bounds.
 */
public class ButtonNonAnimated {
	private Sprite normalButtonSprite, onClickButtonSprite;
	private boolean isButtonDown = false;
	private GameScreen gameScreen;
	
	private Camera cam;
	private Vector3 touchPoint;
	
	/**
	 * Non-animated button constructor
	 * @param gameScreen Screen whose state and camera the button uses
	 * @param normalButtonSprite Button sprite when it's in the normal state
	 * @param onClickButtonSprite Button sprite when it's been clicked
	 */
	public ButtonNonAnimated(GameScreen gameScreen, Sprite normalButtonSprite, Sprite onClickButtonSprite) {

		this.normalButtonSprite = normalButtonSprite;
		this.onClickButtonSprite = onClickButtonSprite;
		
		this.gameScreen = gameScreen;			
		// the screen's camera is used to unproject touches
		this.cam = gameScreen.cam;
		this.touchPoint = new Vector3();
	}
	
	public void update() {
		// The rolling state shows the pressed sprite. Because this runs every update, it overrides
		// refresh() and changeButtonState().
		if(this.gameScreen.state == GameScreen.STATE_SLOT_ROLLING){
			isButtonDown = true;
		}	
		else{
			isButtonDown = false;
		}
	}
	
	public void draw(SpriteBatch batcher) {
		// draw the sprite for the current state
		if (isButtonDown) {
		onClickButtonSprite.draw(batcher);
		} else {
			normalButtonSprite.draw(batcher);
		}
	}
	
	/**
	 * Call to check whether or not the button has been pressed.
	 * 
	 * @return boolean that indicates that the button has been pressed
	 */
	public boolean checkForButtonPress() {
		// This is true only on the frame the touch starts, so holding a finger down does not
		// repeat the press.
		if (Gdx.input.justTouched()) {
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if(OverlapTester.pointInRectangle(normalButtonSprite.
					getBoundingRectangle(),touchPoint.x,touchPoint.y)){
				return true;
			}						
		}
		return false;
	}
	public void refresh(){
		// resets the button to its normal state
		isButtonDown = false;
	}
	/**
	 * This flips the pressed look. The next update() resets it from the screen state.
	 */
	public void changeButtonState(){
		if(isButtonDown){
			isButtonDown = false;
		}
		else{
			isButtonDown = true;
		}			
	}
	
}
