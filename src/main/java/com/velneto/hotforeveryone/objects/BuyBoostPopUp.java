/*
 * Shows a modal shop where the player picks one of three boost packs and then confirms with a
 * separate buy button. GameScreen calls showPopUp to open it, then update and draw every frame;
 * both do nothing while isVisible is false. A touch on the close sprite hides the pop-up and
 * clears the choice. The pick is held in boostPackSelected between frames. A confirm takes the
 * price from PlayerInfo and passes the multiplier to the screen's boost manager.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.utils.ButtonNonAnimated;
import com.velneto.hotforeveryone.utils.OverlapTester;

public class BuyBoostPopUp {
    private GameScreen gameScreen;
    private Camera cam;
    /**
     * Reused for every touch; unproject overwrites it in place, so no vector is allocated per
     * frame.
     */
    private Vector3 touchPoint;
    private Sprite background;
    private Sprite closeButton;
    private ButtonNonAnimated twoXBuy;
    private ButtonNonAnimated fiveXBuy;
    private ButtonNonAnimated tenXBuy;
    private ButtonNonAnimated buyBoost;
    /**
     * Coin cost of each pack. A purchase only goes through when PlayerInfo's total money is at
     * least this amount.
     */
    private static final int BOOST_TWO_PRICE = 100;
    private static final int BOOST_FIVE_PRICE = 250;
    private static final int BOOST_TEN_PRICE = 500;
    /**
     * Ids stored in boostPackSelected, where 0 means no pack is chosen. They are separate from the
     * multipliers 2, 5 and 10 that are passed to buyBoost.
     */
    private static final int BOOST_TWO_X = 1;
    private static final int BOOST_FIVE_X = 2;
    private static final int BOOST_TEN_X = 3;
    private int boostPackSelected = 0;
    public boolean isVisible = false;

    public BuyBoostPopUp(GameScreen gameScreen)
    {
        this.gameScreen = gameScreen;
        cam = gameScreen.cam;
        touchPoint = new Vector3();
        background = new Sprite(Assets.buyBoostBackground);

        closeButton = new Sprite(Assets.closeButton);
        closeButton.setPosition(645, 400);

        twoXBuy = new ButtonNonAnimated(gameScreen, Assets.twoXBuyNormal, Assets.twoXBuyClicked);
        fiveXBuy = new ButtonNonAnimated(gameScreen, Assets.fiveXBuyNormal, Assets.fiveXBuyClicked);
        tenXBuy = new ButtonNonAnimated(gameScreen, Assets.tenXBuyNormal, Assets.tenXBuyClicked);
        buyBoost = new ButtonNonAnimated(gameScreen, Assets.buyBoostNormal, Assets.buyBoostClicked);
    }

    public void update()
    {
        // A hidden pop-up ignores all input, so its buttons cannot fire underneath other screens.
        if(!isVisible)
            return;
        if(Gdx.input.justTouched()) {
            // Converts the touch from screen pixels into the camera's world space, so it can be
            // compared with the sprites' rectangles.
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // refresh also resets the selection to 0 and resets all four buttons, so a reopened
            // pop-up starts with nothing chosen.
            if (OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                // Close the pop up.
                refresh();
            }
        }

        // The else-if chain handles at most one button per frame. Every button is refreshed before
        // the pressed pack button is toggled, so only the newest pick stays in its changed state.
        if( twoXBuy.checkForButtonPress()) {
            refreshButtons();
            twoXBuy.changeButtonState();
            boostPackSelected = BOOST_TWO_X;
        } else if (fiveXBuy.checkForButtonPress()) {
            refreshButtons();
            fiveXBuy.changeButtonState();
            boostPackSelected = BOOST_FIVE_X;
        } else if(tenXBuy.checkForButtonPress()) {
            refreshButtons();
            tenXBuy.changeButtonState();
            boostPackSelected = BOOST_TEN_X;
        } else if(buyBoost.checkForButtonPress()) {
            // Pressing buy with nothing chosen does nothing, so no money can be spent on pack 0.
            if(boostPackSelected != 0) {
                buyBoost.changeButtonState();

                switch (boostPackSelected) {
                    // Example: with pack 1 chosen and 120 coins, 100 is taken, buyBoost(2) runs
                    // and 20 coins remain. With 80 coins nothing happens and the pop-up stays
                    // open.
                    case BOOST_TWO_X:
                        // If enough money
                        if(PlayerInfo.getInsance().getTotalMoney() >= BOOST_TWO_PRICE) {
                            PlayerInfo.getInsance().decreaseMoney(BOOST_TWO_PRICE);
                            gameScreen.boostManager.buyBoost(2);
                            // The pop-up is hidden only after a successful purchase; when money is
                            // short it stays open with the choice intact.
                            isVisible = false;
                        }
                        break;
                    case BOOST_FIVE_X:
                        if(PlayerInfo.getInsance().getTotalMoney() >= BOOST_FIVE_PRICE) {
                            PlayerInfo.getInsance().decreaseMoney(BOOST_FIVE_PRICE);
                            gameScreen.boostManager.buyBoost(5);
                            isVisible = false;
                        }
                        break;
                    case BOOST_TEN_X:
                        if(PlayerInfo.getInsance().getTotalMoney() >= BOOST_TEN_PRICE) {
                            PlayerInfo.getInsance().decreaseMoney(BOOST_TEN_PRICE);
                            gameScreen.boostManager.buyBoost(10);
                            isVisible = false;
                        }
                        break;
                }
            }
        }

    }

    public void draw(SpriteBatch batch)
    {
        if(!isVisible)
            return;
        background.draw(batch);
        closeButton.draw(batch);
        twoXBuy.draw(batch);
        fiveXBuy.draw(batch);
        tenXBuy.draw(batch);
        buyBoost.draw(batch);
    }

    private void refresh()
    {
        isVisible = false;
        boostPackSelected = 0;
        refreshButtons();
    }

    private void refreshButtons()
    {
        twoXBuy.refresh();
        fiveXBuy.refresh();
        tenXBuy.refresh();
        buyBoost.refresh();
    }

    public void showPopUp()
    {
        // Opening resets the button states but leaves boostPackSelected as it was.
        isVisible = true;
        refreshButtons();
    }
}
