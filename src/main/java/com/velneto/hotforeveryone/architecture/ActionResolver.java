/*
 * Callbacks the shared game code uses to ask the platform host to quit, report time, show dialogs
 * and show interstitials.
 */
package com.velneto.hotforeveryone.architecture;

public interface ActionResolver {

	public void finishGame();
	public long getElapsedTime();
	public void showProgressDialog(String text, boolean isCancellable);
	public void dismissProgressDialog();
	public void showStartAppInter(boolean value);
}
