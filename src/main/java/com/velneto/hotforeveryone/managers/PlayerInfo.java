/*
 * Central in-memory player state, reached through the lazily created getInsance singleton:
 * balance, level and XP, bet selection, boost and free-spin counters, collectibles and spin-wheel
 * timing. loadData and loadCollectiblesData fill it from ManageUserData.
 * ManageUserData.saveAllData stores money, level, XP, collectibles and both meter values back.
 * Bets are picked from fixed tables through indices bounded by per-level caps. Wins pass through a
 * boost multiplier that lasts a fixed number of wins.
 */
package com.velneto.hotforeveryone.managers;

public class PlayerInfo {
    public static final String THEME_FOOD = "Food_";
    public static final String THEME_FRUITS = "Fruits_";
    /**
     * XP needed per level; the level-up test scales it by the current level.
     */
    public static final int LEVEL_UP_XP = 500;
    public static final int BOOST_XP = 100;
    public static final int FREE_SPIN_XP = 300;
    /**
     * One day in milliseconds; SPINNING_WHEEL_MAX below is one hour.
     */
    public static final long DAILY_BONUS_MAX = 86400000L;
    public static final long SPINNING_WHEEL_MAX = 3600000L;
    public static final int LEVEL_UP_REWARD = 250;

    //************************************
    private int boostMultiplier, numberOfBoostUse, numberOfFreeSpins;

    /**
     * One flag per collectible slot, 1 when collected; sized 7 to match ManageUserData.
     */
    private int[] collectedCollectablesArray;
    private int totalMoney;

