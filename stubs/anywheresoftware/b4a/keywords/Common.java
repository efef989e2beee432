// Stand-in for the B4A runtime's Common: the keywords that B4A code calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/** Set by BALayout.setDeviceScale. */
	public static float Density = 1;
	private static final Random random = new Random();

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	/** A random int from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int Asc(char c) {
		return c;
	}

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
		bitmap.Initialize(dir, fileName);
		return bitmap;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues values = new LayoutValues();
		// Width and Height are the activity layout's current size, 0 before it is laid out, unlike
		// B4A, which reads them from the display's metrics.
		values.Width = ba.vg.getWidth();
		values.Height = ba.vg.getHeight();
		values.Scale = Density;
		return values;
	}

	public static class LayoutValues {
		public int Width;
		public int Height;
		public float Scale;

		@Override
		public String toString() {
			return Width + " x " + Height + ", scale = " + Scale;
		}
	}

	/** A modal dialog with the buttons whose text isn't empty; returns the DialogResponse of the answer. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		int[] result = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener click = (dialog, which) -> result[0] = which;
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		Msgbox.showAndWait(builder.create());
		return result[0];
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/** The object that raised the running event. */
	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static List ArrayToList(int[] array) {
		List list = new List();
		list.Initialize();
		for (int value : array)
			list.Add(value);
		return list;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
		public static final int KEYCODE_VOLUME_DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;
		public static final int KEYCODE_VOLUME_UP = KeyEvent.KEYCODE_VOLUME_UP;
	}

	public static class Colors {
		public static final int Transparent = 0;
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class DateTime {
		/** The clock, in ms. */
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class File {
		/** The folder name that stands for the app's assets. */
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirRootExternal() {
			return Environment.getExternalStorageDirectory().getPath();
		}

		public static boolean getExternalWritable() {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}

		public static boolean IsDirectory(String dir, String name) {
			return new java.io.File(dir, name).isDirectory();
		}

		public static void MakeDir(String parent, String dir) {
			new java.io.File(parent, dir).mkdirs();
		}

		public static InputStream OpenInput(String dir, String fileName) throws IOException {
			if (ASSETS.equals(dir))
				return BA.applicationContext.getAssets().open(fileName);
			return new FileInputStream(new java.io.File(dir, fileName));
		}

		/** Writes each item on a line of its own. */
		public static void WriteList(String dir, String fileName, List list) throws IOException {
			try (Writer writer = new FileWriter(new java.io.File(dir, fileName))) {
				for (int i = 0; i < list.getSize(); i++)
					writer.write(list.Get(i) + "\n");
			}
		}

		/** The file's lines. */
		public static List ReadList(String dir, String fileName) throws IOException {
			List list = new List();
			list.Initialize();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(OpenInput(dir, fileName)))) {
				for (String line; (line = reader.readLine()) != null;)
					list.Add(line);
			}
			return list;
		}
	}
}
