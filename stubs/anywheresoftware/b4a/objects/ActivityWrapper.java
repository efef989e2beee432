// Stand-in for the B4A runtime's ActivityWrapper: the activity's root layout, a panel of its own.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		view = ba.vg;
	}

	/** Binds the wrapper to the layout of the given BA again. */
	public void reinitializeForShell(BA ba, String eventName) {
		view = ba.vg;
	}
}
