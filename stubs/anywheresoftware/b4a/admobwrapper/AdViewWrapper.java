// Plain stand-in for the ad service's AdViewWrapper: a solid strip with the word "Ad". It reaches
// no ad service and shows no ad.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	public void Initialize(BA ba, String eventName, String adUnitId) {
		innerInitialize(new TextView(ba.context));
		view.setText("Ad");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.DKGRAY);
	}

	public void setEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}

	/** No ad service is reached: the strip stays as it is. */
	public void LoadAd() {
	}

	public void BringToFront() {
		view.bringToFront();
	}
}
