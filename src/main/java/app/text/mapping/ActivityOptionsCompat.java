/*
 * Provides static helpers over ActivityOptions: one lets pending-intent starts launch activities
 * from the background, and the other does nothing.
 */
package app.text.mapping;

import android.app.ActivityOptions;

/**
 * Activity-option helpers.
 */
public final class ActivityOptionsCompat {

    /**
     * Maps to {@code options.setPendingIntentBackgroundActivityStartMode(MODE_BACKGROUND_ACTIVITY_START_ALLOWED)}.
     */
    public static ActivityOptions setBackgroundActivityStartMode(ActivityOptions adItem) {
        // Returns the options object passed in, so calls can be chained.
        return adItem.setPendingIntentBackgroundActivityStartMode(
            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static void noOp() {
    }
}
