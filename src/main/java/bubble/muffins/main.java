/*
 * Runs a side-scrolling bubble game as an Android activity built on the B4A runtime, which turns
 * Android callbacks into named events such as activity_create, activity_resume and key presses,
 * each handled by a static method below. After the first layout pass, the activity builds its
 * views, loads bitmaps and game data, and starts a 40 ms game timer. Each tick scrolls the
 * background and bubbles, spawns bubbles, moves the player and then invalidates an accelerated
 * surface, whose draw handler paints everything and advances sprite frames. Game state lives in
 * instance fields of mostCurrent and in the small record classes at the end, so the static methods
 * need a current instance. A tap makes the player jump; bubbles are landed on, popped, eaten or
 * blow up. The best score is kept in a list file on external storage.
 */
package bubble.muffins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import flm.b4a.accelerview.AcceleratedCanvas;
import flm.b4a.accelerview.AcceleratedSurface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields belong to the process and outlive any one activity instance. Instance fields hold
 * the game state of the current instance, which the static methods reach through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static game method dereferences
	 * it, so they may only run while an instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Stops WaitForLayout from running the setup twice for one onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes; it decides whether onCreate builds
	 * processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Ensures _process_globals runs at most once per process, even when the activity is created
     * again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answers of subExists for the key handlers; null until the first key event of this
     * instance, then reused.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	/**
	 * Process globals created by _process_globals; the sound players in _mdp are created on each
	 * resume and released on each pause.
	 */
	public static Phone _phonedata = null;
public static _mdptype _mdp = null;
public Common __c = null;
public AdViewWrapper _adview1 = null;
public _screendata _screen = null;
public _gametype _game = null;
public _btntype _btn = null;
public _scoretype _score = null;
public _statustype _status = null;
public _playertype _player = null;
public _bubbletype _bubble = null;
/**
 * Fixed pools of three slots each; activation code takes the first inactive slot and does nothing
 * when all are busy.
 */
public _spritetype[] _fw = null;
public _spritetype[] _anmwind = null;
public _carrotpiecetype[] _cp = null;
/**
 * Bitmap frame arrays indexed by a sprite's frame number; their sizes are set in _globals and must
 * match the frame counts loaded in _initbitmaps.
 */
public CanvasWrapper.BitmapWrapper[] _bmpbomb = null;
public CanvasWrapper.BitmapWrapper[] _bmpcarrot = null;
public CanvasWrapper.BitmapWrapper[] _bmppop = null;
public CanvasWrapper.BitmapWrapper[] _bmpfw = null;
public CanvasWrapper.BitmapWrapper[] _bmpmuffins = null;
public CanvasWrapper.BitmapWrapper[] _bmpnumber = null;
public CanvasWrapper.BitmapWrapper[] _bmplife = null;
public CanvasWrapper.BitmapWrapper[] _bmpcarrotpiece = null;
public CanvasWrapper.BitmapWrapper[] _bmpwind = null;
public _scrolltype _scroll = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On the first creation the process-level BA is built and the handler subs of this class
		// are registered; on later creations any earlier instance still held in previousOne is
		// finished, so only one instance stays alive.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "bubble.muffins", "bubble.muffins.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of the layout setup below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // The weak reference to the activity BA is cleared until afterFirstLayout builds a new one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The root layout has no size until it is measured, so setup is deferred to WaitForLayout,
		// which polls every 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls until the root layout reports a nonzero width. It then copies the measured size into
	 * the layout params and calls afterFirstLayout once; it stops early if setup already ran or no
	 * instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// wait until the root layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the params keeps the root at these pixel dimensions
			// for the views added later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: the activity BA comes first, then process globals, then the globals event
	 * that allocates the instance arrays, then activity_create that builds the game with them, and
	 * finally the first resume event.
	 */
	private void afterFirstLayout() {
        // An instance that was replaced before its layout finished skips setup entirely.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bubble.muffins", "bubble.muffins.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from the
        // start.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only when the runtime reports shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bubble.muffins.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// If mostCurrent no longer points here after activity_create ran, the resume step is
		// skipped.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt from menuItems by calling invalidateOptionsMenu
        // through reflection; a failure is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Items are appended in call order, which is the order onCreateOptionsMenu adds them to the
	 * menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // On API 11 and later, items flagged addToBar are shown in the action bar when
                    // there is room.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in the
			// form used for sub lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the item title as sender and returns true, so the click
	 * is consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * With a keypress handler present, the back key on API 18 and later is posted to run after the
     * current event and is consumed at once; other keys run the handler now and are consumed only
     * when it says so. Without a handler, Android's default handling applies.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// the back key is handled after the current event finishes
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * runDirectly raises activity_keypress; a true or null result consumes the key. A false result
     * finishes the activity for the back key and lets other keys fall through. For example, volume
     * up at maximum makes _activity_keypress return False, so onKeyDown passes the key to the
     * default handler.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
    /**
     * Same pattern for key release: a true or null result from activity_keyup consumes the key,
     * otherwise the default handler runs.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Only stores the new intent so later getIntent calls see it; no event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when setup never finished, because no activity events can be raised yet.
        if (_activity == null)
            return;
		// Dismisses any open message box before the pause event runs.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing as UserClosed; its handler releases all sound
        // players.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and isAnyActivityVisible treat the activity as
        // not current.
        mostCurrent = null;
        // An instance paused without finishing is remembered weakly, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Only after afterFirstLayout has built activityBA; the first resume event comes from
        // afterFirstLayout itself.
        if (activityBA != null) {
            // Posted so the resume event runs after onResume returns.
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same instance is still
     * current when the message runs; a pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Passes the result to processBA, which routes it to whatever started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which _globals handles by allocating the instance
		// containers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * True while an instance is current, that is, between onResume and onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * Paints back to front: the two background tiles, bubbles, fireworks, carrot pieces, wind, then
 * the player. A null source rect draws the whole bitmap scaled into the sprite's tRect. Animated
 * sprites advance their frame through _anmsprite right after drawing, so frames progress only as
 * fast as the surface redraws, and non-looping sprites switch themselves off here.
 */
public static String _acsf_draw(AcceleratedCanvas _canvas) throws Exception{
int _i = 0;
// Both tiles are drawn every frame; _scrollbg keeps them adjacent so together they cover the
// panel.
_canvas.DrawBitmap(mostCurrent._scroll.bmpBG[(int) (0)],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._scroll.rectBG[(int) (0)].getObject());
_canvas.DrawBitmap(mostCurrent._scroll.bmpBG[(int) (1)],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._scroll.rectBG[(int) (1)].getObject());
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._bubble.sprite.length-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
// POPPING, BOMB and CARROT bubbles take their bitmap from frame arrays; any other status indexes
// _bubble.bmp by its value. A squashed bubble has status 5 (SMASHED) and draws bmp[5], loaded in
// _initbubbledata.
if (mostCurrent._bubble.sprite[_i].active) { 
if (mostCurrent._bubble.sprite[_i].statusCurrent==mostCurrent._status.POPPING) { 
_canvas.DrawBitmap(mostCurrent._bmppop[mostCurrent._bubble.sprite[_i].frame],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._bubble.sprite[_i].tRect.getObject());
// A popping bubble does not loop and has 5 frames, so after frame 4 _anmsprite sets it inactive
// and it disappears.
_anmsprite(mostCurrent._bubble.sprite[_i]);
 }else if(mostCurrent._bubble.sprite[_i].statusCurrent==mostCurrent._status.BOMB) { 
_canvas.DrawBitmap(mostCurrent._bmpbomb[mostCurrent._bubble.sprite[_i].frame],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._bubble.sprite[_i].tRect.getObject());
_anmsprite(mostCurrent._bubble.sprite[_i]);
 }else if(mostCurrent._bubble.sprite[_i].statusCurrent==mostCurrent._status.CARROT) { 
_canvas.DrawBitmap(mostCurrent._bmpcarrot[mostCurrent._bubble.sprite[_i].frame],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._bubble.sprite[_i].tRect.getObject());
_anmsprite(mostCurrent._bubble.sprite[_i]);
 }else {
_canvas.DrawBitmap(mostCurrent._bubble.bmp[mostCurrent._bubble.sprite[_i].statusCurrent],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._bubble.sprite[_i].tRect.getObject());
 };
 };
 }
};
{
final int step27 = 1;
final int limit27 = (int) (mostCurrent._fw.length-1);
_i = (int) (0) ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27))  ) {
if (mostCurrent._fw[_i].active) { 
// Fireworks are not moved by _scrollbubbles, so they are scrolled here by scroll.dx on each draw
// and the right edge is rebuilt from the stored width. With dx 13, left 300 and width 100, the
// rect becomes 287..387.
mostCurrent._fw[_i].tRect.setLeft((int) (mostCurrent._fw[_i].tRect.getLeft()-mostCurrent._scroll.dx));
mostCurrent._fw[_i].tRect.setRight((int) (mostCurrent._fw[_i].tRect.getLeft()+mostCurrent._fw[_i].width));
_canvas.DrawBitmap(mostCurrent._bmpfw[mostCurrent._fw[_i].frame],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._fw[_i].tRect.getObject());
// A firework has 12 frames, does not loop, and keeps the frameTick of 0 set by Initialize, so it
// advances one frame per draw and switches off after 12.
_anmsprite(mostCurrent._fw[_i]);
 };
 }
};
{
final int step37 = 1;
final int limit37 = (int) (mostCurrent._cp.length-1);
_i = (int) (0) ;
for (;(step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37) ;_i = ((int)(0 + _i + step37))  ) {
if (mostCurrent._cp[_i].active) { 
// _scrollcarrotpieces moves and draws the group's pieces, and it deactivates the group once none
// of them is drawn.
_scrollcarrotpieces(_i,_canvas);};
 }
};
{
final int step40 = 1;
final int limit40 = (int) (mostCurrent._anmwind.length-1);
_i = (int) (0) ;
for (;(step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40) ;_i = ((int)(0 + _i + step40))  ) {
// Wind sprites stay where they were activated and are not scrolled.
if (mostCurrent._anmwind[_i].active) { 
_canvas.DrawBitmap(mostCurrent._bmpwind[mostCurrent._anmwind[_i].frame],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._anmwind[_i].tRect.getObject());
_anmsprite(mostCurrent._anmwind[_i]);
 };
 }
};
// bmpIndex picks the player image: 4 while dropping, 5 while jumping and 0 while stalling or
// standing on a bubble.
if (mostCurrent._player.active) { 
_canvas.DrawBitmap(mostCurrent._bmpmuffins[mostCurrent._player.bmpIndex],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._player.sprite.tRect.getObject());
 };
