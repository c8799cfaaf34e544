/*
 * Steps through the end-of-spin outcomes in a fixed order: jackpot, level up, line wins,
 * collectible, bonus round, big win. Each call to checkNextCondition runs the check for the
 * current state. A check that finds nothing, and the line-win step, advance state and call
 * gameScreen.checkConditions(). A check that shows a popup, sound or animation leaves state as it
 * is for a later call. refresh must be called to start the sequence again.
 */
package com.velneto.hotforeveryone.managers;

import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.objects.PopUp;
import com.velneto.hotforeveryone.objects.Slots;
import com.velneto.hotforeveryone.screens.GameScreen;

public class DifferentWinCheck {
    private GameScreen gameScreen;
    public enum WIN_CHECKS {
        CHECK_JACKPOT, CHECK_LEVEL_UP, CHECK_NORMAL_COMBOS, CHECK_COLLECTIBLE, CHECK_BONUS, CHECK_BIG_WIN, ALL_CHECKS_COMPLETE
    }

    /**
     * Current step; ALL_CHECKS_COMPLETE has no case in checkNextCondition, so calls made in that
     * state do nothing until refresh.
     */
    public WIN_CHECKS state = WIN_CHECKS.CHECK_JACKPOT;

    public DifferentWinCheck(GameScreen gameScreen){
        this.gameScreen = gameScreen;
    }

    public void checkNextCondition(){
        switch (state){
            case CHECK_JACKPOT:
                checkForJackpot();
                break;
            case CHECK_LEVEL_UP:
                checkForLevelUp();
                break;
            case CHECK_NORMAL_COMBOS:
                checkNormalCombos();
                break;
            case CHECK_COLLECTIBLE:
                checkCollectibleAnimation();
                break;
            case CHECK_BONUS:
                checkBonusCondition();
                break;
            case CHECK_BIG_WIN:
                checkBigWin();
                break;
        }
    }

    private void checkForJackpot(){
        if(gameScreen.slotWinCalculator.isJackpotPresent()){
            gameScreen.popUpDisplay.showPopUpWithText(PopUp.STRING_JACKPOT, "+" +SlotWinCalculator.AWARD_FOR_JACKPOT);
            PlayerInfo.getInsance().addMoney(SlotWinCalculator.AWARD_FOR_JACKPOT); // Adding money to users account
            gameScreen.playSound(Assets.musicJackpot);
        }
        else{
            state = WIN_CHECKS.CHECK_LEVEL_UP;
            gameScreen.checkConditions();
        }
    }

    private void checkForLevelUp(){
        // checkAndManagePlayerLevelUp raises at most one level per call, so keeping the state here
        // lets a later call award a further level.
        if (gameScreen.playerInfo.checkAndManagePlayerLevelUp()) {
            gameScreen.levelUpPopUp.showPopUp();
        }
        else{
            state = WIN_CHECKS.CHECK_NORMAL_COMBOS;
            gameScreen.checkConditions();
        }
    }

    private void checkNormalCombos(){
        // Credits the line wins, scaled by any active boost inside increaseMoneyWon, and feeds
        // that boosted last win into boost XP; this step never stops for a popup.
        int slotWin = gameScreen.slotWinCalculator.calculateWins();
        gameScreen.playerInfo.increaseMoneyWon(slotWin);
        gameScreen.boostManager.increaseBoostXP(gameScreen.playerInfo.getLastWin());
        state = WIN_CHECKS.CHECK_COLLECTIBLE;
        gameScreen.checkConditions();
    }

    private void checkCollectibleAnimation(){
        Slots collectible = gameScreen.slotWinCalculator.checkIfCollectibleWon();
        if(collectible != null){
            gameScreen.tweeningClass.showCollectibleTweenAnimation(collectible);
        }
        else{
            state = WIN_CHECKS.CHECK_BONUS;
            gameScreen.checkConditions();
        }
    }

    private void checkBonusCondition(){
        if(gameScreen.slotWinCalculator.showBonusStage()){
            gameScreen.showPopUp(PopUp.STRING_BONUS_ROUND);
        }
        else{
            state = WIN_CHECKS.CHECK_BIG_WIN;
            gameScreen.checkConditions();
        }
    }

    private void checkBigWin(){
        // State is set before the branch, so the sequence counts as finished whether or not the
        // popup shows.
        state = WIN_CHECKS.ALL_CHECKS_COMPLETE;
        // Checking for big win BELOW
        if(gameScreen.playerInfo.getLastWin() > 1000){
            gameScreen.showPopUp("BIG WIN");
            gameScreen.playSound(Assets.musicBigwin);
        }
        else {
            gameScreen.manageNextConditionFlow();
        }
    }

    // Resets the check flow so it starts from the jackpot check again
    public void refresh(){
        state = WIN_CHECKS.CHECK_JACKPOT;
    }
}
