package app.text.mapping;

import android.content.Intent;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/**
 * Helpers for text metrics and typed intent extras.
 */
public final class TextMetricsCompat {

    /**
     * Maps to {@code BoringLayout.isBoring(text, paint, textDir, true, null)}.
     */
    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint,
                                                     TextDirectionHeuristic textDir) {
        // Returns null when the text is not boring, so callers must fall back to another layout.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    /**
     * Maps to {@code Intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class)}.
     */
    public static Object getClientCallbackMessenger(Intent data) {
        // Yields null when the extra is absent or is not a Messenger.
        return data.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