// Subs return an empty string as their result; callers ignore it.
return "";
}
public static String _acsf_touch(int _action,int _x,int _y,Object _event) throws Exception{
switch (_action) {
// Only the down action jumps. Moves and releases are ignored.
case android.view.MotionEvent.ACTION_DOWN: {
_jumpplayer((int) (_x),(int) (_y));
 break; }
}
;
return "";
}
/**
 * Takes the first free firework slot and places it over the bomb bubble, grown by one scale unit
 * on every side. With a bubble at 100..160 and scale 40, the firework spans 60..200 and is 140
 * wide. If all three slots are busy, nothing happens and the bubble stays active.
 */
public static String _activatefirework(int _bubindex) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._fw.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._fw[_i].active)) { 
_playsound(_mdp.boom);
mostCurrent._fw[_i].tRect.setLeft((int) (mostCurrent._bubble.sprite[_bubindex].tRect.getLeft()-mostCurrent._screen.scale));
mostCurrent._fw[_i].tRect.setRight((int) (mostCurrent._bubble.sprite[_bubindex].tRect.getRight()+mostCurrent._screen.scale));
mostCurrent._fw[_i].tRect.setTop((int) (mostCurrent._bubble.sprite[_bubindex].tRect.getTop()-mostCurrent._screen.scale));
mostCurrent._fw[_i].tRect.setBottom((int) (mostCurrent._bubble.sprite[_bubindex].tRect.getBottom()+mostCurrent._screen.scale));
mostCurrent._fw[_i].width = (float) (mostCurrent._fw[_i].tRect.getRight()-mostCurrent._fw[_i].tRect.getLeft());
mostCurrent._fw[_i].height = (float) (mostCurrent._fw[_i].tRect.getBottom()-mostCurrent._fw[_i].tRect.getTop());
mostCurrent._fw[_i].frame = (int) (0);
// The bomb bubble is switched off here, so from now on only the firework is drawn in its place.
mostCurrent._bubble.sprite[_bubindex].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._fw[_i].active = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
return "";
}
/**
 * Places the first free wind sprite exactly over the player's current rect and restarts its
 * animation; with all three busy, no wind is shown.
 */
public static String _activatewind() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._anmwind.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._anmwind[_i].active)) { 
mostCurrent._anmwind[_i].tRect.setLeft((int) (mostCurrent._player.sprite.tRect.getLeft()));
mostCurrent._anmwind[_i].tRect.setRight((int) (mostCurrent._player.sprite.tRect.getRight()));
mostCurrent._anmwind[_i].tRect.setTop((int) (mostCurrent._player.sprite.tRect.getTop()));
mostCurrent._anmwind[_i].tRect.setBottom((int) (mostCurrent._player.sprite.tRect.getBottom()));
mostCurrent._anmwind[_i].frame = (int) (0);
mostCurrent._anmwind[_i].active = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
return "";
}
/**
 * Builds the whole game on every creation of the activity, not only on the first.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
_initapp();
return "";
}
/**
 * Back asks for exit confirmation and is always consumed. Volume down and up change the music
 * stream by one step and are consumed; at zero or at the maximum the method returns False, so the
 * key goes on to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_exitgame();
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN) { 
if (_phonedata.GetVolume(_phonedata.VOLUME_MUSIC)>0) { 
_phonedata.SetVolume(_phonedata.VOLUME_MUSIC,(int) (_phonedata.GetVolume(_phonedata.VOLUME_MUSIC)-1),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP) { 
if (_phonedata.GetVolume(_phonedata.VOLUME_MUSIC)<_phonedata.GetMaxVolume(_phonedata.VOLUME_MUSIC)) { 
_phonedata.SetVolume(_phonedata.VOLUME_MUSIC,(int) (_phonedata.GetVolume(_phonedata.VOLUME_MUSIC)+1),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * All sound players are released on pause and rebuilt by _initsounds on resume, so sounds exist
 * only while the activity is resumed.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
_releasesounds();
return "";
}
public static String _activity_resume() throws Exception{
_initsounds();
return "";
}
/**
 * Once bounce.frameTick ms have passed, the sprite moves vertically by oX, the sign of oX flips
 * and one bounce frame is counted; after maxFrames steps the bounce stops. With oX 3 and 5 frames
 * the steps are +3, -3, +3, -3, +3, leaving the sprite 3 pixels lower. The int casts truncate
 * fractional steps.
 */
public static String _anmbouncedsprite(main._spritetype _sprite) throws Exception{
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_sprite.bounce.dateTimeLast>=_sprite.bounce.frameTick) { 
_sprite.tRect.setTop((int) (_sprite.tRect.getTop()+_sprite.bounce.oX));
_sprite.tRect.setBottom((int) (_sprite.tRect.getTop()+_sprite.height));
_sprite.bounce.oX = (float) (-_sprite.bounce.oX);
_sprite.bounce.frame = (int) (_sprite.bounce.frame+1);
if (_sprite.bounce.frame>=_sprite.bounce.maxFrames) { 
_sprite.bounce.active = anywheresoftware.b4a.keywords.Common.False;
 }else {
_sprite.bounce.dateTimeLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
 };
return "";
}
/**
 * Advances the frame at most once per frameTick ms. On reaching maxFrames a looping sprite returns
 * to frame 0 and a non-looping one is deactivated. A bomb with 4 looping frames cycles 0, 1, 2, 3,
 * 0.
 */
public static String _anmsprite(main._spritetype _sprite) throws Exception{
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_sprite.frameDateTimeLast>=_sprite.frameTick) { 
_sprite.frame = (int) (_sprite.frame+1);
if (_sprite.frame>=_sprite.maxFrames) { 
if (_sprite.looping) { 
_sprite.frame = (int) (0);}
else {
_sprite.active = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_sprite.frameDateTimeLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
 };
return "";
}
public static String _bouncesprite(main._spritetype _sprite) throws Exception{
// Abs makes the first bounce step positive, which moves the sprite down the screen.
_sprite.bounce.oX = (float) (anywheresoftware.b4a.keywords.Common.Abs(_sprite.bounce.oX));
_sprite.bounce.frame = (int) (0);
// backdate the timestamp so the first bounce frame runs immediately
_sprite.bounce.dateTimeLast = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_sprite.bounce.frameTick-100);
// Bouncing makes _scrollbubbles skip collision tests for this bubble until the bounce ends.
_sprite.bounce.active = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _btnbtn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender is the tapped button. Its tag, set in _initbuttondata, is the boxed index 0, 1 or 2,
// and equals compares it with a boxed Integer of the same value.
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if ((_btn.getTag()).equals((Object)(0))) { 
_exitgame();
 }else if((_btn.getTag()).equals((Object)(1))) { 
_togglesound();
 }else if((_btn.getTag()).equals((Object)(2))) { 
_wazumbiclick();
 };
return "";
}
/**
 * Works only when external storage is writable. The score file is seeded with a single 0 only when
 * the game folder is newly created, so an existing best score is not overwritten.
 */
public static String  _createfolders() throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"acmeapps"))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"acmeapps");
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"acmeapps/bubbleMuffins"))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"acmeapps/bubbleMuffins");
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0)}));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"acmeapps/bubbleMuffins/saved.txt",_list);
 };
 };
return "";
}
/**
 * Tests the four ways the horizontal spans can overlap: either player edge inside the bubble, or
 * either bubble edge inside the player. Together these catch any overlap, including touching
 * edges. Any case that also overlaps vertically returns true. With the player at 100..180 and the
 * bubble at 150..200, the player's right edge falls inside and the vertical test decides. An
 * inactive player never collides.
 */
