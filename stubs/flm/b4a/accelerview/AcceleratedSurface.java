// Stand-in for the AcceleratedSurface library's view: its drawing raises eventName_draw with an
// AcceleratedCanvas, and a touch raises eventName_touch(action, x, y, motionEvent).
package flm.b4a.accelerview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AcceleratedSurface {
	private Surface view;

	/** hardwareAccelerated draws the surface on a hardware layer. */
	public void Initialize(BA ba, String eventName, boolean hardwareAccelerated) {
		view = new Surface(ba.context, ba, eventName.toLowerCase(BA.cul));
		view.setLayerType(hardwareAccelerated ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
	}

	public View getObject() {
		return view;
	}

	public void Invalidate() {
		view.invalidate();
	}

	private static class Surface extends View {
		private final BA ba;
		private final String event;

		Surface(Context context, BA ba, String event) {
			super(context);
			this.ba = ba;
			this.event = event;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			ba.raiseEvent(this, event + "_draw", new AcceleratedCanvas(canvas));
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			ba.raiseEvent(this, event + "_touch", e.getAction(), (int) e.getX(), (int) e.getY(), e);
			return true;
		}
	}
}
