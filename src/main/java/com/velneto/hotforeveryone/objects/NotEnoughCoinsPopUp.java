/*
 * Shows a pop-up for when the player lacks coins, with a free-coins button and a close button. The
 * caller polls checkButtonPressed, which returns true only on the frame the close button hides it.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.chartboost.sdk.Chartboost;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.utils.OverlapTester;

public class NotEnoughCoinsPopUp {
    public boolean isVisible = false;
    private GameScreen gameScreen;
    private Camera cam;
    private Vector3 touchPoint;
    private Sprite popUpBackgournd;
    private Sprite freeButton;
    private Sprite closeButton;

    public NotEnoughCoinsPopUp(GameScreen gameScreen)
    {
        this.gameScreen = gameScreen;
        cam = gameScreen.cam;
        touchPoint = new Vector3();
        // Both sprites are used straight from Assets, so their positions are set elsewhere. Only
        // the close button is a new copy placed here.
        popUpBackgournd = Assets.notEnoughCoinsPopUp;
        freeButton = Assets.freeCoinsPopUpButton;
        closeButton = new Sprite(Assets.closeButton);
        closeButton.setPosition(595, 375);
    }

    public void draw(SpriteBatch batch)
    {
        if(!isVisible)
            return;
        popUpBackgournd.draw(batch);
        freeButton.draw(batch);
        closeButton.draw(batch);
    }

    /**
     * Checks the free coins button, which asks for a video and keeps the pop-up, and the close
     * button.
     * @return true if the close button was pressed
     */
    public boolean checkButtonPressed()
    {
        // The free button is tested first, so a touch inside both rectangles asks for the video
        // and keeps the pop-up open.
        if(Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if(OverlapTester.pointInRectangle(freeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                Chartboost.showRewardedVideo("GItem Store");
            } else if(OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                isVisible = false;
                return true;
            }
        }
        return false;
    }
}