public static boolean  _detectcollision(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _playerrect,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bubblerect,float _oxx,float _oyy) throws Exception{
if (mostCurrent._player.active) { 
// horizontal overlap first, then vertical overlap
if (_playerrect.getLeft()>=_bubblerect.getLeft() && _playerrect.getLeft()<=_bubblerect.getRight()) { 
if (_detectcollision2(_playerrect,_bubblerect,_oyy)) { 
return anywheresoftware.b4a.keywords.Common.True;};
 };
if (_playerrect.getRight()>=_bubblerect.getLeft() && _playerrect.getRight()<=_bubblerect.getRight()) { 
if (_detectcollision2(_playerrect,_bubblerect,_oyy)) { 
return anywheresoftware.b4a.keywords.Common.True;};
 };
if (_bubblerect.getLeft()>=_playerrect.getLeft() && _bubblerect.getLeft()<=_playerrect.getRight()) { 
if (_detectcollision2(_playerrect,_bubblerect,_oyy)) { 
return anywheresoftware.b4a.keywords.Common.True;};
 };
if (_bubblerect.getRight()>=_playerrect.getLeft() && _bubblerect.getRight()<=_playerrect.getRight()) { 
if (_detectcollision2(_playerrect,_bubblerect,_oyy)) { 
return anywheresoftware.b4a.keywords.Common.True;};
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Applies the same four edge-containment cases to the vertical spans; equal edges count as
 * overlap.
 */
public static boolean  _detectcollision2(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _playerrect,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bubblerect,float _oyy) throws Exception{
if (_playerrect.getTop()>=_bubblerect.getTop() && _playerrect.getTop()<=_bubblerect.getBottom()) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_playerrect.getBottom()>=_bubblerect.getTop() && _playerrect.getBottom()<=_bubblerect.getBottom()) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_bubblerect.getTop()>=_playerrect.getTop() && _bubblerect.getTop()<=_playerrect.getBottom()) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_bubblerect.getBottom()>=_playerrect.getTop() && _bubblerect.getBottom()<=_playerrect.getBottom()) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Narrows the player's span by oxx on each side before the test, so a player grazing a bubble with
 * its edge does not land on it. With width 160 and oxx 16, the player at 100..260 is tested as
 * 116..244. Unlike _detectcollision, the first matching case returns the vertical result directly.
 */
public static boolean  _detectcollisiontop(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _playerrect,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bubblerect,float _oxx,float _oyy) throws Exception{
if (mostCurrent._player.active) { 
// the first matching horizontal case decides the result
if (_playerrect.getLeft()+_oxx>=_bubblerect.getLeft() && _playerrect.getLeft()+_oxx<=_bubblerect.getRight()) { 
return _detectcollisiontop2(_playerrect,_bubblerect,_oyy);
 };
if (_playerrect.getRight()-_oxx>=_bubblerect.getLeft() && _playerrect.getRight()-_oxx<=_bubblerect.getRight()) { 
return _detectcollisiontop2(_playerrect,_bubblerect,_oyy);
 };
if (_bubblerect.getLeft()>=_playerrect.getLeft()+_oxx && _bubblerect.getLeft()<=_playerrect.getRight()-_oxx) { 
return _detectcollisiontop2(_playerrect,_bubblerect,_oyy);
 };
if (_bubblerect.getRight()>=_playerrect.getLeft()+_oxx && _bubblerect.getRight()<=_playerrect.getRight()-_oxx) { 
return _detectcollisiontop2(_playerrect,_bubblerect,_oyy);
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static boolean  _detectcollisiontop2(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _playerrect,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bubblerect,float _oyy) throws Exception{
// Counts as landing when the player's bottom lies within oyy of the bubble's top. The caller
// passes the player's current speed as oyy, so a fast fall that skips past the edge within one
// tick still lands. With the top at 300 and speed 12, a bottom from 288 to 312 qualifies.
if (_playerrect.getBottom()>=_bubblerect.getTop()-_oyy && _playerrect.getBottom()<=_bubblerect.getTop()+_oyy) { 
return anywheresoftware.b4a.keywords.Common.True;};
return false;
}
/**
 * True shows, enables and loads the ad and raises it above later-added views; false hides and
 * disables it.
 */
public static String  _displayad(boolean _displayad) throws Exception{
mostCurrent._adview1.setVisible(_displayad);
mostCurrent._adview1.setEnabled(_displayad);
if (_displayad) { 
mostCurrent._adview1.LoadAd();};
if (_displayad) { 
mostCurrent._adview1.BringToFront();};
return "";
}
/**
 * Starts a fall at accBeginDownIncrement pixels per tick from the current bottom, shown with image
 * 4; _moveplayer adds 1 to the speed each tick after that.
 */
public static String  _dropplayer() throws Exception{
mostCurrent._player.sprite.dY = mostCurrent._player.accBeginDownIncrement;
mostCurrent._player.sprite.bY = (float) (mostCurrent._player.sprite.tRect.getBottom());
mostCurrent._player.sprite.statusCurrent = (int) (mostCurrent._status.DROPPING);
mostCurrent._player.bmpIndex = (int) (4);
return "";
}
/**
 * Uses the first free carrot group. Each of its eight pieces gets a random spot inside the bubble
 * rect widened by oX and oY. Pieces are a sixth of the bubble's size and inherit its horizontal
 * speed; a 90 pixel bubble gives 15 pixel pieces. With all groups busy, no crunch plays and no
 * pieces appear.
 */
public static String  _eatcarrot(int _bubindex) throws Exception{
int _i = 0;
int _j = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._cp.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._cp[_i].active)) { 
_playsound(_mdp.crunch);
mostCurrent._cp[_i].width = (float) (mostCurrent._bubble.sprite[_bubindex].width/(double)mostCurrent._cp[_i].multiplier);
mostCurrent._cp[_i].height = (float) (mostCurrent._bubble.sprite[_bubindex].height/(double)mostCurrent._cp[_i].multiplier);
mostCurrent._cp[_i].dX = mostCurrent._bubble.sprite[_bubindex].dX;
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._cp[_i].sprite.length-1);
_j = (int) (0) ;
for (;(step9 > 0 && _j <= limit9) || (step9 < 0 && _j >= limit9) ;_j = ((int)(0 + _j + step9))  ) {
// B4A's Rnd includes the lower bound and excludes the upper one.
mostCurrent._cp[_i].sprite[_j].tRect.setLeft(anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._bubble.sprite[_bubindex].tRect.getLeft()-mostCurrent._cp[_i].oX),(int) (mostCurrent._bubble.sprite[_bubindex].tRect.getRight()+mostCurrent._cp[_i].oX)));
mostCurrent._cp[_i].sprite[_j].tRect.setRight((int) (mostCurrent._cp[_i].sprite[_j].tRect.getLeft()+mostCurrent._cp[_i].width));
mostCurrent._cp[_i].sprite[_j].tRect.setTop(anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._bubble.sprite[_bubindex].tRect.getTop()-mostCurrent._cp[_i].oY),(int) (mostCurrent._bubble.sprite[_bubindex].tRect.getBottom()+mostCurrent._cp[_i].oY)));
mostCurrent._cp[_i].sprite[_j].tRect.setBottom((int) (mostCurrent._cp[_i].sprite[_j].tRect.getTop()+mostCurrent._cp[_i].width));
mostCurrent._cp[_i].sprite[_j].active = anywheresoftware.b4a.keywords.Common.True;
 }
};
mostCurrent._cp[_i].active = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
return "";
}
public static String  _exitgame() throws Exception{
// The dialog is modal; only Yes ends the application, and Cancel returns to the game.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure?","Exit Bubble Muffins!","Yes","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
/**
 * A carrot bubble spawns pieces, starts its pop and adds one point. A bomb bubble sets off a
 * firework and starts the 500 ms kill timer, unless a kill is already pending; killActive keeps a
 * second bomb from restarting the timer until _resetscore clears it. Other statuses cause nothing
 * here.
 */
public static String  _getbubblestatus(int _bubindex) throws Exception{
if (mostCurrent._bubble.sprite[_bubindex].statusCurrent==mostCurrent._status.CARROT) { 
_eatcarrot(_bubindex);
_popbubble(_bubindex);
_updatescore();
 }else if(mostCurrent._bubble.sprite[_bubindex].statusCurrent==mostCurrent._status.BOMB && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._score.killActive)) { 
_activatefirework(_bubindex);
mostCurrent._score.killActive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._score.tmrKillDelay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the call, so a failing _process_globals is not retried; its checked
    // exception is rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
                main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Allocates empty containers for the current instance: three slots each for fireworks, wind and
 * carrot groups, and bitmap arrays sized to the frame counts that _initbitmaps loads. The wrappers
 * are empty until the init methods fill them.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._screen = new main._screendata();
mostCurrent._game = new main._gametype();
mostCurrent._btn = new main._btntype();
mostCurrent._score = new main._scoretype();
mostCurrent._status = new main._statustype();
mostCurrent._player = new main._playertype();
mostCurrent._bubble = new main._bubbletype();
mostCurrent._fw = new main._spritetype[(int) (3)];
{
int d0 = mostCurrent._fw.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._fw[i0] = new main._spritetype();
}
}
;
mostCurrent._anmwind = new main._spritetype[(int) (3)];
{
int d0 = mostCurrent._anmwind.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anmwind[i0] = new main._spritetype();
}
}
;
mostCurrent._cp = new main._carrotpiecetype[(int) (3)];
{
int d0 = mostCurrent._cp.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._cp[i0] = new main._carrotpiecetype();
}
}
;
mostCurrent._bmpbomb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (4)];
{
int d0 = mostCurrent._bmpbomb.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpbomb[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpcarrot = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (8)];
{
int d0 = mostCurrent._bmpcarrot.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpcarrot[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmppop = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (5)];
{
int d0 = mostCurrent._bmppop.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmppop[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpfw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (12)];
{
int d0 = mostCurrent._bmpfw.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpfw[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpmuffins = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (6)];
{
int d0 = mostCurrent._bmpmuffins.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpmuffins[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpnumber = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (10)];
{
int d0 = mostCurrent._bmpnumber.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpnumber[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmplife = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = mostCurrent._bmplife.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmplife[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpcarrotpiece = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (8)];
{
int d0 = mostCurrent._bmpcarrotpiece.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpcarrotpiece[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpwind = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (5)];
{
int d0 = mostCurrent._bmpwind.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpwind[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._scroll = new main._scrolltype();
return "";
}
/**
 * The order carries dependencies. _initscreen sets the scale used everywhere after it. Status
 * values must exist before _initbubbledata uses two of them as bitmap indexes. The game panel must
 * exist before score, scroll and player sizes are derived from it. Player sizes must be set before
 * _initwinddata copies them. _initnewgame comes last because it shows the ready dialog and starts
 * the timer.
 */
public static String  _initapp() throws Exception{
_createfolders();
_initscreen();
_initstatusdata();
_initbitmaps();
_initgamedata();
_initbuttondata();
_initscoredata();
_initscrolldata();
_initbubbledata();
_initfireworkdata();
_initcarrotpiecedata();
_initplayerdata();
_initwinddata();
_initnewgame();
return "";
}
/**
 * Each loop runs through an inclusive limit equal to its array length minus one. Shared loops load
 * equal-sized sets together: pop and wind have five frames, carrot and carrot piece have eight.
 * File names are a prefix plus the index, such as bunny-3.png.
 */
public static String  _initbitmaps() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (3);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._bmpbomb[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bubble-bomb-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step5 = 1;
final int limit5 = (int) (4);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
mostCurrent._bmppop[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bubblePop-"+BA.NumberToString(_i)+".png");
mostCurrent._bmpwind[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wind-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step8 = 1;
final int limit8 = (int) (5);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
mostCurrent._bmpmuffins[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bunny-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step11 = 1;
final int limit11 = (int) (7);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
mostCurrent._bmpcarrot[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bubble-carrot-"+BA.NumberToString(_i)+".png");
mostCurrent._bmpcarrotpiece[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"carrot-piece-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step14 = 1;
final int limit14 = (int) (11);
_i = (int) (0) ;
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14) ;_i = ((int)(0 + _i + step14))  ) {
mostCurrent._bmpfw[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fw223-"+BA.NumberToString(_i)+".png");
 }
};
{
final int step17 = 1;
final int limit17 = (int) (9);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
mostCurrent._bmpnumber[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sdr-"+BA.NumberToString(_i)+".png");
 }
};
mostCurrent._bmplife[(int) (0)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bunny-head.png");
mostCurrent._bmplife[(int) (1)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bunny-head-x.png");
return "";
}
public static String  _initbubbledata() throws Exception{
int _i = 0;
// Initialize creates ten bubble slots and ten bitmap slots, of which only the SMASHED and NORMAL
// slots are loaded.
mostCurrent._bubble.Initialize();
// The slots are the SMASHED and NORMAL status values, which _acsf_draw uses as indexes.
mostCurrent._bubble.bmp[mostCurrent._status.SMASHED].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bubble-200-smashed.png");
mostCurrent._bubble.bmp[mostCurrent._status.NORMAL].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bubble-200.png");
mostCurrent._bubble.seedTick = (long) (700);
// Bubble sizes run from 2 to 5 scale units; at a screen width of 1280 the scale is 40, giving 80
// to 200 pixels.
mostCurrent._bubble.minWidth = (float) (mostCurrent._screen.scale*2);
mostCurrent._bubble.maxWidth = (float) (mostCurrent._screen.scale*5);
mostCurrent._bubble.scrollDX = (float) (3);
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._bubble.sprite.length-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
// Initialize replaces tRect and bounce with new objects, so both must be set up after this call.
mostCurrent._bubble.sprite[_i].Initialize();
mostCurrent._bubble.sprite[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._bubble.sprite[_i].frameTick = (long) (150);
mostCurrent._bubble.sprite[_i].maxFrames = (int) (5);
mostCurrent._bubble.sprite[_i].bounce.Initialize();
mostCurrent._bubble.sprite[_i].bounce.maxFrames = (int) (5);
// The bounce step is 0.15 scale units, 6 pixels at scale 40, taken every 100 ms for five steps.
mostCurrent._bubble.sprite[_i].bounce.oX = (float) (0.15*mostCurrent._screen.scale);
mostCurrent._bubble.sprite[_i].bounce.frameTick = (long) (100);
mostCurrent._bubble.sprite[_i].bounce.looping = anywheresoftware.b4a.keywords.Common.False;
 }
};
return "";
}
public static String  _initbuttondata() throws Exception{
int _i = 0;
float _btnsize = 0f;
float _dx = 0f;
float _x = 0f;
_i = 0;
// Buttons are squares of 3.5 scale units in a bar 4 units tall placed at the bottom of the screen;
// the 0.25 unit top offset centres them vertically.
_btnsize = (float) (3.5*mostCurrent._screen.scale);
mostCurrent._btn.Initialize();
mostCurrent._btn.pnl.Initialize(mostCurrent.activityBA,"pnlBtn");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn.pnl.getObject()),(int) (0),(int) (mostCurrent._screen.y-(mostCurrent._screen.scale*4)),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.scale*4)));
mostCurrent._btn.pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// equal gaps around the three buttons
_dx = (float) ((mostCurrent._screen.x-(3*_btnsize))/(double)4);
_x = _dx;
{
final int step8 = 1;
final int limit8 = (int) (2);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
// All three buttons raise the same btnBtn event; the index stored as the tag tells _btnbtn_click
// which one was pressed.
mostCurrent._btn.b[_i].Initialize(mostCurrent.activityBA,"btnBtn");
mostCurrent._btn.pnl.AddView((android.view.View)(mostCurrent._btn.b[_i].getObject()),(int) (_x),(int) (0.25*mostCurrent._screen.scale),(int) (_btnsize),(int) (_btnsize));
mostCurrent._btn.b[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btn.b[_i].setTag((Object)(_i));
_x = (float) (_x+_btnsize+_dx);
 }
};
mostCurrent._btn.b[(int) (0)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnExit.png").getObject()));
mostCurrent._btn.b[(int) (1)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnSound.png").getObject()));
mostCurrent._btn.b[(int) (2)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnAcmeApps.png").getObject()));
return "";
}
/**
 * Each group's piece size is the bubble size divided by multiplier 6. The pieces fall by a third
 * of a scale unit per tick and scatter up to two scale units beyond the bubble. Piece j keeps
 * frame j and draws bitmap j.
 */
public static String  _initcarrotpiecedata() throws Exception{
int _i = 0;
int _j = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._cp.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._cp[_i].Initialize();
mostCurrent._cp[_i].index = _i;
mostCurrent._cp[_i].multiplier = (int) (6);
mostCurrent._cp[_i].dY = (float) (mostCurrent._screen.scale/(double)3);
mostCurrent._cp[_i].oX = (float) (mostCurrent._screen.scale*2);
mostCurrent._cp[_i].oY = (float) (mostCurrent._screen.scale*2);
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._cp[_i].sprite.length-1);
_j = (int) (0) ;
for (;(step9 > 0 && _j <= limit9) || (step9 < 0 && _j >= limit9) ;_j = ((int)(0 + _j + step9))  ) {
mostCurrent._cp[_i].sprite[_j].Initialize();
mostCurrent._cp[_i].sprite[_j].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._cp[_i].sprite[_j].frame = _j;
 }
};
 }
};
return "";
}
public static String  _initfireworkdata() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._fw.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._fw[_i].Initialize();
// Twelve frames, matching the twelve firework bitmaps.
mostCurrent._fw[_i].maxFrames = (int) (12);
mostCurrent._fw[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
 }
};
return "";
}
public static String  _initgamedata() throws Exception{
mostCurrent._game.Initialize();
mostCurrent._game.pnl.Initialize(mostCurrent.activityBA,"pnlGame");
// The game panel sits below the 50 dip ad strip and fills the rest of the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._game.pnl.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._screen.x),(int) ((mostCurrent._screen.y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))));
mostCurrent._game.pnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg0.jpg").getObject()));
// The surface's event prefix acsf routes drawing and touches to _acsf_draw and _acsf_touch; the
// surface fills the whole game panel.
mostCurrent._game.acsf.Initialize(mostCurrent.activityBA,"acsf",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._game.acsf.getObject()),(int) (0),(int) (0),mostCurrent._game.pnl.getWidth(),mostCurrent._game.pnl.getHeight());
// The timer ticks every 40 ms into _tmrgame_tick but is not enabled until the player confirms in
// _initnewgame.
mostCurrent._game.tmr.Initialize(processBA,"tmrGame",(long) (40));
return "";
}
public static String  _initnewgame() throws Exception{
// The player is inactive while pools are reset, so the collision tests ignore it until
// _resetplayer reactivates it.
mostCurrent._player.active = anywheresoftware.b4a.keywords.Common.False;
_resetscroll();
_resetbubbles();
_resetcarrotpieces();
_resetfireworks();
_resetwind();
_resetscore();
_resetplayer();
mostCurrent._score.current = (int) (0);
mostCurrent._scroll.active = anywheresoftware.b4a.keywords.Common.True;
// The game timer starts only when the player confirms the dialog that shows the best score.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Your highest score is "+BA.NumberToString(mostCurrent._score.best)+".","Ready to play?","Go!","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * At scale 40 the player is 160 by 200 pixels with a landing inset of 16. A jump starts at 40
 * pixels per tick upward and aims 160 pixels above the start, hovers for 100 ms, and forward
 * nudges stop short of two thirds of the panel width.
 */
public static String  _initplayerdata() throws Exception{
mostCurrent._player.Initialize();
mostCurrent._player.sprite.Initialize();
mostCurrent._player.sprite.tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._player.sprite.width = (float) (4*mostCurrent._screen.scale);
mostCurrent._player.sprite.height = (float) (5*mostCurrent._screen.scale);
mostCurrent._player.sprite.oX = (float) (mostCurrent._player.sprite.width*0.1);
mostCurrent._player.maxStallTick = (int) (100);
mostCurrent._player.maxAccUp = (float) (4*mostCurrent._screen.scale);
mostCurrent._player.accUpIncrement = (float) (-mostCurrent._screen.scale);
mostCurrent._player.accBeginDownIncrement = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._player.bubbleDetectDelay = (long) (500);
mostCurrent._player.maxScreenRight = (float) ((2/(double)3)*mostCurrent._game.pnl.getWidth());
return "";
}
/**
 * The score panel takes the right half of the game panel, 0.5 scale units from the top and 3 units
 * tall; its canvas draws straight onto the panel. The kill timer waits 500 ms before ending a
 * round.
 */
public static String  _initscoredata() throws Exception{
mostCurrent._score.Initialize();
mostCurrent._score.pnl.Initialize(mostCurrent.activityBA,"pnlScore");
mostCurrent._game.pnl.AddView((android.view.View)(mostCurrent._score.pnl.getObject()),(int) ((mostCurrent._game.pnl.getWidth()/(double)2)),(int) (0.5*mostCurrent._screen.scale),(int) ((mostCurrent._game.pnl.getWidth()/(double)2)),(int) ((3*mostCurrent._screen.scale)));
mostCurrent._score.cvs.Initialize((android.view.View)(mostCurrent._score.pnl.getObject()));
mostCurrent._score.tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._score.tmrKillDelay.Initialize(processBA,"tmrKillDelay",(long) (500));
_loadhighscores();
return "";
}
public static String  _initscreen() throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA)));
mostCurrent._screen.x = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
mostCurrent._screen.y = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
// Every size in the game derives from this unit, one thirty-second of the screen width, so the
// layout scales with the device.
mostCurrent._screen.scale = (float) ((mostCurrent._screen.x/(double)32));
mostCurrent._screen.offsetY = (float) (0);
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000");
// The 320 by 50 dip ad is centred horizontally at the top, above the game panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) ((mostCurrent._screen.x/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_displayad(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _initscrolldata() throws Exception{
mostCurrent._scroll.Initialize();
// The scroll speed in pixels per tick is truncated to an int: scale 40 gives 13.
mostCurrent._scroll.dx = (int) (mostCurrent._screen.scale/(double)3);
// Each background tile is somewhat wider than the panel; _resetscroll later repositions both tiles
// from this width.
mostCurrent._scroll.width = 1.0869565F*mostCurrent._game.pnl.getWidth();
mostCurrent._scroll.bmpBG[(int) (0)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg0.jpg");
mostCurrent._scroll.bmpBG[(int) (1)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg1.jpg");
mostCurrent._scroll.rectBG[(int) (0)].Initialize((int) (0),(int) (0),(int) (mostCurrent._scroll.width),mostCurrent._game.pnl.getHeight());
mostCurrent._scroll.rectBG[(int) (1)].Initialize(mostCurrent._game.pnl.getWidth(),(int) (0),(int) ((2*mostCurrent._scroll.width)),mostCurrent._game.pnl.getHeight());
return "";
}
public static String  _initsounds() throws Exception{
_mdp.Initialize();
// Sound is switched on at every resume, because _mdp.Initialize clears the flag and this line sets
// it again.
_mdp.active = anywheresoftware.b4a.keywords.Common.True;
// Each player gets its own event prefix and loads its clip from the assets.
_mdp.bloop.Initialize2(processBA,"mdpBloop");
_mdp.bloop.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"BLOOP.ogg");
_mdp.boing.Initialize2(processBA,"mdpBoing");
_mdp.boing.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"boing22.ogg");
_mdp.boom.Initialize2(processBA,"mdpBoom");
_mdp.boom.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"boom123.ogg");
_mdp.scream.Initialize2(processBA,"mdpScream");
_mdp.scream.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scream2.ogg");
_mdp.crunch.Initialize2(processBA,"mdpCrunch");
_mdp.crunch.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eating.ogg");
_mdp.clobber.Initialize2(processBA,"mdpClobber");
_mdp.clobber.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clobber.ogg");
_mdp.win.Initialize2(processBA,"mdpWin");
_mdp.win.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"magic-chime.ogg");
_mdp.wind.Initialize2(processBA,"mdpWind");
_mdp.wind.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"swipe-card.ogg");
return "";
}
public static String  _initstatusdata() throws Exception{
mostCurrent._status.Initialize();
// Values 0 to 4 are player states and 5 to 10 are bubble states. SMASHED and NORMAL double as
// indexes into _bubble.bmp. DROPPING is stored as a float and cast to int where it is assigned.
mostCurrent._status.STANDING = (int) (0);
mostCurrent._status.JUMPING = (int) (1);
mostCurrent._status.DROPPING = (float) (2);
mostCurrent._status.STALLING = (int) (3);
mostCurrent._status.ON_BUBBLE = (int) (4);
mostCurrent._status.SMASHED = (int) (5);
mostCurrent._status.NORMAL = (int) (6);
mostCurrent._status.POPPING = (int) (7);
mostCurrent._status.BOUNCING = (int) (8);
mostCurrent._status.BOMB = (int) (9);
mostCurrent._status.CARROT = (int) (10);
return "";
}
public static String  _initwinddata() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._anmwind.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._anmwind[_i].Initialize();
// Wind plays its five frames once, at the player's size, so player sizes must be set before this
// runs.
mostCurrent._anmwind[_i].looping = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anmwind[_i].tRect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._anmwind[_i].width = mostCurrent._player.sprite.width;
mostCurrent._anmwind[_i].height = mostCurrent._player.sprite.height;
mostCurrent._anmwind[_i].maxFrames = (int) (5);
 }
};
return "";
}
/**
 * Any tap jumps, even in mid-air. The player moves forward one scale unit if it stays clear of
 * maxScreenRight, gets the upward speed, and aims eY at maxAccUp above the current bottom: a
 * bottom of 600 with maxAccUp 160 gives 440. Standing on a bubble pops it; otherwise the wind
 * sound plays unless the landing boing is still playing.
 */
