/*
 * Shows the pay-line table with a close button; a tap inside the close button's bounds returns to
 * the game screen given to the constructor.
 */
package com.velneto.hotforeveryone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.utils.OverlapTester;

public class PayTableScreen extends MyScreen {

	
	private GameScreen gameScreen;
	/**
	 * payLines is the shared asset sprite, while the close button is a new sprite placed at (735,
	 * 435).
	 */
	private Sprite payLines;
	private Sprite closeButton;
	private Vector3 touchPoint;


	
	public PayTableScreen(MyGame game,GameScreen gameScreen, Screen_Names nameScreen) {
		super(game,nameScreen);
		this.gameScreen = gameScreen;
		payLines = Assets.payLines;
		closeButton =  new Sprite(Assets.closeButton);
		closeButton.setPosition(735, 435);
		touchPoint = new Vector3();
		
	}

	
	
	public void update(float deltaTime) {
		if(Gdx.input.justTouched()){
			// Taps are converted from screen to camera coordinates before the bounds test; touches
			// elsewhere are ignored.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			 if(OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)){
				 game.setScreen(gameScreen);
				 return;
			 }
		}
	}

	
	public void render(SpriteBatch spriteBatch, float deltaTime) {
		
		spriteBatch.begin();
		// Background first so the close button is drawn over it.
		payLines.draw(spriteBatch);
		closeButton.draw(spriteBatch);
		
		spriteBatch.end();
		
		
	}



	@Override
	public void initMusic() {
		
		
	}

}
