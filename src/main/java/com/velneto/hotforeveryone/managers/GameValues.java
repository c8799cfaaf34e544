/*
 * Global music and sound switches, loaded and stored through ManageUserData.
 */
package com.velneto.hotforeveryone.managers;

public class GameValues {
    public static boolean isSoundOn = true;
    public static boolean isMusicOn = true;
}