public static String  _jumpplayer(float _xx,float _yy) throws Exception{
_activatewind();
if (mostCurrent._player.sprite.tRect.getRight()<(mostCurrent._player.maxScreenRight-mostCurrent._screen.scale)) { 
mostCurrent._player.sprite.tRect.setLeft((int) (mostCurrent._player.sprite.tRect.getLeft()+mostCurrent._screen.scale));
mostCurrent._player.sprite.tRect.setRight((int) (mostCurrent._player.sprite.tRect.getLeft()+mostCurrent._player.sprite.width));
 };
mostCurrent._player.sprite.dY = mostCurrent._player.accUpIncrement;
mostCurrent._player.sprite.bY = (float) (mostCurrent._player.sprite.tRect.getBottom());
mostCurrent._player.sprite.eY = (float) (mostCurrent._player.sprite.bY-mostCurrent._player.maxAccUp);
if (mostCurrent._player.sprite.statusCurrent==mostCurrent._status.ON_BUBBLE) { 
_popbubble(mostCurrent._player.bubbleIndex);
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Not(_mdp.boing.IsPlaying())) { 
_playsound(_mdp.wind);};
 };
mostCurrent._player.sprite.statusCurrent = (int) (mostCurrent._status.JUMPING);
mostCurrent._player.bubbleDetectDateTimeLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._player.bmpIndex = (int) (5);
return "";
}
public static String  _killplayer() throws Exception{
if (mostCurrent._score.current>mostCurrent._score.best) { 
mostCurrent._score.best = mostCurrent._score.current;
_savescores();
_playsound(_mdp.win);
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Play Again?","New High Score!","Yes","No","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_initnewgame();
 }else {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 }else {
_playsound(_mdp.scream);
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Play Again?","You Died!","Yes","No","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_initnewgame();
 }else {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
return "";
}
public static String  _loadhighscores() throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize2(anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"acmeapps/bubbleMuffins/saved.txt"));
mostCurrent._score.best = (int) (BA.ObjectToNumber(_list.Get((int) (0))));
anywheresoftware.b4a.keywords.Common.Log("score.best: "+BA.NumberToString(mostCurrent._score.best));
 };
