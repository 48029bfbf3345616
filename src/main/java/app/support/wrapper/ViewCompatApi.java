/*
 * Static one-call wrappers around accessibility, RenderNode and WindowInsets APIs.
 * recommendedTimeout passes its int argument as the original timeout and always uses content flags
 * 3; the other methods forward a single setter call.
 */
package app.support.wrapper;

import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

public final class ViewCompatApi {
    public static int recommendedTimeout(AccessibilityManager acManager, int uiControlFlags) {
        // The first argument of getRecommendedTimeoutMillis is the original timeout, so
        // uiControlFlags is used as that timeout; 3 combines FLAG_CONTENT_ICONS and
        // FLAG_CONTENT_TEXT.
        return acManager.getRecommendedTimeoutMillis(uiControlFlags, 3);
    }

    public static void setRotation(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }

    public static void enableCompositingLayer(RenderNode renderNode, Paint forceLayerPaint) {
        // Forces the node onto its own compositing layer and applies the given paint to that
        // layer.
        renderNode.setUseCompositingLayer(true, forceLayerPaint);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder windowInsetsBuilder, Insets insets) {
        windowInsetsBuilder.setSystemGestureInsets(insets);
    }
}
