// Stand-in for the AcceleratedSurface library's canvas: draws on the surface's canvas.
package flm.b4a.accelerview;

import android.graphics.Canvas;
import android.graphics.Rect;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class AcceleratedCanvas {
	private final Canvas canvas;

	AcceleratedCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/** A null src draws the whole bitmap. */
	public void DrawBitmap(CanvasWrapper.BitmapWrapper bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap.getObject(), src, dest, null);
	}
}
