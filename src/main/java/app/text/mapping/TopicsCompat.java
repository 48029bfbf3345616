package app.text.mapping;

import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.media.AudioTrack;

/**
 * Helpers for topics and audio-context APIs.
 */
public final class TopicsCompat {

    /**
     * Maps to {@code new GetTopicsRequest.Builder()}.
     */
    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        // Each call returns a new builder with default settings.
        return new GetTopicsRequest.Builder();
    }

    /**
     * Maps to {@code builder.setContext(context)}; the returned builder is discarded.
     */
    public static void setAudioContext(AudioTrack.Builder builder, Context context) {
        // Changes the builder in place, so the caller keeps using the same builder.
        builder.setContext(context);
    }
}
