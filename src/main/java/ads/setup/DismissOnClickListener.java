/*
 * Click listener that dismisses the owning GestureSettingsPrompt for any button; the which
 * argument is ignored, so every button bound to it closes the prompt.
 */
package ads.setup;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    public final GestureSettingsPrompt prompt;

    public DismissOnClickListener(GestureSettingsPrompt prompt) {
        this.prompt = prompt;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.prompt.dismiss();
    }
}
