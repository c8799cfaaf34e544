/*
 * Covers the start of the app: the logo screen's timing and centring, then the loading screen. A
 * tap there, once loading has ended, loads the saved player, the music switch and the menu music,
 * and opens SplashScreen.
 */
package com.velneto.hotforeveryone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.GameActivity;
import com.velneto.hotforeveryone.GameTest;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.utils.PreferenceBean;

public class StartTest extends GameTest {

	@Test
	public void logoShowsForTwoSecondsThenLoadingTakesOver() throws Exception {
		assertSame(device.activity(), GameActivity.act);
		assertTrue(device.screen() instanceof CompanyScreen);
		// 114 frames still show the logo. 12 more, 126 in all (2.1 s), reach LoadingScreen.
		device.waitSeconds(1.9f);
		assertTrue(device.screen() instanceof CompanyScreen);
		// In a libGDX SpriteBatch each vertex takes 5 floats, so indices 0-1 and 10-11 are
		// opposite corners of the last quad. Their midpoint is the quad's centre, which is (400,
		// 240) on the 800x480 surface.
		float[] logo = get(get(device.screen(), "batch"), "vertices");
		assertEquals("the logo's middle is the screen's", 400, (logo[0] + logo[10]) / 2, 0.01);
		assertEquals(240, (logo[1] + logo[11]) / 2, 0.01);
		assertEquals(Gdx.graphics.getDeltaTime(), 1 / 60f, 0.002f);
		device.waitSeconds(0.2f);
		assertTrue(device.screen() instanceof LoadingScreen);
	}

	@Test
	public void tapAfterLoadingLoadsAssetsAndThePlayerAndOpensTheWelcome() throws Exception {
		device.waitSeconds(2.1f);
		device.tap(400, 240);
		assertTrue("a tap before loading ends does nothing", device.screen() instanceof LoadingScreen);
		toLoadingDone();
		PreferenceBean.setIntegerPreference("TotalUserMoney", 4321);
		// The switch is cleared first, so a true value afterwards can only come from the load that
		// the tap starts.
		GameValues.isMusicOn = false;
		device.tap(400, 240);
		assertTrue(device.screen() instanceof SplashScreen);
		assertEquals(4321, PlayerInfo.getInsance().getTotalMoney());
		assertTrue("the saved music switch is read back", GameValues.isMusicOn);
		assertTrue(Assets.menuMusic.isPlaying());
		assertFalse(Assets.gamePlayMusic.isPlaying());
	}
}