return "";
}
/**
 * Applies dY and then updates the state. Dropping speeds up by 1 per tick. Jumping slows by 1 per
 * tick until the bottom reaches eY, then stalls. Stalling waits maxStallTick ms before dropping.
 * On a bubble, the player follows it and drops once its right edge is off screen. Example at scale
 * 40: the jump rises 40, 39, 38, 37 and 36 pixels, passing 160 on the fifth tick.
 */
public static String  _moveplayer() throws Exception{
mostCurrent._player.sprite.tRect.setTop((int) (mostCurrent._player.sprite.tRect.getTop()+mostCurrent._player.sprite.dY));
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._player.sprite.tRect.getTop()+mostCurrent._player.sprite.height));
if (mostCurrent._player.sprite.statusCurrent==mostCurrent._status.DROPPING) { 
mostCurrent._player.sprite.dY = (float) (mostCurrent._player.sprite.dY+1);
 }else if(mostCurrent._player.sprite.statusCurrent==mostCurrent._status.JUMPING) { 
mostCurrent._player.sprite.dY = (float) (mostCurrent._player.sprite.dY+1);
if (mostCurrent._player.sprite.tRect.getBottom()<=mostCurrent._player.sprite.eY) { 
mostCurrent._player.sprite.dY = (float) (0);
mostCurrent._player.sprite.statusCurrent = (int) (mostCurrent._status.STALLING);
mostCurrent._player.stallDateTimeLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._player.bmpIndex = (int) (0);
 };
 }else if(mostCurrent._player.sprite.statusCurrent==mostCurrent._status.STALLING) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._player.stallDateTimeLast>=mostCurrent._player.maxStallTick) { 
mostCurrent._player.sprite.dY = mostCurrent._player.accBeginDownIncrement;
mostCurrent._player.sprite.statusCurrent = (int) (mostCurrent._status.DROPPING);
mostCurrent._player.bmpIndex = (int) (4);
 };
 }else if(mostCurrent._player.sprite.statusCurrent==mostCurrent._status.ON_BUBBLE) { 
if (mostCurrent._bubble.sprite[mostCurrent._player.bubbleIndex].tRect.getRight()<=0) { 
_dropplayer();
 }else {
// bubbleOX was recorded at landing as the bubble's left minus the player's left, so subtracting it
// keeps the same offset while the bubble scrolls.
mostCurrent._player.sprite.tRect.setLeft((int) (mostCurrent._bubble.sprite[mostCurrent._player.bubbleIndex].tRect.getLeft()-mostCurrent._player.bubbleOX));
if (mostCurrent._player.sprite.tRect.getLeft()<0) { 
mostCurrent._player.sprite.tRect.setLeft((int) (0));};
mostCurrent._player.sprite.tRect.setRight((int) (mostCurrent._player.sprite.tRect.getLeft()+mostCurrent._player.sprite.width));
mostCurrent._player.sprite.tRect.setTop((int) (mostCurrent._bubble.sprite[mostCurrent._player.bubbleIndex].tRect.getTop()-mostCurrent._player.sprite.height));
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._player.sprite.tRect.getTop()+mostCurrent._player.sprite.height));
 };
 };
