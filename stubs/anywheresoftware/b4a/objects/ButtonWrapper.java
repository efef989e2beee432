// Stand-in for the B4A runtime's ButtonWrapper: a button whose click raises eventName_click.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(new Button(ba.context));
		String event = eventName.toLowerCase(BA.cul) + "_click";
		// Raises only _click; B4A's Button also raises LongClick.
		view.setOnClickListener(v -> ba.raiseEvent(v, event));
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}
}
