/*
 * Cancel listener that dismisses the owning GestureSettingsPrompt when its dialog is cancelled
 * instead of being closed through a button.
 */
package ads.setup;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    public final GestureSettingsPrompt prompt;

    public DismissOnCancelListener(GestureSettingsPrompt prompt) {
        this.prompt = prompt;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.prompt.dismiss();
    }
}
