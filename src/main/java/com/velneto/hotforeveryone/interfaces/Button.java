/*
 * ButtonDetail pairs a sprite with an id and passes a click to its Button callback only when the
 * click point lies inside the sprite's bounding rectangle. The id is passed along so one callback
 * can serve several buttons.
 */
package com.velneto.hotforeveryone.interfaces;

import com.badlogic.gdx.graphics.g2d.Sprite;

public interface Button {
    enum ButtonTypes {
        play, pause, menu
    }

    void onclick(float x, float y, int id);

    class ButtonDetail implements Clickable {
        final int id;
        final Sprite sprite;
        final Button callback;

        public ButtonDetail(Button callback, int id, Sprite sprite) {
            this.id = id;
            this.sprite = sprite;
            this.callback = callback;
        }

        @Override
        public void onClick(float x, float y) {
            if (sprite.getBoundingRectangle().contains(x, y)) {
                callback.onclick(x, y, id);
            }
        }

    }
}
