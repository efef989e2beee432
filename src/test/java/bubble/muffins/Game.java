/*
 * Drives the game under Robolectric for the tests. newProcess resets main's statics and the shared
 * lists. start and answering run an action while a second thread answers each modal dialog by
 * button text. idle, tap and screenshot step the main looper's clock, touch the drawing surface
 * and draw the window. dialogs and players are static and shared by every test in the JVM, so
 * newProcess must run before start in each test.
 */
package bubble.muffins;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Starts main as Android starts it, under Robolectric, and plays it as a player would. */
final class Game {
	/** Each dialog answered: "title / message / buttons". */
	static final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());
	/** Each MediaPlayer that the game made. */
	static final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	/**
	 * This is the order in which answer reads a dialog's buttons into its record and looks for the
	 * one to press. It matches the positive, neutral and negative slots that Common.Msgbox2 fills,
	 * so a record lists the buttons in this order, leaving out absent ones.
	 */
	private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};

	/** A new process, as a device gives it: main's statics fresh, storage mounted, sounds known to the MediaPlayer. */
	static void newProcess() throws Exception {
		// These statics are set to the values this harness treats as a fresh process, not left
		// from whatever ran before. processGlobalsRun is private, so reflection writes it, with a
		// null target because the field is static.
		main.isFirst = true;
		main.afterFirstLayout = false;
		main.mostCurrent = null;
		main.previousOne = null;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.setBoolean(null, false);
		// Both lists collect across a whole test, so they are emptied here; dialogs then starts at
		// index 0 with the ready dialog that start answers.
		dialogs.clear();
		players.clear();
		// From here on, every MediaPlayer created is recorded in order of creation. ControlsTest
		// counts these to check that a pause releases eight and a resume makes eight more.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Common.File.getExternalWritable compares against this state, so with it mounted the game
		// finds external storage writable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every data source gets a 300 ms duration and no preparation delay. A sound therefore
		// prepares at once and ends 300 ms of looper time after it starts.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** Launches main, lets the first layout happen and answers the dialogs that follow with the given buttons. */
	static ActivityController<main> start(String... answers) throws Exception {
		// The answering thread starts first. A dialog opened during setup, or in the idle after
		// it, holds the main thread in Msgbox.showAndWait until that thread answers it.
		Thread player = answer(answers);
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		idle(50);
		finish(player);
		return controller;
	}

	/** Runs the action, answering the dialogs that it opens with the given buttons. */
	static void answering(Runnable action, String... answers) throws InterruptedException {
		// The order is the same as in start: the thread first, then the action, which may block in
		// a dialog until the thread presses a button.
		Thread player = answer(answers);
		action.run();
		finish(player);
	}

	/**
	 * Answers the next dialogs, one button each, from a second thread: the dialogs are modal, so the
	 * main thread is inside them until they are answered.
	 */
	static Thread answer(String... buttons) {
		Thread player = new Thread(() -> {
			AlertDialog last = null;
			for (String text : buttons) {
				AlertDialog dialog = null;
				// This polls every 5 ms for up to 10 s for a showing dialog other than the one
				// just answered. getLatestAlertDialog keeps returning the same object until a new
				// dialog shows, and that dialog may still be showing until the posted click runs.
				// Without the last check, one dialog would be answered twice.
				for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; sleep()) {
					dialog = ShadowAlertDialog.getLatestAlertDialog();
					if (dialog != null && dialog != last && dialog.isShowing())
						break;
					dialog = null;
				}
				// If no new dialog shows within 10 s, the thread stops. The remaining answers are
				// dropped, and dialogs lacks their records, so the test's comparison with dialogs
				// fails.
				if (dialog == null)
					return;
				last = dialog;
				// The record is the title, the message, then each visible button preceded by a
				// space. An empty message leaves two spaces, as in "T /  / Go!".
				StringBuilder seen = new StringBuilder(shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " /");
				Button pressed = null;
				for (int which : BUTTONS) {
					Button button = dialog.getButton(which);
					// Only visible buttons count; getButton may give null for a slot that Msgbox2
					// gave no text.
					if (button != null && button.getVisibility() == View.VISIBLE) {
						seen.append(' ').append(button.getText());
						if (button.getText().toString().equals(text))
							pressed = button;
					}
				}
				// This is written from this thread while the test thread may read it, which is why
				// dialogs is a synchronized list.
				dialogs.add(seen.toString());
				AlertDialog unanswered = dialog;
				Button press = pressed;
				// A button that isn't there closes the dialog, so that the game goes on and the test fails.
				new Handler(Looper.getMainLooper()).post(() -> {
					// The press runs as a post on the main looper, which Msgbox.showAndWait keeps
					// pumping while the dialog is open. The click and the dialog's dismissal
					// therefore run on the main thread and end the wait.
					if (press != null)
						press.performClick();
					else
						unanswered.dismiss();
				});
			}
		});
		player.start();
		return player;
	}

	private static void sleep() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the player has answered all its dialogs. */
	static void finish(Thread player) throws InterruptedException {
		// This joins for at most 10 s. A thread still alive then is still polling for a dialog,
		// and the error lists the records taken so far.
		player.join(10_000);
		if (player.isAlive())
			throw new AssertionError("a dialog did not show: " + dialogs);
	}

	/** Runs the main looper for ms of its clock. */
	static void idle(long ms) {
		// idleFor moves the paused main looper's clock forward and runs every message and delayed
		// post due by then; the tests use 40 ms as one step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch down on the drawing surface. */
	static void tap(int x, int y) {
		View surface = main.mostCurrent._game.acsf.getObject();
		// Only a down event is sent, with down and event time 0 and no meta state; no up event
		// follows.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** The activity's window as drawn now. */
	static Bitmap screenshot() {
		View root = main.mostCurrent.getWindow().getDecorView();
		// The decor view must already be laid out, because createBitmap throws for a width or
		// height of 0, so this works only after start.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Puts a bubble into slot i with what _seedbubble gives its kind; no other bubble is seeded. */
	static main._spritetype bubble(int i, int status, int left, int top, int size, float dX) {
		main.mostCurrent._bubble.seedTick = Long.MAX_VALUE;
		main._spritetype bubble = main.mostCurrent._bubble.sprite[i];
		// For example, bubble(0, NORMAL, 150, 600, 60, 5) gives the square from (150, 600) to
		// (210, 660).
		bubble.tRect.Initialize(left, top, left + size, top + size);
		bubble.width = bubble.height = size;
		bubble.dX = dX;
		bubble.statusCurrent = status;
		bubble.frame = 0;
		bubble.maxFrames = status == main.mostCurrent._status.BOMB ? 4 : 8;
		bubble.looping = true;
		bubble.active = true;
		return bubble;
	}

	/** Moves the player, falling at dY, so that its bottom is at the given line. */
	static main._spritetype player(int left, int bottom, float dY) {
		main._spritetype player = main.mostCurrent._player.sprite;
		// width and height are floats cut to int, so player(100, 700, 2) with height h gives top
		// 700 - h. Only position and dY change; statusCurrent stays as it was.
		player.tRect.Initialize(left, bottom - (int) player.height, left + (int) player.width, bottom);
		player.dY = dY;
		return player;
	}
}
