/*
 * Fills a free-spin meter from 0 to FREE_SPIN_XP (300), storing the value in PlayerInfo on every
 * change and mirroring it in a progress bar. Once the meter is full, useFreeSpins empties it and
 * grants four free spins.
 */
package com.velneto.hotforeveryone.managers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.utils.ProgressBar;

public class FourXSpinManager {

    private int currentXP = 0;
    private ProgressBar fourXSpinProgressBar;

    public FourXSpinManager(){
        currentXP = PlayerInfo.getInsance().getFreeSpinXP(); // load current free spin XP
        fourXSpinProgressBar = new ProgressBar(Assets.fourXProgressBarFull, PlayerInfo.FREE_SPIN_XP);
        updateProgressBar();
    }

    public void increaseFreeSpinXP(int bonusXP){
        currentXP += bonusXP;
        // Clamps to the full mark so the equality test in useFreeSpins can match; e.g. 280 + 50
        // becomes 300.
        if(currentXP > PlayerInfo.FREE_SPIN_XP){
            currentXP = PlayerInfo.FREE_SPIN_XP; // cap at max level
        }

        PlayerInfo.getInsance().setFreeSpinXP(currentXP); // save current free spin XP
        updateProgressBar();
    }

    public void updateProgressBar(){
        fourXSpinProgressBar.update(currentXP);
    }

    public boolean useFreeSpins(){
        if(currentXP == PlayerInfo.FREE_SPIN_XP){
            // Sets, rather than adds, the free spin count to 4.
            PlayerInfo.getInsance().setNumberOfFreeSpins(4);
            currentXP = 0;
            PlayerInfo.getInsance().setFreeSpinXP(currentXP); // save current free spin XP
            updateProgressBar();
            return true;
        }
        return false;
    }

    public void draw(SpriteBatch batch){
        fourXSpinProgressBar.draw(batch);
    }
}
