package device;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.screens.GameScreen;

/**
 * The start command: boots GameActivity on the device stand-in and replays the session file named
 * by -Dsession, one action a line (tap X Y in world units, wait SECONDS, back, pause, resume),
 * printing the game's state after each.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionReplay {

	@Test
	public void replay() throws Exception {
		String session = System.getProperty("session");
		assertNotNull("name the session file with -Dsession=FILE", session);
		if (!Device.nativesLoad()) {
			System.out.println("libGDX 0.9.9 has its JVM native library for x86_64 only; it can't load here, stopping");
			return;
		}
		Device device = new Device();
		device.realTime = true;
		report("start", device);
		for (String line : Files.readAllLines(Paths.get(session))) {
			String[] words = line.trim().split("\\s+");
			switch (words[0]) {
			case "tap":
				device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "wait":
				device.waitSeconds(Float.parseFloat(words[1]));
				break;
			case "back":
				device.back();
				break;
			case "pause":
				device.pause();
				break;
			case "resume":
				device.resume();
				break;
			default:
				continue;
			}
			report(line.trim(), device);
		}
	}

	private static void report(String action, Device device) throws Exception {
		MyScreen screen = device.screen();
		PlayerInfo player = PlayerInfo.getInsance();
		StringBuilder line = new StringBuilder(action + " -> " + screen.getClass().getSimpleName());
		line.append(" money=" + player.getTotalMoney() + " level=" + player.getUserLevel() + " xp=" + player.getUserXP()
				+ " lines=" + player.getNumberOfBidLines() + " bet=" + player.getBidAmountPerLine() + " lastWin="
				+ player.getLastWin() + " boost=" + player.getBoostMultiplier() + "x/" + player.getNumberOfBoostUseLeft()
				+ " freeSpins=" + player.getNumberOfFreeSpins() + " theme=" + player.getCurrentTheme() + " collected="
				+ Arrays.toString(player.getCollectedArray()));
		if (screen instanceof GameScreen) {
			GameScreen game = (GameScreen) screen;
			Field grid = GameScreen.class.getDeclaredField("slotMachinesTypes");
			grid.setAccessible(true);
			Field levelUp = game.levelUpPopUp.getClass().getDeclaredField("isVisible");
			levelUp.setAccessible(true);
			boolean popUp = game.popUpDisplay.isVisible || game.notEnoughCoinsPopUp.isVisible
					|| game.buyBoostPopUp.isVisible || levelUp.getBoolean(game.levelUpPopUp);
			line.append(" state=" + game.state + " checks=" + game.winChecks.state + " grid="
					+ Arrays.deepToString((int[][]) grid.get(game)) + " popUp=" + popUp);
		}
		System.out.println(line);
	}
}
