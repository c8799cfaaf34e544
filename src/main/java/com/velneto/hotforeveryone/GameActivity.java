package com.velneto.hotforeveryone;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.velneto.hotforeveryone.architecture.ActionResolver;
import com.velneto.hotforeveryone.architecture.MyGame;

/**
 * Launcher activity: starts MyGame with itself as the platform's ActionResolver.
 */
public class GameActivity extends AndroidApplication implements ActionResolver {
	public static GameActivity act;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Game.render clears through getGL10, so the game runs on GLES 1.x.
		config.useGL20 = false;
		initialize(new MyGame(this), config);
	}

	@Override
	public void finishGame() {
		finish();
	}

	@Override
	public long getElapsedTime() {
		return SystemClock.elapsedRealtime();
	}

	@Override
	public void showProgressDialog(final String text, final boolean isCancellable) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog = ProgressDialog.show(GameActivity.this, "", text, true, isCancellable);
			}
		});
	}

	@Override
	public void dismissProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}

	@Override
	public void showStartAppInter(boolean value) {
		// No ad network for this interstitial is in the code, so the request is only logged.
		Log.i("GameActivity", "showStartAppInter " + value);
	}
}
