/*
 * Static wrappers that mark a RenderNode as having overlapping rendering, set its four bounds, and
 * turn off force dark on a View.
 */
package graphics2;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderNodeHelper {
    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void setNodePosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
