package app.text.mapping;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;
import android.view.inputmethod.EditorBoundsInfo;

/**
 * Helpers for line-breaking and editor-bounds APIs.
 */
public final class LineBreakCompat {

    /**
     * Maps to {@code builder.setLineBreakConfig(lineBreakConfig)}.
     */
    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        // Controls how the layout chooses line breaks.
        builder.setLineBreakConfig(lineBreakConfig);
    }

    /**
     * Maps to {@code new EditorBoundsInfo.Builder()}.
     */
    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        // Each call returns a new, empty builder.
        return new EditorBoundsInfo.Builder();
    }
}