// Hitting the top pins the player there and starts a fall.
if (mostCurrent._player.sprite.tRect.getTop()<0) { 
mostCurrent._player.sprite.tRect.setTop((int) (0));
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._player.sprite.height));
_dropplayer();
 }else if(mostCurrent._player.sprite.tRect.getBottom()>mostCurrent._game.pnl.getHeight()-mostCurrent._btn.pnl.getHeight()) { 
mostCurrent._player.sprite.tRect.setTop((int) ((mostCurrent._game.pnl.getHeight()-(2*mostCurrent._player.sprite.height)-mostCurrent._btn.pnl.getHeight())));
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._player.sprite.tRect.getTop()+mostCurrent._player.sprite.height));
mostCurrent._player.sprite.dY = (float) (0);
_playsound(_mdp.boing);
 };
return "";
}
/**
 * Only while sound is on; a clip that is still playing is rewound so it starts over.
 */
public static String  _playsound(anywheresoftware.b4a.objects.MediaPlayerWrapper _sound) throws Exception{
if (_mdp.active) { 
if (_sound.IsPlaying()) { 
_sound.setPosition((int) (0));};
_sound.Play();
 };
return "";
}
/**
 * Restarts the bubble's animation as five pop frames with a backdated timestamp, so the first
 * frame shows on the next draw. The pop does not loop, so the bubble switches off after its last
 * frame.
 */
public static String  _popbubble(int _bubindex) throws Exception{
_playsound(_mdp.bloop);
mostCurrent._bubble.sprite[_bubindex].frame = (int) (0);
mostCurrent._bubble.sprite[_bubindex].maxFrames = (int) (5);
mostCurrent._bubble.sprite[_bubindex].frameDateTimeLast = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._bubble.sprite[_bubindex].frameTick-100);
mostCurrent._bubble.sprite[_bubindex].looping = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bubble.sprite[_bubindex].statusCurrent = (int) (mostCurrent._status.POPPING);
return "";
}
public static String  _process_globals() throws Exception{
_phonedata = new anywheresoftware.b4a.phone.Phone();
_mdp = new main._mdptype();
return "";
}
public static String  _releasesounds() throws Exception{
_mdp.bloop.Release();
_mdp.boing.Release();
_mdp.boom.Release();
_mdp.scream.Release();
_mdp.crunch.Release();
_mdp.clobber.Release();
_mdp.win.Release();
_mdp.wind.Release();
return "";
}
public static String  _resetbubbles() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._bubble.sprite.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._bubble.sprite[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
// Stamping the time delays the first bubble of a new game by seedTick ms.
mostCurrent._bubble.dateTimeLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
return "";
}
public static String  _resetcarrotpieces() throws Exception{
int _i = 0;
int _j = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._cp.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._cp[_i].active = anywheresoftware.b4a.keywords.Common.False;
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._cp[_i].sprite.length-1);
_j = (int) (0) ;
for (;(step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5) ;_j = ((int)(0 + _j + step5))  ) {
mostCurrent._cp[_i].sprite[_j].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
 }
};
return "";
}
public static String  _resetfireworks() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._fw.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._fw[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
return "";
}
public static String  _resetplayer() throws Exception{
// The player starts centred at the top, becomes active and begins falling.
mostCurrent._player.sprite.tRect.setLeft((int) ((mostCurrent._game.pnl.getWidth()-mostCurrent._player.sprite.width)/(double)2));
mostCurrent._player.sprite.tRect.setRight((int) (mostCurrent._player.sprite.tRect.getLeft()+mostCurrent._player.sprite.width));
mostCurrent._player.sprite.tRect.setTop((int) (0));
mostCurrent._player.sprite.tRect.setBottom((int) (mostCurrent._player.sprite.tRect.getTop()+mostCurrent._player.sprite.height));
mostCurrent._player.active = anywheresoftware.b4a.keywords.Common.True;
_dropplayer();
return "";
}
public static String  _resetscore() throws Exception{
int _i = 0;
// Starting at -1 lets _updatescore's increment display 0.
mostCurrent._score.current = (int) (-1);
mostCurrent._score.kills = (int) (0);
mostCurrent._score.killActive = anywheresoftware.b4a.keywords.Common.False;
_updatescore();
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._score.maxLives-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
mostCurrent._score.imvLife[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._score.imvLife[_i].setBitmap((android.graphics.Bitmap)(mostCurrent._bmplife[(int) (0)].getObject()));
 }
};
return "";
}
public static String  _resetscroll() throws Exception{
// The tiles are placed side by side starting at the left edge.
mostCurrent._scroll.rectBG[(int) (0)].setLeft((int) (0));
mostCurrent._scroll.rectBG[(int) (0)].setRight((int) (mostCurrent._scroll.width));
mostCurrent._scroll.rectBG[(int) (1)].setLeft((int) (mostCurrent._scroll.width));
mostCurrent._scroll.rectBG[(int) (1)].setRight((int) ((2*mostCurrent._scroll.width)));
return "";
}
public static String  _resetwind() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._anmwind.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
mostCurrent._anmwind[_i].active = anywheresoftware.b4a.keywords.Common.False;
 }
};
return "";
}
public static String  _savescores() throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_list = new anywheresoftware.b4a.objects.collections.List();
// The file holds a single value, the best score, which replaces any earlier content.
_list.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{mostCurrent._score.best}));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"acmeapps/bubbleMuffins/saved.txt",_list);
anywheresoftware.b4a.keywords.Common.Log("NEW score.best: "+BA.NumberToString(mostCurrent._score.best));
 };
return "";
}
/**
 * Both tiles move left by dx. A tile whose left edge has passed minus its width is moved to the
 * right edge of the other tile. With width 1000 and dx 13, tile 0 reaches -1001 after 77 ticks;
 * tile 1 then spans -1..999 and tile 0 moves to 999..1999.
 */
public static String  _scrollbg() throws Exception{
mostCurrent._scroll.rectBG[(int) (0)].setLeft((int) (mostCurrent._scroll.rectBG[(int) (0)].getLeft()-mostCurrent._scroll.dx));
mostCurrent._scroll.rectBG[(int) (0)].setRight((int) (mostCurrent._scroll.rectBG[(int) (0)].getLeft()+mostCurrent._scroll.width));
mostCurrent._scroll.rectBG[(int) (1)].setLeft((int) (mostCurrent._scroll.rectBG[(int) (1)].getLeft()-mostCurrent._scroll.dx));
mostCurrent._scroll.rectBG[(int) (1)].setRight((int) (mostCurrent._scroll.rectBG[(int) (1)].getLeft()+mostCurrent._scroll.width));
// a background that scrolled fully off screen is moved behind the other one
if (mostCurrent._scroll.rectBG[(int) (0)].getLeft()<-mostCurrent._scroll.width) { 
mostCurrent._scroll.rectBG[(int) (0)].setLeft((int) (mostCurrent._scroll.rectBG[(int) (1)].getRight()));
mostCurrent._scroll.rectBG[(int) (0)].setRight((int) (mostCurrent._scroll.rectBG[(int) (0)].getLeft()+mostCurrent._scroll.width));
 }else if(mostCurrent._scroll.rectBG[(int) (1)].getLeft()<-mostCurrent._scroll.width) { 
mostCurrent._scroll.rectBG[(int) (1)].setLeft((int) (mostCurrent._scroll.rectBG[(int) (0)].getRight()));
mostCurrent._scroll.rectBG[(int) (1)].setRight((int) (mostCurrent._scroll.rectBG[(int) (1)].getLeft()+mostCurrent._scroll.width));
 };
return "";
}
/**
 * Each active bubble moves left by its own dX. A bouncing bubble only animates. Otherwise, unless
 * it is popping or the player already stands on a bubble, landing is tested before side contact. A
 * bubble is deactivated once its right edge is left of zero.
 */
