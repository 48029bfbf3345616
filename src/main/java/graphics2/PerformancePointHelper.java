/*
 * Static wrappers that build a codec performance point from a caller-given width, height and frame
 * rate, set a RenderNode's Y rotation, and set stable insets on a WindowInsets builder.
 */
package graphics2;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public final class PerformancePointHelper {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void setRotationY(RenderNode node, float rotation) {
        node.setRotationY(rotation);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
