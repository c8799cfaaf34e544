/*
 * Modal settings pop-up for the level selection screen. It stays hidden until showSettings is
 * called, then draws a background, a close button and music and sound toggles whose on or off icon
 * follows the global GameValues flags. The screen passes each touch into update, which hit-tests
 * the close, music and sound buttons in that order and flips the matching flag. Closing hides the
 * panel and returns the screen to its normal state. Both update and draw return at once while the
 * panel is hidden.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.screens.LevelSelectionScreen;
import com.velneto.hotforeveryone.utils.OverlapTester;

public class SettingsPanel {

    private boolean isVisible = false;


    /**
     * Only the on sprites are hit-tested. Each off sprite is built and moved the same way as its
     * on sprite, so the tap area covers whichever icon is showing.
     */
    private Sprite musicOnButton = new Sprite(Assets.settingsMusicOn);
    private Sprite musicOffButton = new Sprite(Assets.settingsMusicOff);

    private Sprite soundOnButton = new Sprite(Assets.settingsMusicOn);
    private Sprite soundOffButton;

    private Sprite background;
    private Sprite closeButton;

    public SettingsPanel () {

        // sound options sit one row below the music options
        soundOnButton.setY(soundOnButton.getY() - 65.0f);

        soundOffButton = new Sprite(Assets.settingsMusicOff);

        soundOffButton.setY(soundOffButton.getY() - 65.0f);

        background = new Sprite(Assets.settingsPopUp);

        closeButton = new Sprite(Assets.closeButton);

        closeButton.setPosition(650, 410);

    }

    public void update (Vector3 touchPoint, LevelSelectionScreen screen) {
        if (!isVisible) {
            return;
        }

        if (OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

            isVisible = false;

            screen.state = LevelSelectionScreen.STATE_NORMAL;

        } else if (OverlapTester.pointInRectangle(musicOnButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

            if(GameValues.isMusicOn) {

                Assets.stopMusic();

                GameValues.isMusicOn = false;

            } else {

                // The guard keeps re-enabling music from restarting a track that is still playing.
                if (!Assets.menuMusic.isPlaying()) {

                    Assets.menuMusic.play();
                }

                GameValues.isMusicOn = true;
            }

        } else if (OverlapTester.pointInRectangle(soundOnButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

            if(GameValues.isSoundOn) {

                Assets.stopSounds();

                GameValues.isSoundOn = false;

            } else {

                // Turning sound back on only sets the flag; no sound is started here.
                GameValues.isSoundOn = true;
            }
        }
    }

    public void draw (SpriteBatch batch) {
        if (!isVisible) {
            return;
        }

        background.draw(batch);
        closeButton.draw(batch);

        if (GameValues.isMusicOn) {

            musicOnButton.draw(batch);

        } else {

            musicOffButton.draw(batch);
        }

        if (GameValues.isSoundOn) {

            soundOnButton.draw(batch);

        } else {

            soundOffButton.draw(batch);
        }
    }

    public void showSettings () {
        isVisible = true;
    }
}
