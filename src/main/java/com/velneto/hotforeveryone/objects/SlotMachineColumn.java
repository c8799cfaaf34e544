/*
 * Animates one reel: ten Slots tiles scroll down in a loop while rolling. The three visible rows
 * then get the symbols the RandomSlotGenerator chose for this column, and a short bounce settles
 * the reel. refresh must run before each spin because it sets the rolling state; update then steps
 * a phase machine once per frame, and a stop press can shorten or lengthen the spin. Scroll
 * offsets carry over between spins, so getSlot finds the visible tiles wherever the reel last
 * stopped.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.velneto.hotforeveryone.managers.RandomSlotGenerator;

import java.util.ArrayList;

public class SlotMachineColumn {

    public static final int STATE_SLOT_ROLLING = 1;
    public static final int STATE_SLOT_STOP = 2;

    /**
     * Starts at 0, which matches neither constant, so update does nothing until refresh is called.
     */
    public int state;

    private final int SLOT_COLUMN_X_POS;

    private final int indexPositionOfSlotColumn;

    private final int numberOfUpdates;
    private           int numberOfUpdatesLeft;
    private final int numberOfFinalPlacementUpdates = 66;

    private final int numberOfUpdatesForBounceEffect = 16;

    private final RandomSlotGenerator randomSlotManager;

    private boolean areTexturesChanged = false;
    private boolean bounceEffectUpShown = false;
    private boolean bounceEffectDownShown = false;

    private boolean isStopButtonPressed = false;

    private int numberOfUpdatesHappened;

    /**
     * Running totals of whole-slot shifts that refresh does not reset, so (offset + 2, 3 or 4) %
     * 10 keeps pointing at the bottom, middle and top visible tiles across spins.
     */
    private int numberOfSlotsChangedPositions = 0;
    private int numberOfSlotsWillChangePosition = 0;

    private ArrayList<Slots> slotsArray = new ArrayList<>();

    private static final int INDEX_POSITION_OF_FIRST_SLOT = 2;
    private static final int INDEX_POSITION_OF_SECOND_SLOT = 3;
    private static final int INDEX_POSITION_OF_THIRD_SLOT = 4;



    public SlotMachineColumn (int indexPositionOfSlotColumn, int SLOT_COLUMN_X_POS, int numberOfUpdates,
                              RandomSlotGenerator randomSlotManager) {

        this.SLOT_COLUMN_X_POS = SLOT_COLUMN_X_POS;
        this.indexPositionOfSlotColumn = indexPositionOfSlotColumn;

        this.numberOfUpdates = numberOfUpdates;

        this.numberOfUpdatesLeft = numberOfUpdates;

        this.randomSlotManager = randomSlotManager;

        for (int i = 0; i < 10; i++) {

            slotsArray.add(new Slots(SLOT_COLUMN_X_POS, i, this));
        }


    }

    public void update (float deltaTime) {

        if (state == STATE_SLOT_ROLLING) {

            updateStateRolling(deltaTime);

        }

        // no need for update in other states
    }

    private void updateStateRolling (float deltaTime) {

        if (numberOfUpdatesLeft > 0) {


            for (int i = 0; i < 10; i++) {

                slotsArray.get(i).update(deltaTime);
            }

            numberOfUpdatesLeft--;

            numberOfUpdatesHappened++;

        } else if (!areTexturesChanged) {

            // Each update moves a tile 32 units and a slot is 96 tall, so this adds
            // numberOfUpdatesHappened / 3; for example, 30 updates advance 10 slots.
            numberOfSlotsChangedPositions += Slots.SPEED * numberOfUpdatesHappened / Slots.SLOT_HEIGHT;

            // The final placement runs 66 updates of 32 units, 2112 units in all, exactly 22 slots
            // of 96. The new symbols are therefore painted on the tiles that will land in the
            // visible rows.
            numberOfSlotsWillChangePosition += 22;

            int newStartingPos = numberOfSlotsChangedPositions + numberOfSlotsWillChangePosition;

            // Row 0 of the generator grid goes on the +4 tile, which sits highest in y, and row 2
            // goes on the +2 tile.
            slotsArray.get((newStartingPos + INDEX_POSITION_OF_THIRD_SLOT) % 10).changeTexture(randomSlotManager.getSlotMachineTypes()[0][indexPositionOfSlotColumn]);
            slotsArray.get((newStartingPos + INDEX_POSITION_OF_SECOND_SLOT) % 10).changeTexture(randomSlotManager.getSlotMachineTypes()[1][indexPositionOfSlotColumn]);
            slotsArray.get((newStartingPos + INDEX_POSITION_OF_FIRST_SLOT) % 10).changeTexture(randomSlotManager.getSlotMachineTypes()[2][indexPositionOfSlotColumn]);

            areTexturesChanged = true;

            numberOfUpdatesLeft = numberOfFinalPlacementUpdates;

        } else if (!bounceEffectUpShown) {

            // changing speed for every slot, since the bounce effect applies to all the slots on a slot machine
            for (int i = 0; i < 10; i++) {

                // A positive speed moves tiles down: 2 units for 16 updates is 32 units. The next
                // phase moves them 4 units up for 8 updates, so the reel ends back at its aligned
                // position.
                slotsArray.get(i).changeSpeed(32/16);
            }

            //setting number of updates left for this bounce
            numberOfUpdatesLeft = numberOfUpdatesForBounceEffect;

            bounceEffectUpShown = true;

        } else if (!bounceEffectDownShown) {

            // changing speed for every slot, since the bounce effect applies to all the slots on a slot machine
            for (int i = 0; i < 10; i++) {

                slotsArray.get(i).changeSpeed(-32/8);
            }

            //setting number of updates left for this bounce
            numberOfUpdatesLeft = 32/4;

            bounceEffectDownShown = true;

        } else {

            state = STATE_SLOT_STOP;
        }
    }

    public void stopButtonPress (int indexPositionOfSlotInAllSlotColumns) {

        if (state == STATE_SLOT_STOP || isStopButtonPressed || areTexturesChanged) {

            return;
        }

        // Rounds the spin up to the next multiple of 6 updates (2 whole slots) and delays each
        // later column by 6 more. For example, 20 updates so far at index 1 gives 4 + 6 = 10 more,
        // ending at 30.
        numberOfUpdatesLeft = 6 - (numberOfUpdatesHappened % 6) + (indexPositionOfSlotInAllSlotColumns * 6);

        isStopButtonPressed = true;
    }

    public void draw (SpriteBatch batch) {

        for (int i = 0; i < 10; i++) {

            slotsArray.get(i).draw(batch);
        }
    }

    public void refresh() {

        numberOfUpdatesLeft = numberOfUpdates;

        numberOfUpdatesHappened = 0;

        areTexturesChanged = false;

        state = STATE_SLOT_ROLLING;

        bounceEffectDownShown = false;

        bounceEffectUpShown = false;

        isStopButtonPressed = false;

        //Refreshing slotsArray
        for (int i = 0; i < 10; i++) {

            slotsArray.get(i).refresh();
        }
    }

    /**
     * Uses the same index formula as the texture change, so positions 0, 1 and 2 return the tiles
     * showing generator rows 0, 1 and 2; any other position returns null.
     */
    public Slots getSlot (int slotPosition) {

        switch (slotPosition) {

            case 0:

                return slotsArray.get((numberOfSlotsChangedPositions + INDEX_POSITION_OF_THIRD_SLOT + numberOfSlotsWillChangePosition) % 10);

            case 1:

                return slotsArray.get((numberOfSlotsChangedPositions + INDEX_POSITION_OF_SECOND_SLOT + numberOfSlotsWillChangePosition) % 10);

            case 2:

                return slotsArray.get((numberOfSlotsChangedPositions + INDEX_POSITION_OF_FIRST_SLOT + numberOfSlotsWillChangePosition) % 10);

        }

        return null;
    }
}
