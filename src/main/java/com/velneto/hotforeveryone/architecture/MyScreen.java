/*
 * Base screen with an 800 by 480 orthographic camera and the game's shared batch. It keeps lists
 * of Draggable and Clickable listeners, each added at most once. Touch and click positions are
 * unprojected into world coordinates and delivered to every registered listener in insertion
 * order. Subclasses supply the music, update and render steps; the other lifecycle hooks do
 * nothing by default.
 */
package com.velneto.hotforeveryone.architecture;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.velneto.hotforeveryone.interfaces.Clickable;
import com.velneto.hotforeveryone.interfaces.Draggable;
import com.velneto.hotforeveryone.managers.GameValues;

import java.util.ArrayList;
import java.util.List;

public abstract class MyScreen {
	/**
	 * Scratch vector reused for every event to avoid allocation; being static, it is shared by all
	 * screens.
	 */
	private static final Vector3 touchPoint = new Vector3();

	public MyGame game;
	public Camera cam;
	protected SpriteBatch batch;
	private List<Draggable> dragList;
	private List<Clickable> clickList;


	public MyScreen(MyGame game, Screen_Names screenName) {
		this.game = game;
		cam = new OrthographicCamera(MyGame.GAME_WIDTH, MyGame.GAME_HEIGHT);
		// Centring at 400, 240 puts world 0, 0 at the bottom-left corner of the view.
		cam.position.set(MyGame.GAME_WIDTH / 2, MyGame.GAME_HEIGHT / 2, 0);
		cam.update();
		batch = game.batch;
		// The shared batch takes this camera's projection, so the most recently constructed
		// screen's camera governs it.
		batch.setProjectionMatrix(cam.combined);

		dragList = new ArrayList<Draggable>();
		clickList = new ArrayList<Clickable>();
	}

	public void addDragable(Draggable draggable) {

		if (!dragList.contains(draggable)) {
			dragList.add(draggable);
		}
	}

	public void removeDragable(Draggable draggable) {
		if (dragList.contains(draggable)) {
			dragList.remove(draggable);
		}
	}

	public void addClickable(Clickable clickable) {
		if (!clickList.contains(clickable)) {
			clickList.add(clickable);
		}
	}

	public void removeClickable(Clickable clickable) {
		if (clickList.contains(clickable)) {
			clickList.remove(clickable);
		}
	}

	protected final void touchDown(int x, int y, int pointer, int button) {
		// Unproject turns y-down window pixels into y-up world units using the camera.
		cam.unproject(touchPoint.set(x, y, 0));
		for(Draggable draggable : dragList){
			draggable.touchDown(touchPoint.x, touchPoint.y, pointer, button);
		}
	}

	protected final void touchUp(int x, int y, int pointer, int button) {
		cam.unproject(touchPoint.set(x, y, 0));
		// The size is read once, so listeners added during this loop are not called for the
		// current event.
		int size = dragList.size();
		for (int i = 0; i < size; i++) {
			dragList.get(i).touchUp(touchPoint.x, touchPoint.y, pointer, button);
		}
	}

	protected final void touchDragged(int x, int y, int pointer) {
		cam.unproject(touchPoint.set(x, y, 0));
		for(Draggable draggable : dragList){
			draggable.touchDragged(touchPoint.x, touchPoint.y, pointer);
		}
	}

	public void onClick(float x, float y) {
		cam.unproject(touchPoint.set(x, y, 0));
		int size = clickList.size();
		for (int i = 0; i < size; i++) {
			clickList.get(i).onClick(touchPoint.x, touchPoint.y);
		}
	}

	public void playSound(Music sound) {
		// Playback happens only while GameValues.isSoundOn is true; otherwise the call does
		// nothing.
		if (GameValues.isSoundOn) {
			sound.play();
		}
	}

	public abstract void initMusic();

	public abstract void update(float deltaTime);

	public abstract void render(SpriteBatch batch, float deltaTime);

	public void resize(int width, int height) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void dispose() {
	}

	public enum Screen_Names {
		GAME, MENU, SPINNING_WHEEL, MINI_GAME, STORE, LOADING, COMPANY, GAME_OVER, LEVEL_SELECTOR, INSTRUCTIONS
	}


}
