/*
 * A runnable demo rather than a check. It starts a fresh game with Go! and prints the ready
 * dialog's record. It then runs two seconds of looper time and writes the window as a PNG under
 * target, printing its path.
 */
package bubble.muffins;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the game as Android would, answers Go!, lets it run and saves a picture of its window. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		Game.newProcess();
		Game.start("Go!");
		System.out.println(Game.dialogs.get(0));
		// Two seconds: no bubble can reach the player before then.
		Game.idle(2000);
		File png = new File("target/bubble-muffins.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so compress ignores the quality of 100.
			Game.screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The game's window: " + png.getAbsolutePath());
	}
}
