/*
 * Checks the controls of a running game: taps on _btn's buttons by index, key events sent to the
 * activity, and the activity controller's pause and resume. Each test starts from Game.newProcess
 * and then Game.start, which answers the ready dialog with Go!. So Game.dialogs already holds that
 * dialog at index 0, and later dialogs follow it. Seeding is stopped at once, so no bubble reaches
 * the player unless a test places one with Game.bubble. Dialogs opened by a press or a key are
 * answered through Game.answering and compared as "title / message / buttons" records.
 */
package bubble.muffins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Exit, sound, more apps, the volume keys, and pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private ActivityController<main> controller;
	private main game;

	@Before
	public void startGame() throws Exception {
		Game.newProcess();
		controller = Game.start("Go!");
		game = main.mostCurrent;
		game._bubble.seedTick = Long.MAX_VALUE;
	}

	/**
	 * Tag indexes _btn.b: these tests press 0 for the exit dialog, 1 for the sound switch and 2
	 * for the apps dialog.
	 */
	private Button button(int tag) {
		return game._btn.b[tag].getObject();
	}

	private boolean key(int keyCode) {
		// Only a down event is sent. Its return value is what the game's key handler reported, and
		// the volume test depends on it.
		boolean handled = game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		Game.idle(10);
		return handled;
	}

	@Test
	public void exitButtonAndBackKeyAskFirst() throws Exception {
		Game.answering(button(0)::performClick, "Cancel");
		// Index 1, because index 0 is the ready dialog answered in startGame.
		assertEquals("Exit Bubble Muffins! / Are you sure? / Yes Cancel", Game.dialogs.get(1));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The background's left edge is read before and after 80 ms; if the game had stayed
		// stopped after Cancel, the two would be equal.
		int left = game._scroll.rectBG[0].getLeft();
		Game.idle(80);
		assertNotEquals("the game goes on", left, game._scroll.rectBG[0].getLeft());
		// The back key opens the same dialog, answered Yes this time. ShadowProcess only records
		// the kill, so the test goes on to check it.
		Game.answering(() -> key(KeyEvent.KEYCODE_BACK), "Yes");
		assertEquals("Exit Bubble Muffins! / Are you sure? / Yes Cancel", Game.dialogs.get(2));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void soundButtonFlipsTheEffects() throws Exception {
		button(1).performClick();
		assertEquals("Sounds effects are DISABLED!", ShadowToast.getTextOfLatestToast());
		// Switching off leaves clobber silent; switching back on, below, plays it.
		assertFalse(main._mdp.clobber.IsPlaying());
		// This is the same arrangement as PlayTest's side touch. The bubble spans 150 to 210
		// across and 600 to 660 down, and the player's bottom is at 700, falling at 2, so the
		// bubble pops within one 40 ms step.
		Game.bubble(0, game._status.NORMAL, 150, 600, 60, 5);
		Game.player(100, 700, 2);
		Game.idle(40);
		assertEquals(game._status.POPPING, game._bubble.sprite[0].statusCurrent);
		// Every MediaPlayer made since newProcess is checked, not only the pop's.
		for (MediaPlayer player : Game.players)
			assertFalse("no sound while off", player.isPlaying());
		button(1).performClick();
		assertEquals("Sound effects are ENABLED!", ShadowToast.getTextOfLatestToast());
		assertTrue(main._mdp.clobber.IsPlaying());
	}

	@Test
	public void appsButtonOpensTheStoreOnlyWhenAsked() throws Exception {
		Game.answering(button(2)::performClick, "Cancel");
		assertEquals("Check out more apps by AcmeApps! /  / Hell Yea! Cancel", Game.dialogs.get(1));
		// getNextStartedActivity takes the oldest started intent, so null here means Cancel
		// started nothing.
		assertNull(shadowOf(game).getNextStartedActivity());
		Game.answering(button(2)::performClick, "Hell Yea!");
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://play.google.com/store/search?q=acmeapps", browser.getDataString());
	}

	@Test
	public void volumeKeysStepTheMusicVolumeAndLeaveItsLimitsToTheSystem() {
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Flags 0 set the level without showing the system's volume UI.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// From 5, each key moves the level one step and is reported as handled.
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		// At the maximum, and below at 0, the key is reported as not handled and the level stays
		// where it was.
		assertFalse(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertFalse(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private void assertPlayers(int from, ShadowMediaPlayer.State state) {
		// The size must be exactly from + 8. After a pause and resume, eight released players plus
		// eight new ones make 16, and assertPlayers(8, PREPARED) then checks the last eight.
		assertEquals(from + 8, Game.players.size());
		for (MediaPlayer player : Game.players.subList(from, from + 8))
			assertEquals(state, shadowOf(player).getState());
	}

	@Test
	public void pauseReleasesTheSoundsAndClosesTheDialogAndResumeLoadsThemAgain() throws Exception {
		// Pause is posted because it must run while the exit dialog is open. The click below
		// blocks in Msgbox.showAndWait, which pumps the main looper and so runs this pause. The
		// pause closing the dialog is what lets the click return.
		new Handler(Looper.getMainLooper()).post(controller::pause);
		button(0).performClick();
		// No button was pressed, so Msgbox2 returned its default, the neutral CANCEL, and the game
		// did not exit.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertPlayers(0, ShadowMediaPlayer.State.END);
		controller.resume();
		Game.idle(10);
		assertPlayers(8, ShadowMediaPlayer.State.PREPARED);
		assertTrue(main._mdp.active);
		controller.pause();
		// A second start without newProcess opens another main in the same process, with Go!
		// answering its ready dialog.
		Game.start("Go!");
		assertTrue("a new instance finishes the one left behind", game.isFinishing());
	}
}
