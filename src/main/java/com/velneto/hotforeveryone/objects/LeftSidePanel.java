/*
 * Runs a slide-in side panel that lists collectibles, showing a black version of each item until
 * PlayerInfo's collected array marks it as owned. Owned items get a coloured sprite, a sell button
 * and a price, and tapping either the item or its button sells it for coins. Code outside this
 * class moves the background sprite returned by getSprite. update then moves the slots and the
 * close button to follow it, and reads input only while isSidePanelOpen is set. Three sprite lists
 * share one index, which is also the index into the collected array.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.managers.RandomSlotGenerator;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.utils.OverlapTester;

import java.util.ArrayList;

public class LeftSidePanel {
    private GameScreen gameScreen;
    private Vector3 touchPoint;
    private Sprite backgoundSprite;
    /**
     * Negative panel width, so at this x the panel sits just off the left edge. Example: a width
     * of 400 gives -400.
     */
    private final float xPos;
    private Sprite closeButton;
    public boolean isSidePanelOpen = false;
    public final Sprite collectiblesButton;
    private ArrayList<Sprite> collectibleSpriteArrayList;
    private ArrayList<Sprite> collectedSpriteArrayList;
    private ArrayList<Sprite> sellSpriteArrayList;

    public LeftSidePanel(GameScreen gameScreen)
    {
        this.gameScreen = gameScreen;
        touchPoint = new Vector3();
        backgoundSprite = Assets.leftSidePanelBackground;
        xPos = -backgoundSprite.getWidth();
        backgoundSprite.setPosition(xPos, 0);
        closeButton = new Sprite(Assets.closeButton);
        closeButton.setPosition(xPos + 300, 415);
        // The same Sprite instance held by Assets, not a copy, so changes made elsewhere to that
        // asset show here.
        collectiblesButton = Assets.sidePanelLeft;
        collectibleSpriteArrayList = new ArrayList<Sprite>();

        collectedSpriteArrayList = new ArrayList<Sprite>();
        sellSpriteArrayList = new ArrayList<Sprite>();

        // Black versions of all collectibles, drawn while a collectible has not been collected.
        for ( int index = 0; index < RandomSlotGenerator.collectibleArray.length; index++) {
            // One black sprite per entry of RandomSlotGenerator.collectibleArray, taken from the
            // black texture at the same index.
            TextureRegion textureRegion = Assets.blackCollectiblesArrayList.get(index);
            collectibleSpriteArrayList.add (new Sprite(textureRegion));
            System.out.println("Loadded till " + index);
        }

        // Inclusive range, so list index 0 holds square texture COLLECTIBLES_RANGE_START;
        // getCollectibleSprite undoes the same offset.
        for(int index = RandomSlotGenerator.COLLECTIBLES_RANGE_START; index <= RandomSlotGenerator
                .COLLECTIBLES_RANGE_END; index++)
        {
            // List position i holds square texture COLLECTIBLES_RANGE_START + i.
            collectedSpriteArrayList.add(new Sprite(Assets.squareTextureArrayList.get(index)));
        }

        // One sell button per collected sprite keeps the three lists the same length and aligned
        // by index.
        for(int index = 0; index < collectedSpriteArrayList.size(); index++) {
            sellSpriteArrayList.add(new Sprite(Assets.leftSidePanelSellButton));
        }

        setPositions();
    }

    /**
     * Hard-coded layout for seven slots in rows of 2, 3 and 2, offset from the background's
     * current x. It needs at least seven entries and must be rerun whenever the background moves.
     */
    public void setPositions() {

        // Set the positions for all collectibles and sell buttons based on the side panels
        // position.
        collectedSpriteArrayList.get(0).setPosition(backgoundSprite.getX() + 25, 65);
        collectedSpriteArrayList.get(1).setPosition(backgoundSprite.getX() + 150, 65);
        collectedSpriteArrayList.get(2).setPosition(backgoundSprite.getX() + 25, 200);
        collectedSpriteArrayList.get(3).setPosition(backgoundSprite.getX() + 150, 200);
        collectedSpriteArrayList.get(4).setPosition(backgoundSprite.getX() + 275, 200);
        collectedSpriteArrayList.get(5).setPosition(backgoundSprite.getX() + 25, 350);
        collectedSpriteArrayList.get(6).setPosition(backgoundSprite.getX() + 150, 350);

        // The black sprite sits exactly on its slot, and the sell button goes 35 units below it.
        for (int index = 0; index < collectedSpriteArrayList.size(); index++) {
            collectibleSpriteArrayList.get(index).setPosition(collectedSpriteArrayList.get(index).getX
                    (), collectedSpriteArrayList.get(index).getY());
            sellSpriteArrayList.get(index).setPosition(collectedSpriteArrayList.get(index).getX
                    (), collectedSpriteArrayList.get(index).getY() - 35);
        }
    }

    public void update() {
        // While the panel is fully hidden at its start x, nothing is repositioned and no touches
        // are read.
        if (backgoundSprite.getX() <= xPos)
            return;

        setPositions();
        // The close button tracks the background at +340. refresh puts it at xPos + 150, which is
        // still off screen.
        closeButton.setX(backgoundSprite.getX() + 340);

        if (isSidePanelOpen) {
            checkCloseButtonClick();
            checkSellButtonsClick();
        }
    }

    private void checkCloseButtonClick() {
        if(Gdx.input.justTouched()) {
            gameScreen.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x,
                    touchPoint.y)) {
                refresh();
            }
        }
    }

    /**
     * A touch inside either the sell button or the item sprite of a slot counts as selling that
     * slot. Every slot is tested against the same touch.
     */
    private void checkSellButtonsClick() {
        if (Gdx.input.justTouched()) {
            gameScreen.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            for(int index = 0; index < sellSpriteArrayList.size(); index++) {
                if(OverlapTester.pointInRectangle(sellSpriteArrayList.get(index).getBoundingRectangle(), touchPoint.x,
                        touchPoint.y) || OverlapTester.pointInRectangle
                        (collectedSpriteArrayList.get(index).getBoundingRectangle(), touchPoint.x,
                        touchPoint.y)){
                    // see if that collectible was collected
                    if (PlayerInfo.getInsance().getCollectedArray()[index] == 1) {
                        // sell it
                        PlayerInfo.getInsance().getCollectedArray()[index] = 0;
                        // Clearing the flag before paying means a later tap on the same slot finds
                        // 0 and pays nothing. The price drops by 20 per slot: index 0 gives 140
                        // coins, index 6 gives 20.
                        PlayerInfo.getInsance().addMoney(140 - index * 20);
                        gameScreen.playSound(Assets.musicSellCollectible);
                    }
                }
            }
        }
    }

    public Sprite getSprite() {
        return backgoundSprite;
    }

    public void draw(SpriteBatch batch) {
        // Drawn first, so the panel background covers it once the panel slides over it.
        collectiblesButton.draw(batch);
        drawSprite(backgoundSprite, batch);
        for (int index = 0; index < collectibleSpriteArrayList.size(); index++) {
            // Flag 0 shows the black sprite. Any other value shows the coloured sprite, its sell
            // button, and the same 140 - index * 20 price that checkSellButtonsClick pays, centred
            // in a 110-unit box.
            if ( PlayerInfo.getInsance().getCollectedArray()[index] == 0)
                drawSprite(collectibleSpriteArrayList.get(index), batch);
            else {
                drawSprite(collectedSpriteArrayList.get(index), batch);
                drawSprite(sellSpriteArrayList.get(index), batch);
                Assets.fontScores.drawWrapped(batch, "" + (140 - index * 20), collectedSpriteArrayList.get(index).getX(), collectedSpriteArrayList.get(index).getY() - 6, 110, BitmapFont.HAlignment.CENTER);
            }
        }
        drawSprite(closeButton, batch);
    }

    public void drawSprite(Sprite sprite, SpriteBatch batch) {
        // Draws the sprite as a TextureRegion, so the batch's current colour is used instead of
        // the sprite's own colour. The sprite's size, scale and rotation still apply, with
        // rotation and scale around its centre.
        batch.draw(sprite, sprite.getX(), sprite.getY(), sprite.getWidth() / 2.0F,
                sprite.getHeight() / 2.0F, sprite.getWidth(), sprite.getHeight(),
                sprite.getScaleX(), sprite.getScaleY(), sprite.getRotation());
    }

    public float getInitXPos() {
        return xPos;
    }

    /**
     * Closes the panel, snaps it back to the hidden start x and re-lays the slots to match.
     */
    public void refresh() {
        isSidePanelOpen = false;
        backgoundSprite.setX(xPos);
        setPositions();
        closeButton.setX(xPos + 150);

    }

    /**
     * Takes a square texture type number, not a list index. Passing COLLECTIBLES_RANGE_START
     * returns the first black sprite.
     */
    public Sprite getCollectibleSprite(int index) {
        return collectibleSpriteArrayList.get(index - RandomSlotGenerator
                .COLLECTIBLES_RANGE_START);
    }
}
