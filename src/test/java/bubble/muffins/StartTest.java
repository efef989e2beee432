/*
 * Checks the first screen: the saved best score file being written or read, the ready dialog
 * offering that score, the game timer starting on Go!, and the ad strip's size and place. Each
 * test starts a fresh process in newProcess but calls Game.start itself, so a test can write the
 * saved file first.
 */
package bubble.muffins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Start and first screen, and the ad strip. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * This is the same file PlayTest reads, under the external storage root that Game.newProcess
	 * marks as mounted.
	 */
	private final File saved = new File(Common.File.getDirRootExternal(), "acmeapps/bubbleMuffins/saved.txt");

	@Before
	public void newProcess() throws Exception {
		Game.newProcess();
	}

	@Test
	public void firstRunSavesZeroOffersItAndGoStartsTheGameTimer() throws Exception {
		Game.start("Go!");
		assertEquals("0\n", new String(Files.readAllBytes(saved.toPath())));
		assertEquals("[Ready to play? / Your highest score is 0. / Go!]", Game.dialogs.toString());
		int left = main.mostCurrent._scroll.rectBG[0].getLeft();
		Game.idle(400);
		// Ten scroll steps of dx in 400 ms: the background moves once every 40 ms after Go!.
		assertEquals(left - 10 * main.mostCurrent._scroll.dx, main.mostCurrent._scroll.rectBG[0].getLeft());
	}

	@Test
	public void savedBestScoreIsOffered() throws Exception {
		// The folder is made first, so Files.write cannot fail on a missing parent.
		saved.getParentFile().mkdirs();
		Files.write(saved.toPath(), "5\n".getBytes());
		Game.start("Go!");
		assertEquals("[Ready to play? / Your highest score is 5. / Go!]", Game.dialogs.toString());
	}

	@Test
	public void adStripStandsShownAtTheTop() throws Exception {
		Game.start("Go!");
		View ad = (View) main.mostCurrent._adview1.getObject();
		assertTrue(ad.isShown());
		assertEquals(0, ad.getTop());
		assertEquals(320 * 2, ad.getWidth());
		assertEquals(50 * 2, ad.getHeight());
		assertEquals(360, (ad.getLeft() + ad.getRight()) / 2);
	}
}
