package app.text.mapping;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

/**
 * Helpers for text-segmentation APIs.
 */
public final class GraphemeCompat {

    /**
     * Maps to {@code new GraphemeClusterSegmentFinder(text, paint)}.
     */
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence text,
                                                                           TextPaint paint) {
        // Splits the text at grapheme cluster boundaries as measured with the given paint.
        return new GraphemeClusterSegmentFinder(text, paint);
    }
}
