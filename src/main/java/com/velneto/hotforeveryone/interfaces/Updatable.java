/*
 * Per-frame contract: advance state by an elapsed delta and draw into a SpriteBatch.
 */
package com.velneto.hotforeveryone.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Updatable {
    void update(float delta);
    void render(SpriteBatch batch);
}
