// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class ViewWrapper<T extends View> {
	/** The last id given to a view; each new activity starts again from 0. */
	public static int lastId;
	protected T view;

	/** Wraps a new view and gives it the next id. */
	protected void innerInitialize(T view) {
		this.view = view;
		view.setId(++lastId);
	}

	public T getObject() {
		return view;
	}

	public void setObject(T view) {
		this.view = view;
	}

	public void setTag(Object tag) {
		view.setTag(tag);
	}

	public Object getTag() {
		return view.getTag();
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	/** The width that the view was added with, before and after layout. */
	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void Invalidate() {
		view.invalidate();
	}
}
