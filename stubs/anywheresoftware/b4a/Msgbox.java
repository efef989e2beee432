// Stand-in for the B4A runtime's Msgbox: the modal dialog that Common.Msgbox2 shows, run on the
// main looper's messages until it is answered or dismissed.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	/** True while an open dialog is being closed by dismiss. */
	public static boolean isDismissing;
	private static Dialog open;

	/** Shows the dialog and handles the main looper's messages until it closes. */
	public static void showAndWait(Dialog dialog) {
		Dialog outer = open;
		open = dialog;
		boolean[] closed = {false};
		dialog.setOnDismissListener(d -> closed[0] = true);
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!closed[0]) {
				Message message = (Message) next.invoke(queue);
				if (message == null)
					break;
				message.getTarget().dispatchMessage(message);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open = outer;
		}
	}

	/** Closes the open dialog, if any; its Msgbox2 call then returns. */
	public static void dismiss(boolean closeAll) {
		if (open != null && open.isShowing()) {
			isDismissing = true;
			open.dismiss();
		}
	}
}
