/*
 * Tracks boost XP that fills a four-tier multiplier ladder (1, 2, 5, 10) and turns it into a
 * PlayerInfo boost. XP is loaded from PlayerInfo at construction, grown by increaseBoostXP and
 * stored back there. Each change recomputes the tier and refreshes the progress bar, and useBoost
 * spends the current tier and empties the XP.
 */
package com.velneto.hotforeveryone.managers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.utils.ProgressBar;

public class BoostManager {

    private int currentBoostXP = 0;
    private int[] boostLevels = {1, 2, 5, 10};
    private int currentBoostLevelIndex = 0;
    private ProgressBar boostProgressBar;

    public BoostManager(){
        boostProgressBar = new ProgressBar(Assets.boostBarFull, PlayerInfo.BOOST_XP);
        currentBoostXP = PlayerInfo.getInsance().getUserBoostXP();
        setCurrentBoostLevelIndex();
        updateProgressBar();
    }

    public void increaseBoostXP(int bonusXP) {
        currentBoostXP += bonusXP;

        // Tier thresholds are level times BOOST_XP, so the cap is 10 * 100 = 1000 XP.
        if (currentBoostXP > boostLevels[boostLevels.length - 1] * PlayerInfo.BOOST_XP) {
            currentBoostXP = boostLevels[boostLevels.length - 1] * PlayerInfo.BOOST_XP; // cap at max level
        }
        PlayerInfo.getInsance().setUserBoostXP(currentBoostXP);
        setCurrentBoostLevelIndex();
        updateProgressBar();
    }

    /**
     * Walks the thresholds from tier 1 upward and stops at the first one not reached; e.g. 550 XP
     * passes 200 and 500 but not 1000, giving index 2, while 150 XP fails 200 and gives index 0.
     */
    private void setCurrentBoostLevelIndex() {
        for (int i = 1; i < boostLevels.length; i++) {
            if (currentBoostXP >= boostLevels[i] * PlayerInfo.BOOST_XP) {
                currentBoostLevelIndex = i;
            } else {
                currentBoostLevelIndex = i - 1;
                break;
            }
        }
    }

    public void useBoost() {
        int boostValue = boostLevels[currentBoostLevelIndex];
        PlayerInfo.getInsance().useBoostPowerUp(boostValue);
        currentBoostXP = 0;
        currentBoostLevelIndex = 0;
        PlayerInfo.getInsance().setUserBoostXP(currentBoostXP);
        updateProgressBar();
    }

    public void updateProgressBar() {
        System.out.println("Current Boost XP: " + currentBoostXP);
        // Passes the XP and the threshold of the current tier, e.g. 550 XP at tier 2 sends 550 and
        // 500.
        boostProgressBar.update(currentBoostXP, boostLevels[currentBoostLevelIndex] * PlayerInfo.BOOST_XP);
    }

    public void draw(SpriteBatch batch) {
        boostProgressBar.draw(batch);
    }

    public int getCurrentMultiplier() {
        return boostLevels[currentBoostLevelIndex];
    }

    /**
     * Sets XP to exactly the threshold of the given level and picks its tier; a value not in the
     * ladder leaves the tier index unchanged.
     */
    public void buyBoost(int boostValue){
        currentBoostXP = boostValue * PlayerInfo.BOOST_XP;
        for (int i = 0; i < boostLevels.length; i++) {
            if(boostValue == boostLevels[i]){
                currentBoostLevelIndex = i;
                break;
            }
        }
        updateProgressBar();
    }

    public int getCurrentBoostXP() {
        return currentBoostXP;
    }
}