public static String  _scrollbubbles() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._bubble.sprite.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._bubble.sprite[_i].active) { 
mostCurrent._bubble.sprite[_i].tRect.setLeft((int) (mostCurrent._bubble.sprite[_i].tRect.getLeft()-mostCurrent._bubble.sprite[_i].dX));
mostCurrent._bubble.sprite[_i].tRect.setRight((int) (mostCurrent._bubble.sprite[_i].tRect.getLeft()+mostCurrent._bubble.sprite[_i].width));
if (mostCurrent._bubble.sprite[_i].bounce.active) { 
_anmbouncedsprite(mostCurrent._bubble.sprite[_i]);}
else if ((mostCurrent._bubble.sprite[_i].statusCurrent!=mostCurrent._status.POPPING) && (mostCurrent._player.sprite.statusCurrent!=mostCurrent._status.ON_BUBBLE)) { 
// The player's current speed is the landing tolerance passed to _detectcollisiontop.
if (_detectcollisiontop(mostCurrent._player.sprite.tRect,mostCurrent._bubble.sprite[_i].tRect,mostCurrent._player.sprite.oX,(float) (anywheresoftware.b4a.keywords.Common.Abs(mostCurrent._player.sprite.dY)))) { 
if (mostCurrent._bubble.sprite[_i].statusCurrent==mostCurrent._status.NORMAL) { 
// the player lands on the bubble, which gets squashed
_playsound(_mdp.boing);
mostCurrent._player.sprite.statusCurrent = (int) (mostCurrent._status.ON_BUBBLE);
mostCurrent._player.bmpIndex = (int) (0);
mostCurrent._player.sprite.dY = (float) (0);
mostCurrent._player.bubbleIndex = _i;
mostCurrent._player.bubbleOX = (float) (mostCurrent._bubble.sprite[_i].tRect.getLeft()-mostCurrent._player.sprite.tRect.getLeft());
// Squashes the bubble: the top drops by a third of its height and the bottom by 8 percent. A 120
// pixel bubble at 300 becomes 340..429, 89 high. The player's rect is aligned on the next
// _moveplayer tick.
mostCurrent._bubble.sprite[_i].tRect.setTop((int) (mostCurrent._bubble.sprite[_i].tRect.getTop()+((1/(double)3)*mostCurrent._bubble.sprite[_i].height)));
mostCurrent._bubble.sprite[_i].tRect.setBottom((int) (mostCurrent._bubble.sprite[_i].tRect.getBottom()+(0.08*mostCurrent._bubble.sprite[_i].height)));
mostCurrent._bubble.sprite[_i].height = (float) (mostCurrent._bubble.sprite[_i].tRect.getBottom()-mostCurrent._bubble.sprite[_i].tRect.getTop());
mostCurrent._bubble.sprite[_i].statusCurrent = (int) (mostCurrent._status.SMASHED);
_bouncesprite(mostCurrent._bubble.sprite[_i]);
 }else {
_getbubblestatus(_i);
 };
 }
else if(_detectcollision(mostCurrent._player.sprite.tRect,mostCurrent._bubble.sprite[_i].tRect,mostCurrent._player.sprite.oX,(float) (anywheresoftware.b4a.keywords.Common.Abs(mostCurrent._player.sprite.dY)))) { 
if (mostCurrent._bubble.sprite[_i].statusCurrent==mostCurrent._status.NORMAL) { 
_popbubble(_i);
 }else {
_getbubblestatus(_i);
 };
 };
 };
if (mostCurrent._bubble.sprite[_i].tRect.getRight()<0) { 
mostCurrent._bubble.sprite[_i].active = anywheresoftware.b4a.keywords.Common.False;};
 };
 }
};
return "";
}
/**
 * Moves every piece of the group left by dX and down by dY, drawing only those still right of zero
 * and above the panel bottom. Pieces are moved even when they are no longer drawn.
 */
public static String  _scrollcarrotpieces(int _index,AcceleratedCanvas _canvas) throws Exception{
int _j = 0;
int _counter = 0;
_counter = 0;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._cp[_index].sprite.length-1);
_j = (int) (0) ;
for (;(step3 > 0 && _j <= limit3) || (step3 < 0 && _j >= limit3) ;_j = ((int)(0 + _j + step3))  ) {
mostCurrent._cp[_index].sprite[_j].tRect.setLeft((int) (mostCurrent._cp[_index].sprite[_j].tRect.getLeft()-mostCurrent._cp[_index].dX));
mostCurrent._cp[_index].sprite[_j].tRect.setRight((int) (mostCurrent._cp[_index].sprite[_j].tRect.getLeft()+mostCurrent._cp[_index].width));
mostCurrent._cp[_index].sprite[_j].tRect.setTop((int) (mostCurrent._cp[_index].sprite[_j].tRect.getTop()+mostCurrent._cp[_index].dY));
mostCurrent._cp[_index].sprite[_j].tRect.setBottom((int) (mostCurrent._cp[_index].sprite[_j].tRect.getTop()+mostCurrent._cp[_index].height));
if (mostCurrent._cp[_index].sprite[_j].tRect.getRight()>0 && mostCurrent._cp[_index].sprite[_j].tRect.getBottom()<mostCurrent._game.pnl.getHeight()) { 
_canvas.DrawBitmap(mostCurrent._bmpcarrotpiece[_j],(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._cp[_index].sprite[_j].tRect.getObject());
_counter = (int) (_counter+1);
 };
 }
};
// no piece left on screen
if (_counter==0) { 
mostCurrent._cp[_index].active = anywheresoftware.b4a.keywords.Common.False;};
return "";
}
public static String  _scrollgame() throws Exception{
// Scrolling happens only while scroll.active, which _initnewgame sets.
if (mostCurrent._scroll.active) { 
_scrollbg();
_scrollbubbles();
 };
return "";
}
/**
 * Spawns at most one bubble per call, once more than seedTick ms have passed, into the first
 * inactive slot; the return inside the loop stops after one spawn. With all ten slots busy, the
 * timestamp is not updated, so the next call tries again.
 */
public static String  _seedbubble() throws Exception{
int _i = 0;
int _j = 0;
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._bubble.dateTimeLast>mostCurrent._bubble.seedTick) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._bubble.sprite.length-1);
_j = (int) (0) ;
for (;(step3 > 0 && _j <= limit3) || (step3 < 0 && _j >= limit3) ;_j = ((int)(0 + _j + step3))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._bubble.sprite[_j].active)) { 
mostCurrent._bubble.sprite[_j].width = anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._bubble.minWidth),(int) (mostCurrent._bubble.maxWidth));
// A new bubble starts just past the right edge of the panel.
mostCurrent._bubble.sprite[_j].tRect.setLeft(mostCurrent._game.pnl.getWidth());
mostCurrent._bubble.sprite[_j].tRect.setRight((int) (mostCurrent._bubble.sprite[_j].tRect.getLeft()+mostCurrent._bubble.sprite[_j].width));
// The random top keeps even the largest bubble above the button bar and at least one scale unit
// below the top.
mostCurrent._bubble.sprite[_j].tRect.setTop(anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._screen.scale),(int) (mostCurrent._game.pnl.getHeight()-mostCurrent._bubble.maxWidth-mostCurrent._btn.pnl.getHeight())));
mostCurrent._bubble.sprite[_j].tRect.setBottom((int) (mostCurrent._bubble.sprite[_j].tRect.getTop()+mostCurrent._bubble.sprite[_j].width));
mostCurrent._bubble.sprite[_j].height = (float) (mostCurrent._bubble.sprite[_j].tRect.getBottom()-mostCurrent._bubble.sprite[_j].tRect.getTop());
mostCurrent._bubble.sprite[_j].width = (float) (mostCurrent._bubble.sprite[_j].tRect.getRight()-mostCurrent._bubble.sprite[_j].tRect.getLeft());
mostCurrent._bubble.sprite[_j].index = _j;
// Speed in pixels per tick; at scale 40 this is Rnd(8, 16), so 8 to 15.
mostCurrent._bubble.sprite[_j].dX = anywheresoftware.b4a.keywords.Common.Rnd((int) (0.2*mostCurrent._screen.scale),(int) (0.4*mostCurrent._screen.scale));
// pick the bubble kind: normal, bomb or carrot
_i = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (1000));
if (_i<450) { 
mostCurrent._bubble.sprite[_j].statusCurrent = (int) (mostCurrent._status.NORMAL);
 }else if(_i<800) { 
mostCurrent._bubble.sprite[_j].statusCurrent = (int) (mostCurrent._status.BOMB);
mostCurrent._bubble.sprite[_j].frame = (int) (0);
mostCurrent._bubble.sprite[_j].maxFrames = (int) (4);
mostCurrent._bubble.sprite[_j].looping = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._bubble.sprite[_j].statusCurrent = (int) (mostCurrent._status.CARROT);
// A carrot starts on a random frame from 0 to 6, so carrots do not animate in step.
mostCurrent._bubble.sprite[_j].frame = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (7));
mostCurrent._bubble.sprite[_j].maxFrames = (int) (8);
mostCurrent._bubble.sprite[_j].looping = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._bubble.sprite[_j].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bubble.dateTimeLast = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
return "";
 };
 }
};
 };
return "";
}
/**
 * Runs every 40 ms: scroll, spawn, move the player, then ask the surface to redraw; drawing and
 * frame advances happen in _acsf_draw.
 */
public static String  _tmrgame_tick() throws Exception{
_scrollgame();
_seedbubble();
_moveplayer();
mostCurrent._game.acsf.Invalidate();
return "";
}
public static String  _tmrkilldelay_tick() throws Exception{
// Disabling first makes the delay fire once per bomb. The game stops behind the dialogs until Go!
// starts it again.
mostCurrent._score.tmrKillDelay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._game.tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The round ends through the dialogs in _killplayer, which either start a new game or exit.
_killplayer();
return "";
}
public static String  _togglesound() throws Exception{
// The toggle happens before the clobber sound, so that sound is heard only when sound has just
// been turned on.
_mdp.active = anywheresoftware.b4a.keywords.Common.Not(_mdp.active);
_playsound(_mdp.clobber);
if (_mdp.active) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sound effects are ENABLED!",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sounds effects are DISABLED!",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Adds one point and redraws the score as digit bitmaps, one square cell per digit, centred in the
 * panel. The cell is panel width over the digit count, capped at the panel height. For a 640 by
 * 120 panel and score 57, the cell is 120, the top is 0 and the digits sit at 200..320 and
 * 320..440.
 */
public static String  _updatescore() throws Exception{
String _str = "";
float _w = 0f;
int _i = 0;
mostCurrent._score.cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._score.current = (int) (mostCurrent._score.current+1);
_str = BA.NumberToString(mostCurrent._score.current);
// one square cell per digit, centered in the score panel
_w = (float) ((mostCurrent._score.pnl.getWidth()/(double)_str.length()));
if (_w>mostCurrent._score.pnl.getHeight()) { 
_w = mostCurrent._score.pnl.getHeight();};
mostCurrent._score.tRect.setTop((int) ((mostCurrent._score.pnl.getHeight()-_w)/(double)2));
mostCurrent._score.tRect.setBottom((int) (mostCurrent._score.tRect.getTop()+_w));
mostCurrent._score.tRect.setLeft((int) ((mostCurrent._score.pnl.getWidth()-(_str.length()*_w))/(double)2));
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getLeft()+_w));
{
final int step12 = 1;
final int limit12 = (int) (_str.length()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
// Subtracting 48, the code of '0', turns a digit character into its bitmap index.
mostCurrent._score.cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpnumber[(int) (anywheresoftware.b4a.keywords.Common.Asc(_str.charAt(_i))-48)].getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent._score.tRect.getObject());
mostCurrent._score.tRect.setLeft(mostCurrent._score.tRect.getRight());
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getLeft()+_w));
 }
};
mostCurrent._score.pnl.Invalidate();
return "";
}
public static String  _wazumbiclick() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _in = null;
// Only the positive button opens a browser with a store search; any other answer does nothing.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("","Check out more apps by AcmeApps!","Hell Yea!","","Cancel",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.OpenBrowser("http://play.google.com/store/search?q=acmeapps")));
 };
