/*
 * Static wrappers for a RenderNode's spot shadow color and compositing layer, and for mandatory
 * system gesture insets on a builder.
 */
package graphics2;

import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static void setSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    public static void setCompositingLayer(RenderNode node, Paint paint) {
        // Passes false, so a layer is not forced, but the paint is still supplied.
        node.setUseCompositingLayer(false, paint);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
