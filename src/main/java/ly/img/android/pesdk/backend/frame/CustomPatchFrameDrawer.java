/*
 * Draws a patch frame by tiling each edge's start, middle and end images into rectangles computed
 * by a layout object. Each full draw call builds a new layout for the configured mode and gives it
 * the target size with its origin moved to zero. It then asks that layout for each edge's group
 * and paints the edge's tiles. The shorter draw overloads forward to the five-argument one, using
 * the whole size as the clip and null as the paint. The layout field is shared by draw and the
 * edge helpers, so the helpers only work after draw has set it.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.pesdk.backend.model.chunk.RectRecycler;

public class CustomPatchFrameDrawer implements FrameBuilder {
    private CustomPatchLayout layout;
    private CustomPatchFrameAsset config;

    public CustomPatchFrameDrawer(CustomPatchFrameAsset assetBitmapFrame) {
        config = assetBitmapFrame;
    }

    private void drawBottom(Canvas canvas, RectF clipRect, Paint paint) {
        drawTile(canvas, layout.getBottomGroup(), config.bottomImageGroup, clipRect, FrameBuildMode.Horizontal, paint);
    }

    private void drawLeft(Canvas canvas, RectF clipRect, Paint paint) {
        drawTile(canvas, layout.getLeftGroup(), config.leftImageGroup, clipRect, FrameBuildMode.Vertical, paint);
    }

    private void drawRight(Canvas canvas, RectF clipRect, Paint paint) {
        drawTile(canvas, layout.getRightGroup(), config.rightImageGroup, clipRect, FrameBuildMode.Vertical, paint);
    }

    /**
     * Paints one edge. The middle tile goes first, so the start and end tiles are painted above it
     * where they overlap. Nothing is drawn when either the configured group or the computed layout
     * group is null. The middle tile's horizontal flag comes from the build mode.
     */
    private synchronized void drawTile(Canvas canvas, CustomPatchLayoutGroup layout, FrameImageGroup group, RectF clipRect, FrameBuildMode buildMode, Paint paint) {
        if (group == null || layout == null) {
            return;
        }

        if (group.midImageTile != null) {
            group.midImageTile.draw(canvas, layout.midImageRect, group.midImageMode, buildMode == FrameBuildMode.Horizontal, clipRect, paint);
        }
        if (group.startImageTile != null) {
            group.startImageTile.draw(canvas, layout.startImageRect, clipRect, paint);
        }
        if (group.endImageTile != null) {
            group.endImageTile.draw(canvas, layout.endImageRect, clipRect, paint);
        }
    }

    private void drawTop(Canvas canvas, RectF clipRect, Paint paint) {
        drawTile(canvas, layout.getTopGroup(), config.topImageGroup, clipRect, FrameBuildMode.Horizontal, paint);
    }

    @Override
    public void draw(Canvas canvas, Rect size, float pixelDensity) {
        draw(canvas, size, new RectF(size), pixelDensity);
    }

    @Override
    public void draw(Canvas canvas, Rect size, float pixelDensity, Paint paint) {
        draw(canvas, size, new RectF(size), pixelDensity, paint);
    }

    @Override
    public void draw(Canvas canvas, Rect size, RectF clipRect, float pixelDensity) {
        draw(canvas, size, clipRect, pixelDensity, null);
    }

    @Override
    public void draw(Canvas canvas, Rect size, RectF clipRect, float pixelDensity, Paint paint) {
        // A new layout is built on every draw, so edge groups cached for an earlier size are not
        // carried over.
        switch (config.layoutMode) {
            case HorizontalInside: {
                layout = new CustomPatchLayoutHorizontalInside(config);
            }
            break;
            case VerticalInside: {
                layout = new CustomPatchLayoutVerticalInside(config);
            }
            break;
        }


        canvas.save();
        // Drawing happens in a local space whose origin is the top-left of size, and the clip is
        // shifted by the same offset to stay in that space. For size (10,20)-(110,220), a clip
        // starting at (10,20) becomes one starting at (0,0).
        canvas.translate(size.left, size.top);

        // The clip is copied before offsetting so the caller's rectangle keeps its values.
        clipRect = new RectF(clipRect);
        clipRect.offset(-size.left, -size.top);

        // A pooled copy of size, moved to the origin, gives the layout only width and height. The
        // copy goes back to the pool after setSize, which has already copied its values.
        Rect sizeClone = RectRecycler.obtain(size);
        sizeClone.offsetTo(0, 0);
        layout.setSize(sizeClone, pixelDensity);
        RectRecycler.recycle(sizeClone);

        // Paint order decides which edges cover the corners. In horizontal-inside mode, top and
        // bottom are painted last and lie over the sides. In vertical-inside mode, the sides are
        // painted last.
        if (config.layoutMode == FrameLayoutMode.HorizontalInside) {
            drawRight(canvas, clipRect, paint);
            drawLeft(canvas, clipRect, paint);
            drawTop(canvas, clipRect, paint);
            drawBottom(canvas, clipRect, paint);
        } else {
            drawTop(canvas, clipRect, paint);
            drawBottom(canvas, clipRect, paint);

            drawRight(canvas, clipRect, paint);
            drawLeft(canvas, clipRect, paint);
        }

        // Balances the save above and removes the translation before control returns to the
        // caller.
        canvas.restore();
    }
}
