/*
 * Computes and caches the rectangles for the four edges of a patch frame. setSize stores the
 * target size, derives the edge thickness and clears the caches. Each getter computes its group on
 * first use through the abstract calculate method and keeps it until the next setSize. Subclasses
 * decide how edges share the corners and may call other getters from inside a calculate method.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class CustomPatchLayout {
    /**
     * Edge thickness in pixels, set by setSize and used by subclasses as strip height or column
     * width.
     */
    protected float guide;
    private CustomPatchLayoutGroup bottomGroup;
    private CustomPatchLayoutGroup leftGroup;
    private CustomPatchLayoutGroup rightGroup;
    protected final Rect size = new Rect();
    protected float shortSide;
    private CustomPatchLayoutGroup topGroup;

    public static RectF createRectFromSize(float left, float top, float width, float height) {
        return new RectF(left, top, width + left, height + top);
    }

    public abstract CustomPatchLayoutGroup calculateBottomGroup();

    public abstract CustomPatchLayoutGroup calculateLeftGroup();

    public abstract CustomPatchLayoutGroup calculateRightGroup();

    public abstract CustomPatchLayoutGroup calculateTopGroup();

    public CustomPatchLayoutGroup getBottomGroup() {
        if (bottomGroup==null) {
            bottomGroup = calculateBottomGroup();
        }
        return bottomGroup;
    }

    public CustomPatchLayoutGroup getLeftGroup() {
        if (leftGroup==null) {
            leftGroup = calculateLeftGroup();
        }
        return leftGroup;
    }

    public CustomPatchLayoutGroup getRightGroup() {
        if (rightGroup==null) {
            rightGroup = calculateRightGroup();
        }
        return rightGroup;
    }

    public CustomPatchLayoutGroup getTopGroup() {
        if (topGroup==null) {
            topGroup = calculateTopGroup();
        }
        return topGroup;
    }

    public synchronized void setSize( final Rect size, float pixelDensity) {
        this.size.set(size);
        shortSide = Math.min(this.size.width(), this.size.height());

        // The thickness is the short side times pixelDensity, rounded up. For a 400x300 size and
        // density 0.1, it is ceil(30.0) = 30.
        guide = (float) Math.ceil(pixelDensity * shortSide);

        // Clearing the caches makes every group be recomputed against the new size and guide.
        bottomGroup = null;
        leftGroup = null;
        rightGroup = null;
        topGroup = null;
    }
}
