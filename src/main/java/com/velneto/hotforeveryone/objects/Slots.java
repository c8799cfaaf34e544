/*
 * A single reel tile holding a symbol type, its sprite, an optional collectible backdrop and a
 * glow overlay. Its column calls update to shift it down by the current speed and wrap it to the
 * top. Once the outcome is known, the column swaps its symbol with changeTexture. refresh restores
 * the default speed and clears the glow but keeps the position.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.managers.RandomSlotGenerator;

public class Slots {

    public int order;
    public int type;

    //Vector2 holds the bottom left corner position
    public Vector2 position;

    public boolean drawGlowTexture = false;

    public SlotMachineColumn slotMachine;

    public int initialPosition;

    private Sprite sprite;

    private TextureRegion slotTexture;

    private Sprite collectibleBackground;
    private Sprite glowTexture;

    private int speed;

    public static final int SLOT_WIDTH  = 96;
    public static final int SLOT_HEIGHT = 96;

    public static final int SPEED = 32;

    public static final int Y_OFFSET = 80;

    public Slots (int SLOT_COLUMN_X_POS, int order, SlotMachineColumn slotMachine) {

        this.position = new Vector2();
        this.position.x = SLOT_COLUMN_X_POS;
        // Tile 0 starts at y -80 and each later order sits 96 higher, so the ten tiles span one
        // 960-unit loop.
        this.position.y = (SLOT_HEIGHT * order) - Y_OFFSET;     // -Y_OFFSET is for adjusting the refresh

        this.order = order;
        this.slotMachine = slotMachine;

        // Math.random() is below 1, so this yields a type from 1 to 5.
        int randomType = (int)(5 * Math.random() + 1);

        slotTexture = Assets.squareTextureArrayList.get(randomType);

        this.type = randomType;

        collectibleBackground = new Sprite(Assets.collectibleBackground);

        glowTexture = Assets.glowBoundry;

        speed = SPEED;

        sprite = new Sprite(slotTexture);

        sprite.setPosition(this.position.x, this.position.y);
    }

    public void update (float deltaTime) {

        // Movement is a fixed speed per call; deltaTime does not scale it.
        position.y -= speed;

        // once a slot scrolls below the column it wraps back to the top
        if (position.y <= -Y_OFFSET - SLOT_HEIGHT) {

            // 784 is 960 above -176, one full loop of ten 96-unit tiles, so a tile that wraps
            // exactly at the limit keeps its spacing with the others.
            position.y = 784;
        }

        sprite.setPosition(this.position.x, this.position.y);

        if (type >= RandomSlotGenerator.COLLECTIBLES_RANGE_START && type <= RandomSlotGenerator.COLLECTIBLES_RANGE_END) {

            collectibleBackground.setPosition(this.position.x, this.position.y);
        }
    }

    public void draw (SpriteBatch batch) {

        if (type >= RandomSlotGenerator.COLLECTIBLES_RANGE_START && type <= RandomSlotGenerator.COLLECTIBLES_RANGE_END) {

            collectibleBackground.draw(batch);
        }

        sprite.draw(batch);

        if (drawGlowTexture) {

            batch.draw(glowTexture, this.position.x, this.position.y, SLOT_WIDTH, SLOT_HEIGHT);
        }
    }

    public void changeTexture(int type) {

        slotTexture = Assets.squareTextureArrayList.get(type);

        this.type = type;

        sprite.setRegion(slotTexture);
    }

    public void refresh () {

        speed = SPEED;

        drawGlowTexture = false;
    }

    public void reverseSpeed () {

        speed = -speed;
    }

    public void changeSpeed (int speed) {

        this.speed = speed;
    }

    public Sprite getSprite () {

        return sprite;
    }

}
