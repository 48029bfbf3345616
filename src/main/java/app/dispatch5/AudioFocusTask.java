/*
 * Runs one deferred action chosen by kind: kind 0 passes the stored int to the
 * ApiConnectionManager's handleSuspended, and every other kind casts the target to v92 and treats
 * the int as a focus change code. The constructor takes value before kind, so callers must keep
 * that order.
 */
package app.dispatch5;

import com.google.android.gms.internal.ads.v92;
import com.google.android.gms.internal.ads.x92;

import userinfo.viewholder.DateFormatter;

public final class AudioFocusTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public AudioFocusTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ApiConnectionManager) this.target).handleSuspended(this.value);
                return;
            default:
                // Applies an audio focus change to the player's focus state.
                x92 focusHandler = ((v92) this.target).b;
                int focusChange = this.value;
                // Codes -3 and -2 share this branch: -3 makes the single call c(4), while -2 calls
                // b(0) before c(3).
                if (focusChange == -3 || focusChange == -2) {
                    if (focusChange != -2) {
                        focusHandler.c(4);
                        return;
                    } else {
                        focusHandler.b(0);
                        focusHandler.c(3);
                        return;
                    }
                }
                if (focusChange == -1) {
                    focusHandler.b(-1);
                    focusHandler.a();
                    focusHandler.c(1);
                    return;
                } else if (focusChange != 1) {
                    // Codes other than -3, -2, -1 and 1, for example 0 or 2, are only logged, and
                    // the handler is left untouched.
                    DateFormatter.logMessage(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                    return;
                } else {
                    focusHandler.c(2);
                    focusHandler.b(1);
                    return;
                }
        }
    }
}