return "";
}
/**
 * Eight sound players plus the active flag that _playsound checks before playing.
 */
public static class _mdptype{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.MediaPlayerWrapper boom;
public anywheresoftware.b4a.objects.MediaPlayerWrapper boing;
public anywheresoftware.b4a.objects.MediaPlayerWrapper bloop;
public anywheresoftware.b4a.objects.MediaPlayerWrapper crunch;
public anywheresoftware.b4a.objects.MediaPlayerWrapper scream;
public anywheresoftware.b4a.objects.MediaPlayerWrapper clobber;
public anywheresoftware.b4a.objects.MediaPlayerWrapper win;
public anywheresoftware.b4a.objects.MediaPlayerWrapper wind;
public void Initialize() {
IsInitialized = true;
active = false;
boom = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
boing = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
bloop = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
crunch = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
scream = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
clobber = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
win = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
wind = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Screen width and height in pixels, plus the scale unit that _initscreen sets to one
 * thirty-second of the width.
 */
public static class _screendata{
public boolean IsInitialized;
public float x;
public float y;
public float scale;
public float offsetY;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
scale = 0f;
offsetY = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Two background tiles, each with a bitmap and a rect, that _scrollbg moves left by dx pixels per
 * tick.
 */
public static class _scrolltype{
public boolean IsInitialized;
public boolean active;
public int dx;
public float dy;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmpBG;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper[] rectBG;
public float width;
public float height;
public void Initialize() {
IsInitialized = true;
active = false;
dx = 0;
dy = 0f;
bmpBG = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = bmpBG.length;
for (int i0 = 0;i0 < d0;i0++) {
bmpBG[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
rectBG = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper[(int) (2)];
{
int d0 = rectBG.length;
for (int i0 = 0;i0 < d0;i0++) {
rectBG[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
}
}
;
width = 0f;
height = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Every value is 0 after Initialize; distinct values come only from _initstatusdata, which must
 * run before any status comparison.
 */
public static class _statustype{
public boolean IsInitialized;
public int JUMPING;
public float DROPPING;
public int STANDING;
public int STALLING;
public int ON_BUBBLE;
public int SMASHED;
public int NORMAL;
public int POPPING;
public int BOUNCING;
public int CARROT;
public int BOMB;
public void Initialize() {
IsInitialized = true;
JUMPING = 0;
DROPPING = 0f;
STANDING = 0;
STALLING = 0;
ON_BUBBLE = 0;
SMASHED = 0;
NORMAL = 0;
POPPING = 0;
BOUNCING = 0;
CARROT = 0;
BOMB = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Per-sprite bounce state: oX is the vertical step per bounce frame, and frame counts steps up to
 * maxFrames.
 */
public static class _bouncetype{
public boolean IsInitialized;
public boolean active;
public long dateTimeLast;
public float oX;
public float oY;
public int frame;
public int maxFrames;
public boolean looping;
public long frameTick;
public void Initialize() {
IsInitialized = true;
active = false;
dateTimeLast = 0L;
oX = 0f;
oY = 0f;
frame = 0;
maxFrames = 0;
looping = false;
frameTick = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Shared by bubbles, fireworks, wind, carrot pieces and the player. tRect is the on-screen
 * position, frame fields drive _anmsprite, dX and dY are per-tick speeds, bY and eY are jump start
 * and target, and oX is the player's landing inset.
 */
public static class _spritetype{
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
public int frame;
public int maxFrames;
public long frameDateTimeLast;
public long frameTick;
public float width;
public float height;
public boolean looping;
public boolean scrolling;
public int statusCurrent;
public int category;
public _bouncetype bounce;
public float dX;
public float dY;
public float bX;
public float bY;
public float eX;
public float eY;
public float oX;
public float oY;
public int index;
public void Initialize() {
IsInitialized = true;
active = false;
tRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
frame = 0;
maxFrames = 0;
frameDateTimeLast = 0L;
frameTick = 0L;
width = 0f;
height = 0f;
looping = false;
scrolling = false;
statusCurrent = 0;
category = 0;
bounce = new _bouncetype();
dX = 0f;
dY = 0f;
bX = 0f;
bY = 0f;
eX = 0f;
eY = 0f;
oX = 0f;
oY = 0f;
index = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The score panel with its canvas and digit rect, the current and best scores, and the kill timer
 * with its pending flag.
 */
public static class _scoretype{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public int best;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
public int current;
public anywheresoftware.b4a.objects.ImageViewWrapper[] imvLife;
public int lives;
public int kills;
public anywheresoftware.b4a.objects.Timer tmrKillDelay;
public boolean killActive;
public int maxLives;
public void Initialize() {
IsInitialized = true;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
best = 0;
tRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
current = 0;
imvLife = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (3)];
{
int d0 = imvLife.length;
for (int i0 = 0;i0 < d0;i0++) {
imvLife[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
lives = 0;
kills = 0;
tmrKillDelay = new anywheresoftware.b4a.objects.Timer();
killActive = false;
maxLives = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The bottom button bar and its three buttons, tagged 0 to 2.
 */
public static class _btntype{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public anywheresoftware.b4a.objects.ButtonWrapper[] b;
public void Initialize() {
IsInitialized = true;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
b = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (3)];
{
int d0 = b.length;
for (int i0 = 0;i0 < d0;i0++) {
b[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The game panel, the accelerated surface drawn over it and the 40 ms game timer.
 */
public static class _gametype{
public boolean IsInitialized;
public boolean active;
public AcceleratedSurface acsf;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public anywheresoftware.b4a.objects.Timer tmr;
public void Initialize() {
IsInitialized = true;
active = false;
acsf = new AcceleratedSurface();
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
tmr = new anywheresoftware.b4a.objects.Timer();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A group of eight falling carrot pieces that move together at dX and dY and share width and
 * height.
 */
public static class _carrotpiecetype{
public boolean IsInitialized;
public boolean active;
public int index;
public _spritetype[] sprite;
public int multiplier;
public float width;
public float height;
public float dY;
public float dX;
public float oX;
public float oY;
public void Initialize() {
IsInitialized = true;
active = false;
index = 0;
multiplier = 0;
width = 0f;
height = 0f;
dY = 0f;
dX = 0f;
oX = 0f;
oY = 0f;
sprite = new _spritetype[(int) (8)];
{
int d0 = sprite.length;
for (int i0 = 0;i0 < d0;i0++) {
sprite[i0] = new _spritetype();
}
}
;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Ten bubble slots; bmp is indexed by status value, and seedTick with dateTimeLast spaces out
 * spawns.
 */
public static class _bubbletype{
public boolean IsInitialized;
public _spritetype[] sprite;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmp;
public long seedTick;
public long dateTimeLast;
public long seedSpecialTick;
public long seedSpecialDateTimeLast;
public float minWidth;
public float maxWidth;
public float scrollDX;
public float smashedHeight;
public float normalHeight;
public void Initialize() {
IsInitialized = true;
sprite = new _spritetype[(int) (10)];
{
int d0 = sprite.length;
for (int i0 = 0;i0 < d0;i0++) {
sprite[i0] = new _spritetype();
}
}
;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (10)];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
seedTick = 0L;
dateTimeLast = 0L;
seedSpecialTick = 0L;
seedSpecialDateTimeLast = 0L;
minWidth = 0f;
maxWidth = 0f;
scrollDX = 0f;
smashedHeight = 0f;
normalHeight = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The player's sprite and image index, plus jump, stall and bubble-riding parameters that
 * _moveplayer and _jumpplayer use.
 */
public static class _playertype{
public boolean IsInitialized;
public boolean active;
public _spritetype sprite;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmp;
public float maxScreenRight;
public int bmpIndex;
public long stallDateTimeLast;
public int maxStallTick;
public float accUpIncrement;
public float accEndUpIncrement;
public float maxAccUp;
public float accBeginIncrement;
public float accBeginDownIncrement;
public float accDownIncrement;
public float maxAccDownIncrement;
public int bubbleIndex;
public float bubbleOX;
public long bubbleDetectDelay;
public long bubbleDetectDateTimeLast;
public void Initialize() {
IsInitialized = true;
active = false;
sprite = new _spritetype();
bmpIndex = 0;
maxScreenRight = 0f;
stallDateTimeLast = 0L;
maxStallTick = 0;
accUpIncrement = 0f;
accEndUpIncrement = 0f;
maxAccUp = 0f;
accBeginIncrement = 0f;
accBeginDownIncrement = 0f;
accDownIncrement = 0f;
maxAccDownIncrement = 0f;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (10)];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
bubbleIndex = 0;
bubbleOX = 0f;
bubbleDetectDelay = 0L;
bubbleDetectDateTimeLast = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