    //***************************************
    private int numberOfBidLines = 1;
    private int bidPerLine = 1;
    private int[] allowedBidLines = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25};
    private int[] allowedBidMoneyPerLine = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
    private int currentBidLinesArrayIndex = 0;
    private int currentBidMoneyArrayIndex = 0;

    /**
     * Caps on the bet indices: index 9 allows 10 lines and index 4 allows 5 per line, so the
     * maximum bet starts at 50.
     */
    private int maxAllowedCurrentBidLinesIndex = 9;
    private int maxAllowedBidMoneyIndex = 4;
    //*************************************

    private int lastWin;
    private int playerLevel, playerXP;
    private long lastSpinningWheelTime;
    private String themeSelected;
    public static PlayerInfo instance;
    private int userBoostXP = 0;
    private int freeSpinXP = 0;

    public PlayerInfo(){
        numberOfBoostUse = 0;
        boostMultiplier = 1;
        numberOfFreeSpins = 0;
        collectedCollectablesArray = new int[7];
    }

    public static PlayerInfo getInsance(){
        if(instance == null)
        {
            instance = new PlayerInfo();
        }
        return instance;
    }

    public void setCurrentTheme(String theme){
        themeSelected = theme;
    }

    public String getCurrentTheme(){
        return themeSelected;
    }

    public int[] getCollectedArray(){
        return collectedCollectablesArray;
    }

    public void setCollectedCollectible(int i){
        // Collectible ids are offset by RandomSlotGenerator.COLLECTIBLES_RANGE_START; the result
        // must fall in 0 to 6 or the array access throws.
        collectedCollectablesArray[i - RandomSlotGenerator.COLLECTIBLES_RANGE_START] = 1;
    }

    public int getTotalMoney(){
        return totalMoney;
    }

    /**
     * Both the credited amount and lastWin are boosted; e.g. after useBoostPowerUp(5), a win of 20
     * credits 100 and leaves 2 uses. When uses reach 0 the multiplier returns to 1, and with no
     * boost active it is reset to 1 on every call.
     */
    public void increaseMoneyWon(int amount){
        addMoney(boostMultiplier*amount);
        setLastWin(amount*boostMultiplier);

        System.out.println("Number of boosts: " + numberOfBoostUse);
        if(numberOfBoostUse > 0)
            numberOfBoostUse--;
        if(numberOfBoostUse == 0) {
            boostMultiplier = 1;
        }
    }

    public void addMoney(int amount){
        totalMoney = totalMoney + amount;
    }

    public int getNumberOfBidLines(){
        return numberOfBidLines;
    }

    public void increaseBidLines(){
        // Steps to the next allowed line count and wraps to 1 line after the cap, e.g. from 10
        // lines back to 1.
        if(currentBidLinesArrayIndex + 1 <= maxAllowedCurrentBidLinesIndex){
            currentBidLinesArrayIndex++;
        }
        else {
            currentBidLinesArrayIndex = 0;
        }
        numberOfBidLines = allowedBidLines[currentBidLinesArrayIndex];
    }

    public int getBidAmountPerLine(){
        return bidPerLine;
    }

    public void increaseBidMoney(){
        // Same wrap as for lines: past the per-line cap the bet returns to 1.
        if(currentBidMoneyArrayIndex + 1 <= maxAllowedBidMoneyIndex){
            currentBidMoneyArrayIndex++;
        }
        else {
            currentBidMoneyArrayIndex = 0;
        }

        bidPerLine = allowedBidMoneyPerLine[currentBidMoneyArrayIndex];
    }

    public int getTotalBidAmount(){
        return numberOfBidLines * bidPerLine;
    }

    /**
     * Jumps both indices straight to their caps, e.g. 10 lines at 5 per line below level 3.
     */
    public void setMaxBet(){
        currentBidLinesArrayIndex = maxAllowedCurrentBidLinesIndex;
        currentBidMoneyArrayIndex = maxAllowedBidMoneyIndex;
        bidPerLine = allowedBidMoneyPerLine[currentBidMoneyArrayIndex];
        numberOfBidLines = allowedBidLines[currentBidLinesArrayIndex];
    }

    public int getMaxBet(){
        return (allowedBidLines[maxAllowedCurrentBidLinesIndex]*allowedBidMoneyPerLine[maxAllowedBidMoneyIndex]);
    }

    public int getMaxBetLines(){
        return (allowedBidLines[maxAllowedCurrentBidLinesIndex]);
    }

    public int getMaxSingleBet(){
        return (allowedBidMoneyPerLine[maxAllowedBidMoneyIndex]);
    }

    public void decreaseMoney(int amount){
        totalMoney = totalMoney - amount;
    }

    public void setLastWin(int lastWin) {
        this.lastWin = lastWin;
    }

    public int getLastWin(){
        return lastWin;
    }

    public void increasePlayerXP(int xp) {
        this.playerXP+= xp;
    }

    public boolean checkAndManagePlayerLevelUp() { // checks for level up and returns true if has leveled up
        // Thresholds scale with the level and XP is never reset, so level 1 needs 500 total XP and
        // level 2 needs 1000; at most one level is gained per call.
        if(playerXP >= LEVEL_UP_XP*playerLevel) {
            playerLevel += 1;
            addMoney(LEVEL_UP_REWARD);

            // Only the step into level 3 raises the per-line cap, from index 4 to 5, making the
            // max bet 10 * 6 = 60; loadData restores the same cap on restart.
            if(playerLevel == 3){
                maxAllowedBidMoneyIndex++;
            }

            return true;
        }
        return false;
    }

    public int getUserXP(){
        return playerXP;
    }

    public int getUserLevel() {
        return playerLevel;
    }

    public int getNumberOfFreeSpins() {
        return numberOfFreeSpins;
    }

    public void useBoostPowerUp(int amount) {
        boostMultiplier = amount;
        // The boost applies to the next three wins paid through increaseMoneyWon.
        numberOfBoostUse = 3;
    }

    public int getNumberOfBoostUseLeft(){
        return numberOfBoostUse;
    }

    public int getBoostMultiplier(){
        return boostMultiplier;
    }

    public void setNumberOfFreeSpins(int number){
        numberOfFreeSpins = number;
    }

    public void decreaseFreeSpins(){
        numberOfFreeSpins--;
    }

    public boolean isSpinningWheelUseAvailable(){
        // Available once at least an hour has passed since the last recorded use.
        if ( System.currentTimeMillis() - lastSpinningWheelTime >= SPINNING_WHEEL_MAX) {
            return true;
        }
        return false;
    }

    public void setIsSpinningWheelUseAvailableToFalse(){
        lastSpinningWheelTime =  System.currentTimeMillis();
    }

    public long getLastSpinningWheelUseTime(){
        return lastSpinningWheelTime;
    }

    public void setUserBoostXP(int xp){
        userBoostXP = xp;
    }

    public int getUserBoostXP(){
        return userBoostXP;
    }

    public void setFreeSpinXP(int xp){
        freeSpinXP = xp;
    }

    public int getFreeSpinXP(){
        return freeSpinXP;
    }

    public void loadData(){
        totalMoney = ManageUserData.getInstance().getTotalUserMoney(); // Load total money
        playerXP = ManageUserData.getInstance().getUserExperience(); // Load user XP
        playerLevel = ManageUserData.getInstance().getUserLevel(); // Load user level
        // A level of 3 or more keeps the per-line cap that reaching level 3 raised.
        if(playerLevel >= 3){
            maxAllowedBidMoneyIndex = 5;
        }
        userBoostXP = ManageUserData.getInstance().getUserBoostXP();
        freeSpinXP = ManageUserData.getInstance().getFreeSpinXP();

        GameValues.isMusicOn = ManageUserData.getInstance().getMusicPreference();
        GameValues.isSoundOn = ManageUserData.getInstance().getSoundPreference();

        lastSpinningWheelTime = ManageUserData.getInstance().getTimeOfLastSpinWheelUse();
    }

    public void loadCollectiblesData(){
        // Reads collectibles for the current theme, so the theme must be set before this call.
        int[] arr = ManageUserData.getInstance().getUserCollectibles();
        for (int i = 0; i < 7; i++){
            collectedCollectablesArray[i] = arr[i]; // loading collected items in array
        }
    }
}
