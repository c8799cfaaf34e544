/*
 * Shows a level-up pop-up with a slowly spinning background and the player's new level, max single
 * bet and max bet lines. GameScreen calls showPopUp, then update and draw each frame. A touch on
 * the close sprite hides it and calls gameScreen.manageNextConditionFlow to continue the game
 * flow.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.utils.OverlapTester;

public class LevelUpPopUp {
    private boolean isVisible = false;
    private GameScreen gameScreen;
    private Camera cam;
    private Vector3 touchPoint;
    private Sprite background;
    private Sprite popUp;
    private Sprite closeButton;

    public LevelUpPopUp(GameScreen gameScreen)
    {
        this.gameScreen = gameScreen;
        cam = gameScreen.cam;
        touchPoint = new Vector3();
        // These are the shared sprites held by Assets, so the 1.2 scale, the y of -160 and the
        // rotation persist on those objects for the whole run.
        background = Assets.levelUpPopUpBackground;
        background.setScale(1.2f, 1.2f);
        background.setY(-160);

        popUp = Assets.levelUpPopUp;
        closeButton = Assets.levelUpPopUpClose;
    }

    public void update()
    {
        if(!isVisible)
            return;

        // The background rotates 2 degrees per update call, so its speed follows the frame rate:
        // 60 calls turn it 120 degrees.
        background.setRotation(background.getRotation() - 2);

        // Check if close button is clicked.
        if(Gdx.input.justTouched())
        {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Close the pop up.
            if(OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                isVisible = false;
                // Hides the pop-up before handing control back, so the next step is not hidden
                // again on a later frame.
                gameScreen.manageNextConditionFlow();
            }
        }
    }

    public void draw(SpriteBatch batch)
    {
        if(!isVisible)
            return;
        background.draw(batch);
        popUp.draw(batch);
        closeButton.draw(batch);
        // "+250" is fixed text; the other three values are read from PlayerInfo on every draw.
        Assets.fontPopUp.drawWrapped(batch, "+250", 75, 275, 500, BitmapFont.HAlignment.CENTER);
        Assets.fontPopUp.drawWrapped(batch, "" +PlayerInfo.getInsance().getMaxSingleBet(), 375, 225, 500, BitmapFont.HAlignment.CENTER);
        Assets.fontPopUp.drawWrapped(batch, "" +PlayerInfo.getInsance().getMaxBetLines(), 375, 300, 500, BitmapFont.HAlignment.CENTER);
        Assets.fontBig.drawWrapped(batch, "" +PlayerInfo.getInsance().getUserLevel(), 235, 388, 500, BitmapFont.HAlignment.CENTER);
    }

    public void showPopUp()
    {
        // The sound plays only when sound is on; the pop-up is shown either way.
        if(GameValues.isSoundOn)
            Assets.musicLevelUp.play();
        isVisible = true;
    }
}
