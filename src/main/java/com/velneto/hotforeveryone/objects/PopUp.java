/*
 * Shows a general message pop-up that grows in from zero scale and then shows one or two lines of
 * text. When the text is one of the shared constants, it also shows a pair of matching slot icons.
 * Callers use a showPopUpWithText overload, which calls refresh, sets the text and starts the
 * tween on Game.tweenManager. The tween's completion callback sets showText, so the text only
 * appears after the scaling finishes.
 */
package com.velneto.hotforeveryone.objects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.architecture.Game;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.RandomSlotGenerator;
import com.velneto.hotforeveryone.utils.GenericSpriteAccessor;

public class PopUp {
    /**
     * draw compares displayString with these constants by reference, so the icons only show when a
     * caller passes these exact fields.
     */
    public static String STRING_BONUS_ROUND = "Bonus Round!";
    public static String STRING_JACKPOT = "Jackpot!";
    public boolean isVisible = false;
    private boolean showText = false;
    private String displayString = "Nothing to show";
    private String secondDisplayString;
    private Sprite popUpBackground;
    private Sprite okButton;
    private TweenCallback popUpCallBack;
    private Sprite jackpotPieceOne;
    private Sprite jackpotPieceTwo;
    private Sprite bonusPieceOne;
    private Sprite bonusPieceTwo;

    public PopUp() {
        popUpBackground = Assets.popUpBackground;
        okButton = Assets.popUpOkButton;

        // The icon sprites are created only when the square textures are already loaded; otherwise
        // they stay null.
        if(Assets.squareTextureArrayList != null) {
            jackpotPieceOne = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_JACKPOT));
            jackpotPieceOne.setPosition(150, 190);

            jackpotPieceTwo = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_JACKPOT));
            jackpotPieceTwo.setPosition(535, 190);

            bonusPieceOne = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_BONUS));
            bonusPieceOne.setPosition(135, 190);

            bonusPieceTwo = new Sprite(Assets.squareTextureArrayList.get(RandomSlotGenerator.TYPE_BONUS));
            bonusPieceTwo.setPosition(550, 190);
        }

        // Create a new popup callback.
        popUpCallBack = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source)
            {
                // Other callback events are ignored; only completion reveals the text.
                if (type == TweenCallback.COMPLETE) {
                    showPopUpText();
                }
            }
        };
    }

    /**
     * This method offsets the show text  a little so that the text is only updated after the pop up
     * has been completely displayed.
     */
    private void showPopUpText()
    {
        showText = true;
    }

    public void update(float dt) {
        // Nothing is animated here; the tween manager drives the scaling.
        if (!isVisible)
            return;
    }

    public void draw(SpriteBatch batch) {
        if(!isVisible)
            return;

        popUpBackground.draw(batch);
        okButton.draw(batch);
        if(showText)
        {
            // refresh sets the "" literal, so after the single-text overload this test fails and
            // the one centred line at y 270 is drawn instead of two lines.
            if( secondDisplayString != "") {
                Assets.fontPopUp.drawWrapped(batch, displayString, 140, 300, 500, BitmapFont.HAlignment.CENTER);
                Assets.fontPopUp.drawWrapped(batch, secondDisplayString, 140, 250, 500, BitmapFont.HAlignment.CENTER);
            } else {
                Assets.fontPopUp.drawWrapped(batch, displayString, 140, 270, 500, BitmapFont.HAlignment.CENTER);
            }

            if ( displayString == STRING_JACKPOT) {
                jackpotPieceOne.draw(batch);
                jackpotPieceTwo.draw(batch);
            } else if (displayString == STRING_BONUS_ROUND) {
                bonusPieceOne.draw(batch);
                bonusPieceTwo.draw(batch);
            }
        }
    }

    public void showPopUpWithText(String displayText)
    {
        refresh();
        displayString = displayText;
        // refresh is called first, so the scales are already 0 and showText is false when the
        // tween starts.
        isVisible = true;
        popUpTween();
        // Only this overload plays the pop-up sound; the two-line version is silent.
        if(GameValues.isSoundOn)
            Assets.musicPopUp2.play();
    }

    public void showPopUpWithText(String firstText, String secondText)
    {
        refresh();
        displayString = firstText;
        secondDisplayString = secondText;
        isVisible = true;
        popUpTween();
    }

    public void popUpTween()
    {
        // Both sprites scale from 0 to 1 in parallel over 0.5 seconds. The callback fires once,
        // when the whole timeline completes.
        Timeline.createSequence().beginParallel()
                // Push all the animations (SCALE_XY scales both axes).
                .push(Tween.to(getButtonSprite(), GenericSpriteAccessor.SCALE_XY, 0.5f).target(1f, 1f))
                .push(Tween.to(getSprite(), GenericSpriteAccessor.SCALE_XY, 0.5f).target(1f, 1f))
                .setCallbackTriggers(TweenCallback.COMPLETE).setCallback(popUpCallBack)
                .end().start(Game.tweenManager);
    }

    public Sprite getSprite() { return popUpBackground; }

    public Sprite getButtonSprite() { return okButton; }

    /**
     * Scale 0 makes the sprites invisible until the next tween grows them again, and the cleared
     * second line returns draw to the one-line layout.
     */
    public void refresh() {
        showText = false;
        isVisible = false;
        popUpBackground.setScale(0);
        okButton.setScale(0);
        secondDisplayString = "";
    }
}
