package com.velneto.hotforeveryone.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ProgressBar {
	private Sprite sprite;
	private float currentWidth = 0;
	private Texture texture;
	private final float ASSET_WIDTH;
	private final float ASSET_HEIGHT;
	/**
	 * Must be non-zero. A zero value makes the remainder below NaN.
	 */
	private float MAX_VALUE; // value at which the bar is drawn full

	/**
	 * Progress Bar that looks at a sprite's assets and uses that to draw
	 * itself. Updates the drawn width of the sprite according to the value.
	 * The texture is drawn increasingly to the right hand side.
	 * 
	 * @param sprite
	 *            - sprite whose texture we shall use
	 * @param MAX_VALUE
	 *            - the max value used to update the progress of the Bar
	 */
	public ProgressBar(Sprite sprite, float MAX_VALUE) {
		this.sprite = sprite;
		this.texture = sprite.getTexture();
		this.ASSET_WIDTH = sprite.getRegionWidth();
		this.ASSET_HEIGHT = sprite.getRegionHeight();
		this.MAX_VALUE = MAX_VALUE;

	}

	/**
	 * Update the bar width from the given value, replacing the max value
	 * with the one passed.
	 * 
	 */
	public void update(long value, long MAX_VALUE) {
		// This replaces the stored maximum, which the one-argument update uses afterwards.
		this.MAX_VALUE = MAX_VALUE;
		

		// Whole multiples other than zero draw a full bar instead of wrapping to empty. With a max
		// of 100, a value of 200 is full, 250 is half, and 0 is empty.
		if(value%this.MAX_VALUE == 0 && value!=0){
		currentWidth = ASSET_WIDTH;
		}
		else{
			float temp = (float) value % this.MAX_VALUE;
			temp = temp / this.MAX_VALUE;
			currentWidth = ASSET_WIDTH * temp;
		}
	}
	public void update(long value) {	
		if(value%this.MAX_VALUE == 0 && value!=0){
		currentWidth = ASSET_WIDTH;
		}
		else{
			float temp = (float) value % this.MAX_VALUE;
			temp = temp / this.MAX_VALUE;
			currentWidth = ASSET_WIDTH * temp;
		}
	}
	

	public void draw(SpriteBatch batcher) {
		drawSprite(sprite, batcher);
	}

	/**
	 * Only the first currentWidth pixels of the region are drawn, at the sprite's position, so the
	 * bar fills from left to right at unscaled size.
	 */
	private void drawSprite(Sprite sprite, SpriteBatch batcher) {
		// Actual bounding rectangle of sprite
		batcher.draw(texture, this.sprite.getBoundingRectangle().x, this.sprite.getBoundingRectangle().y,
				0, 0, currentWidth, ASSET_HEIGHT, 1, 1, 0,
				this.sprite.getRegionX(), this.sprite.getRegionY(),
				(int) currentWidth, this.sprite.getRegionHeight(), false, false);
	}

}
