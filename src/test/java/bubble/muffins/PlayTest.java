/*
 * Plays the game step by step. Each test starts a fresh process and game and places bubbles and
 * the player with Game.bubble and Game.player. It then advances the main looper in 40 ms steps
 * with Game.idle and checks sprite status, positions, sounds, the saved score file, dialogs and
 * pixels of the drawn window. Unlike ControlsTest, seeding runs unless a test stops it;
 * Game.bubble stops it whenever a bubble is placed. player is the one sprite object that
 * Game.player moves in place, so it stays valid for the whole test.
 */
package bubble.muffins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

/** The game loop, drawing, the jump, and the normal, carrot and bomb bubbles. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private main game;
	private main._statustype status;
	private main._spritetype player;

	@Before
	public void startGame() throws Exception {
		Game.newProcess();
		Game.start("Go!");
		game = main.mostCurrent;
		status = game._status;
		player = game._player.sprite;
	}

	/** Runs the game until the player rests above the button bar, as it lands there. */
	private void landOnTheBar() {
		// This runs at most 100 steps of 40 ms, 4 s of looper time. A player that never lands
		// there lets the test go on and fail at its asserts instead of looping forever.
		for (int tick = 0; tick < 100 && !(player.tRect.getTop() == 865 && player.dY == 0); tick++)
			Game.idle(40);
	}

	private main._spritetype[] live() {
		// The active bubbles come in slot order, so live()[0] is the lowest active slot.
		return java.util.Arrays.stream(game._bubble.sprite).filter(bubble -> bubble.active).toArray(main._spritetype[]::new);
	}

	@Test
	public void gameLoopScrollsSeedsOneBubbleAtATimeAndLetsThePlayerFall() {
		// There is no bound here: the loop ends only once seeding fills a slot.
		while (live().length == 0)
			Game.idle(40);
		assertEquals("seeded at the right edge", 720, live()[0].tRect.getLeft());
		// After 600 ms more, there is still exactly one active bubble.
		Game.idle(600);
		assertEquals(1, live().length);
		// a bubble whose right edge passes 0 is freed
		main._spritetype gone = Game.bubble(9, status.NORMAL, -60, 300, 60, 5);
		Game.idle(40);
		assertFalse(gone.active);
		game._bubble.sprite[0].active = false;
		// 5 s is 125 steps of 40 ms of scrolling, after which the first background must lie to the
		// right of the second.
		Game.idle(5000);
		assertTrue("the first background wrapped behind the second",
				game._scroll.rectBG[0].getLeft() > game._scroll.rectBG[1].getLeft());
		landOnTheBar();
		// This is compared as doubles within 1, because height is a float.
		assertEquals("one body height above the bar", 1090 - player.height, player.tRect.getBottom(), 1);
		assertTrue(main._mdp.boing.IsPlaying());
	}

	/** The colour at a point of the game panel, to within what JPEG changes. */
	private static void assertColor(int expected, Bitmap window, int x, int y) {
		// 100 is added to turn a panel row into a window row. The loop then checks the blue, green
		// and red bytes (shift 0, 8 and 16), each within 2, and ignores alpha; for 0x2f8fe0 those
		// are e0, 8f and 2f. The failure message is the actual pixel in hex.
		int actual = window.getPixel(x, y + 100);
		for (int shift = 0; shift < 24; shift += 8)
			assertEquals(Integer.toHexString(actual), expected >> shift & 0xff, actual >> shift & 0xff, 2);
	}

	@Test
	public void surfaceDrawsBackgroundBubblesEffectsAndPlayer() throws Exception {
		// Two columns of 100 px squares with dX 0: normal, smashed and popping on the left, then
		// bomb, carrot and a bomb in slot 5 that gets a firework on the right.
		Game.bubble(0, status.NORMAL, 20, 100, 100, 0);
		Game.bubble(1, status.SMASHED, 20, 300, 100, 0);
		Game.bubble(2, status.POPPING, 20, 500, 100, 0);
		Game.bubble(3, status.BOMB, 200, 100, 100, 0);
		Game.bubble(4, status.CARROT, 200, 300, 100, 0);
		Game.bubble(5, status.BOMB, 200, 500, 100, 0);
		main._activatefirework(5);
		Game.player(500, 300, 0);
		main._activatewind();
		Game.bubble(6, status.CARROT, 500, 700, 120, 0);
		main._eatcarrot(6);
		// Slot 6 is freed after _eatcarrot has scattered its pieces into _cp[0], and the loop at
		// the end checks those pieces.
		game._bubble.sprite[6].active = false;
		Game.player(500, 1000, 0);
		Bitmap window = Game.screenshot();
		assertColor(0x9fd8ff, window, 5, 900);
		assertColor(0x2f8fe0, window, 70, 150);
		assertColor(0x2f8fe0, window, 70, 365);
		assertColor(0x26c6da, window, 70, 550);
		assertColor(0x3c1414, window, 250, 150);
		assertColor(0xff6e00, window, 250, 350);
		assertColor(0xfff050, window, 250 - game._scroll.dx, 550);
		assertColor(0xffffff, window, 545, 244);
		assertColor(0xbe5aaa, window, 545, 944);
		for (main._spritetype piece : game._cp[0].sprite) {
			// Each piece's centre is moved down 100 into window rows. Masking with 0xff00ff keeps
			// red and blue and drops green, so 0xf00014 means red f0 and blue 14 exactly.
			android.graphics.Rect drawn = piece.tRect.getObject();
			// pieces may overlap, so any piece's colour will do
			assertEquals(0xf00014, window.getPixel(drawn.centerX(), drawn.centerY() + 100) & 0xff00ff);
		}
	}

	@Test
	public void tapJumpsAStepRightWithWindThenStallsAndDrops() {
		// Seeding is stopped by hand because this test places no bubble through Game.bubble.
		game._bubble.seedTick = Long.MAX_VALUE;
		landOnTheBar();
		// The first tap comes while the landing boing plays, so the wind must stay silent.
		Game.tap(10, 10);
		assertFalse("the boing was playing, so the wind is silent", main._mdp.wind.IsPlaying());
		// 400 ms outlasts the 300 ms that Game.newProcess gives every sound, so the boing is over
		// before the second tap and the wind sound can play.
		Game.idle(400);
		// These are the position before the jump. The asserts below expect left to grow by 22 at
		// once and the bottom to rise at least 90 px, since a smaller y is higher.
		int left = player.tRect.getLeft(), bottom = player.tRect.getBottom();
		Game.tap(10, 10);
		assertTrue(game._anmwind[0].active || game._anmwind[1].active);
		assertTrue(main._mdp.wind.IsPlaying());
		assertEquals(status.JUMPING, player.statusCurrent);
		assertEquals(left + 22, player.tRect.getLeft());
		// This steps until the jump ends; the player then stalls, and 120 ms later it drops.
		while (player.statusCurrent == status.JUMPING)
			Game.idle(40);
		assertEquals(status.STALLING, player.statusCurrent);
		assertTrue(player.tRect.getBottom() <= bottom - 90);
		Game.idle(120);
		assertEquals((int) status.DROPPING, player.statusCurrent);
		// no step right past two thirds of the panel
		Game.player(400, 600, 0);
		Game.tap(10, 10);
		assertEquals(400, player.tRect.getLeft());
	}

	@Test
	public void landingOnABubbleRidesItAndTouchingItsSidePopsIt() {
		main._spritetype ridden = Game.bubble(0, status.NORMAL, 300, 600, 100, 5);
		// The bubble spans 300 to 400 across with its top at 600. The player's bottom is placed on
		// that top, falling at 10, so a single step lands it.
		Game.player(310, 600, 10);
		Game.idle(40);
		assertEquals(status.ON_BUBBLE, player.statusCurrent);
		assertEquals(status.SMASHED, ridden.statusCurrent);
		assertEquals(633, ridden.tRect.getTop());
		assertTrue(main._mdp.boing.IsPlaying());
		// One more step carries the player with the bubble: its bottom sits on the bubble's top
		// within 1, and its left is 15 px in from the bubble's left.
		Game.idle(40);
		assertEquals(ridden.tRect.getTop(), player.tRect.getBottom(), 1);
		assertEquals(ridden.tRect.getLeft() + 15, player.tRect.getLeft());
		// A tap while riding pops the ridden bubble.
		Game.tap(10, 10);
		assertEquals(status.POPPING, ridden.statusCurrent);
		// from the side
		main._spritetype touched = Game.bubble(1, status.NORMAL, 150, 600, 60, 5);
		Game.player(100, 700, 2);
		Game.idle(40);
		assertEquals(status.POPPING, touched.statusCurrent);
		assertTrue(main._mdp.bloop.IsPlaying());
		// Five waits of 150 ms, each followed by a draw of the window, run the pop through its
		// frames before the bubble is checked as freed.
		for (int frame = 0; frame < 5; frame++) {
			Game.idle(150);
			Game.screenshot();
		}
		assertFalse("the pop ran through its frames", touched.active);
	}

	private Bitmap score() {
		// The score panel's background must be a BitmapDrawable, or the cast throws.
		return ((BitmapDrawable) game._score.pnl.getObject().getBackground()).getBitmap();
	}

	@Test
	public void carrotScattersPiecesAndScores() {
		// This is a copy, so the comparison below is with the pixels from before the carrot, even
		// if the game redraws the same bitmap in place.
		Bitmap zero = score().copy(Bitmap.Config.ARGB_8888, false);
		main._spritetype carrot = Game.bubble(0, status.CARROT, 150, 600, 60, 5);
		Game.player(100, 700, 2);
		Game.idle(40);
		assertEquals(1, game._score.current);
		assertTrue(game._cp[0].active);
		assertEquals(status.POPPING, carrot.statusCurrent);
		assertTrue(main._mdp.crunch.IsPlaying());
		assertFalse(score().sameAs(zero));
	}

	private String saved() throws Exception {
		// This reads the saved score file under the external storage root, which Game.newProcess
		// marks as mounted; readAllBytes throws if the game did not write it.
		return new String(Files.readAllBytes(new File(Common.File.getDirRootExternal(), "acmeapps/bubbleMuffins/saved.txt").toPath()));
	}

	@Test
	public void bombEndsTheRunAndATieIsNoHighScore() throws Exception {
		main._spritetype bomb = Game.bubble(0, status.BOMB, 150, 600, 60, 5);
		Game.player(100, 700, 2);
		Game.idle(40);
		assertFalse(bomb.active);
		assertTrue(game._fw[0].active);
		assertTrue(main._mdp.boom.IsPlaying());
		// The dialogs open inside the looper run: Yes answers "You Died!", and Go! answers the
		// ready dialog that follows.
		Game.answering(() -> Game.idle(500), "Yes", "Go!");
		assertEquals("[Ready to play? / Your highest score is 0. / Go!, You Died! / Play Again? / Yes No, "
				+ "Ready to play? / Your highest score is 0. / Go!]", Game.dialogs.toString());
		// A score of 0 against a saved 0 is not a new best: the dialog says "You Died!" and the
		// file keeps 0.
		assertEquals("0\n", saved());
		assertFalse(game._score.killActive);
		// a ready dialog closed without Go! leaves the game idle
		Game.bubble(0, status.BOMB, 150, 600, 60, 5);
		Game.player(100, 700, 2);
		// "(closed)" matches no button, so Game.answer dismisses the ready dialog without Go!.
		Game.answering(() -> Game.idle(540), "Yes", "(closed)");
		// The same left edge before and after 200 ms means the background stopped scrolling.
		int left = game._scroll.rectBG[0].getLeft();
		Game.idle(200);
		assertEquals(left, game._scroll.rectBG[0].getLeft());
	}

	@Test
	public void aHigherScoreIsSavedAndNoExits() throws Exception {
		Game.bubble(0, status.CARROT, 150, 600, 60, 5);
		Game.player(100, 700, 2);
		Game.idle(40);
		// The bomb goes in slot 1, because slot 0 still holds the popping carrot.
		Game.bubble(1, status.BOMB, 150, 600, 60, 5);
		Game.player(100, 700, 2);
		Game.idle(40);
		// No ends the app. The dialog is at index 1 after the ready dialog, the file holds the new
		// best of 1, the win sound plays and the process is killed.
		Game.answering(() -> Game.idle(500), "No");
		assertEquals("New High Score! / Play Again? / Yes No", Game.dialogs.get(1));
		assertEquals("1\n", saved());
		assertTrue(main._mdp.win.IsPlaying());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
