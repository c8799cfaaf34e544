/*
 * Lazily created singleton that maps each saved player value to a named PreferenceBean key, with a
 * default for first launch. saveAllData pulls money, level, XP and collectibles from the given
 * PlayerInfo, and boost and free-spin XP from the PlayerInfo singleton. It takes the audio flags
 * from GameValues. PlayerInfo.loadData and loadCollectiblesData read these values back.
 */
package com.velneto.hotforeveryone.managers;

import com.velneto.hotforeveryone.utils.PreferenceBean;

public class ManageUserData {
    private static ManageUserData instance;

    /**
     * Creates the single instance on first call.
     */
    public static ManageUserData getInstance(){
        if(instance == null)
        {
            instance = new ManageUserData();
        }
        return instance;
    }

    public void saveTotalUserMoney(int value)
    {
        PreferenceBean.setIntegerPreference("TotalUserMoney", value);
    }

    public int getTotalUserMoney()
    {
        return PreferenceBean.getIntegerPreferences("TotalUserMoney", 1000); // Initial money is 1000
    }

    public void saveUserLevel(int value)
    {
        PreferenceBean.setIntegerPreference("UserLevel", value);
    }

    public int getUserLevel()
    {
        return PreferenceBean.getIntegerPreferences("UserLevel", 1); // Initial level is 1
    }

    public void saveUserExperience(int value)
    {
        PreferenceBean.setIntegerPreference("UserExperience", value);
    }

    public int getUserExperience()
    {
        return PreferenceBean.getIntegerPreferences("UserExperience", 0); // Initial experience is 0
    }

    /**
     * Keys are built from the current theme, so the theme must be set first and each theme keeps
     * its own set; any entry other than 1 is saved as 0.
     */
    public void saveUserCollectibles(int[] arr){
        for(int i = 0; i < arr.length; i++) {
            if(arr[i] == 1) {
                PreferenceBean.setIntegerPreference(PlayerInfo.getInsance().getCurrentTheme() + "Collectible" + i, 1);
            }
            else{
                PreferenceBean.setIntegerPreference(PlayerInfo.getInsance().getCurrentTheme() + "Collectible" + i, 0);
            }
        }
    }

    public int[] getUserCollectibles(){
        // Always reads seven slots, matching the size of PlayerInfo's collectible array; a slot
        // never saved reads as 0.
        int[] arr = new int[7];
        for(int i = 0; i < arr.length; i++) {
            arr[i] = PreferenceBean.getIntegerPreferences(PlayerInfo.getInsance().getCurrentTheme() + "Collectible" + i, 0);
        }
        return arr;
    }

    public void saveTimeOfLastDailyBonus(){
        // Stores wall-clock time in milliseconds since the epoch.
        PreferenceBean.setLongPreferences("DailyBonusTimeMiliSec", System.currentTimeMillis());
    }

    public long getTimeOfLastDailyBonus(){
        return PreferenceBean.getLongPreferences("DailyBonusTimeMiliSec", 0L);
    }

    public void saveTimeOfLastSpinWheelUse(){
        PreferenceBean.setLongPreferences("LastSpinWheelTime", System.currentTimeMillis());
    }

    public long getTimeOfLastSpinWheelUse(){
        // Returns 0 when nothing is stored, which PlayerInfo.isSpinningWheelUseAvailable treats as
        // available, since the current time minus 0 exceeds one hour.
        return PreferenceBean.getLongPreferences("LastSpinWheelTime", 0L);
    }

    public void saveUserBoostXP(int boost){
        PreferenceBean.setIntegerPreference("BoostXP", boost);
    }

    public int getUserBoostXP(){
        return PreferenceBean.getIntegerPreferences("BoostXP", 0);
    }

    public void saveFreeSpinXP(int value){
        PreferenceBean.setIntegerPreference("FreeSpinXP", value);
    }

    public int getFreeSpinXP(){
        return PreferenceBean.getIntegerPreferences("FreeSpinXP", 0);
    }

    /**
     * Stores the current GameValues flag rather than a passed value, so GameValues.isMusicOn must
     * be set before this call.
     */
    public void saveMusicPreference(){
        PreferenceBean.setBooleanPreferences("Music", GameValues.isMusicOn);
    }

    public boolean getMusicPreference(){
        return PreferenceBean.getBooleanPreferences("Music", true);
    }

    public void saveSoundPreference(){
        PreferenceBean.setBooleanPreferences("Sound", GameValues.isSoundOn);
    }

    public boolean getSoundPreference(){
        return PreferenceBean.getBooleanPreferences("Sound", true);
    }

    public void saveAllData(PlayerInfo playerInfo){
        saveTotalUserMoney(playerInfo.getTotalMoney());
        saveUserLevel(playerInfo.getUserLevel());
        saveUserExperience(playerInfo.getUserXP());
        saveUserCollectibles(playerInfo.getCollectedArray());
        saveUserBoostXP(PlayerInfo.getInsance().getUserBoostXP());
        saveFreeSpinXP(PlayerInfo.getInsance().getFreeSpinXP());
        saveMusicPreference();
        saveSoundPreference();
    }
}
