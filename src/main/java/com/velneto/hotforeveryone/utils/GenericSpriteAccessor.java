/*
 * Lets the tween engine animate sprites. getValues copies the current values of one property group
 * into the array and returns how many it wrote. setValues writes the interpolated values back. The
 * tween type constants select the group.
 */
package com.velneto.hotforeveryone.utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class GenericSpriteAccessor<T extends Sprite> implements TweenAccessor<T> {
	
	public static final int POS_XY = 1;
	/**
	 * CPOS_XY tweens the sprite's centre: getValues adds half the width and height and setValues
	 * subtracts them, so a 100 by 50 sprite at (10,20) reports (60,45).
	 */
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	@Override
	public int getValues(T target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case CPOS_XY:
			returnValues[0] = target.getX() + target.getWidth()/2;
			returnValues[1] = target.getY() + target.getHeight()/2;
			return 2;
		case SCALE_XY:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;
		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;
		case OPACITY:
			returnValues[0] = target.getColor().a;
			return 1;
		case TINT:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			return 3;
		default:
			// -1 marks an unknown tween type; setValues ignores such types.
			return -1;
		}
	}

	@Override
	public void setValues(T target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case CPOS_XY:
			target.setPosition(newValues[0] - target.getWidth()/2, newValues[1] - target.getHeight()/2);
			break;
		case SCALE_XY:
			target.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		case OPACITY:
			// Only alpha changes; red, green and blue are kept from the current colour.
			Color oldcolor1 = target.getColor();
			oldcolor1.set(oldcolor1.r, oldcolor1.g, oldcolor1.b, newValues[0]);
			target.setColor(oldcolor1);
			break;
		case TINT:
			Color oldcolor2 = target.getColor();
			// Tint keeps the current alpha, so opacity and tint tweens write separate channels and
			// don't overwrite each other.
			oldcolor2.set(newValues[0], newValues[1], newValues[2], oldcolor2.a);
			target.setColor(oldcolor2);
			break;
		default:
			break;
		}
	}

}
