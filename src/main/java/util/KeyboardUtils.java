package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.model.IntentLauncher;

/**
 * View helpers of the legacy activities: tag-based click routing, the soft keyboard, short
 * messages and the two-button confirm dialog.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** True when the view's tag is the given string; views without a tag never match. */
    public static boolean hasTag(View view, String tag) {
        return tag.equals(view.getTag());
    }

    /** Closes the soft keyboard shown for the view's window. */
    public static void hideKeyboard(View view) {
        keyboard.KeyboardUtils.hideKeyboard(view);
    }

    /** Shows the message as a short toast; an empty or null message shows nothing. */
    public static void showMessage(Context context, String message) {
        IntentLauncher.showMessage(context, message);
    }

    /**
     * Shows a dialog with the title and message, a positive and a negative button; each button
     * runs its listener, which decides whether and how the dialog is dismissed.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String positiveText,
                                         DialogInterface.OnClickListener positiveListener, String negativeText,
                                         DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
