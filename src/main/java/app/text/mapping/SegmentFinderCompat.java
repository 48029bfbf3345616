package app.text.mapping;

import android.text.SegmentFinder;

/**
 * Casts an object back to {@code android.text.SegmentFinder}.
 */
public final class SegmentFinderCompat {

    /**
     * Maps to {@code (SegmentFinder) finder}.
     */
    public static SegmentFinder castSegmentFinder(Object finder) {
        // Throws ClassCastException when finder is not a SegmentFinder.
        return (SegmentFinder) finder;
    }
}
