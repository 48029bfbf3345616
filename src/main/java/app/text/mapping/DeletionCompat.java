package app.text.mapping;

import android.adservices.measurement.DeletionRequest;

/**
 * Measurement deletion request helper.
 */
public final class DeletionCompat {

    /**
     * Constructs a {@code DeletionRequest.Builder} and discards it.
     */
    public static void newDeletionBuilder() {
        // The builder is built and then dropped, so this call has no visible result.
        new DeletionRequest.Builder();
    }
}
