package device;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.velneto.hotforeveryone.GameActivity;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;

/**
 * Stand-in for the Android device, which Robolectric does not give: a GL10 that draws nothing,
 * the GL thread's part (AndroidGraphics gets the 800x480 surface and one frame each 1/60 s), the
 * touch screen and back key (through AndroidInput), the speaker (media info, so MediaPlayer takes
 * the sounds) and the pause handshake (frames go on while the activity pauses).
 */
public class Device {
	public static final int WIDTH = 800, HEIGHT = 480;
	private static final long FRAME_NANOS = 1000000000L / 60;
	private static Boolean nativesLoaded;

	public final ActivityController<GameActivity> controller;
	private final AndroidGraphics graphics;
	private final GL10 gl;
	private final Field lastFrameTime;
	/** Frames at a device's pace, so that what loads on other threads keeps up. */
	public boolean realTime;

	/**
	 * libGDX 0.9.9 has its JVM native library for x86_64 only. The loader marks itself done
	 * before it tries, so the first answer is kept.
	 */
	public static boolean nativesLoad() {
		if (nativesLoaded == null) {
			try {
				GdxNativesLoader.load();
				nativesLoaded = true;
			} catch (Throwable e) {
				nativesLoaded = false;
			}
		}
		return nativesLoaded;
	}

	public Device() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(GameActivity.class).create().start().resume();
		graphics = (AndroidGraphics) Gdx.graphics;
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> defaultValue(method.getReturnType()));
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
	}

	private static Object defaultValue(Class<?> type) {
		if (type == String.class) return "";
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		return null;
	}

	public GameActivity activity() {
		return controller.get();
	}

	public MyGame game() {
		return (MyGame) activity().getApplicationListener();
	}

	public MyScreen screen() {
		return game().getScreen();
	}

	/** One frame 1/60 s after the last, then the main looper's queued work. */
	public void frame() {
		if (realTime) {
			try {
				Thread.sleep(FRAME_NANOS / 1000000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		drawFrame();
		ShadowLooper.idleMainLooper();
	}

	private void drawFrame() {
		try {
			lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl);
	}

	public void waitSeconds(float seconds) {
		for (int i = 0; i < Math.round(seconds * 60); i++) {
			frame();
		}
	}

	/** A finger down and up at world (x, y); the next frame sees it. */
	public void tap(float x, float y) {
		AndroidInput input = (AndroidInput) Gdx.input;
		input.onTouch(graphics.getView(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
		input.onTouch(graphics.getView(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
		frame();
	}

	public void back() {
		AndroidInput input = (AndroidInput) Gdx.input;
		input.onKey(graphics.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		input.onKey(graphics.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** The activity pauses while the GL thread keeps drawing, which runs the game's pause. */
	public void pause() throws InterruptedException {
		final AtomicBoolean paused = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!paused.get()) {
				drawFrame();
			}
		});
		glThread.start();
		controller.pause();
		paused.set(true);
		glThread.join();
	}

	public void resume() {
		controller.resume();
		frame();
	}
}
