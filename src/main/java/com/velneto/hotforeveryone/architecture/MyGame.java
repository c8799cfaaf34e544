/*
 * Concrete game with an 800 by 480 virtual size. It starts on CompanyScreen and maps the Android
 * back key to navigation between screens.
 */
package com.velneto.hotforeveryone.architecture;

import com.badlogic.gdx.Input;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.screens.LevelSelectionScreen;
import com.velneto.hotforeveryone.screens.CompanyScreen;
import com.velneto.hotforeveryone.screens.PayTableScreen;

public class MyGame extends Game {

	/**
	 * MyScreen's camera is built from these sizes, so all world coordinates use this 800 by 480
	 * space.
	 */
	public static final int GAME_WIDTH = 800;
	public static final int GAME_HEIGHT = 480;

	public MyGame(ActionResolver resolver) {
		super(resolver);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back exits the process from level selection, goes from the game to level selection, and
		// goes from the pay table to the game. After a swap from GameScreen, the screen is a
		// LevelSelectionScreen, so the following PayTableScreen check does not match.
		if (keycode == Input.Keys.BACK) {
			if (getScreen() instanceof LevelSelectionScreen) {
				System.exit(0);
			}
			if (getScreen() instanceof GameScreen) {
				this.setScreen(new LevelSelectionScreen(this, MyScreen.Screen_Names.LEVEL_SELECTOR));
			} if (getScreen() instanceof PayTableScreen) {
				this.setScreen(new GameScreen(this,MyScreen.Screen_Names.GAME));
			}
		}

		return false;
	}

	@Override
	public MyScreen getStartScreen() {
		return new CompanyScreen(this, MyScreen.Screen_Names.COMPANY);
	}

	@Override
	public void create() {
		super.create();
	}


}
