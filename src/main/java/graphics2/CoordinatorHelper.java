/*
 * Static wrappers for a fixed video performance point, RenderNode shadow and outline setters, and
 * CoordinatorLayout attribute saving.
 */
package graphics2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHelper {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        // Fixed at 1280 by 720 pixels and 60 frames per second; PerformancePointHelper takes these
        // values as arguments instead.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void setAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // The trailing 0 is the defStyleRes argument.
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defStyleAttr, 0);
    }
}
