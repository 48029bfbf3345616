/*
 * Draws a frame stored as one full image, optionally combined with a mask, into a target
 * rectangle. decodeFrameSlice loads the part of the frame source for the given size and clip and
 * applies the mask. draw decodes that slice and stretches it into the clip rectangle when the clip
 * overlaps the target. The shorter draw overloads forward to the five-argument one with the whole
 * size as the clip and a null paint.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.utils.BitmapFactoryUtils;
import ly.img.android.pesdk.utils.TransparentJpeg;

public class FullFrameDrawer implements FrameBuilder {

    private FrameAsset config;

    public FullFrameDrawer(FrameAsset baseFrame) {
        config = baseFrame;
    }

    /**
     * Returns the placeholder NOTHING_BITMAP instead of null when the asset is a non-frame or
     * decoding yields nothing, so the result is never null.
     */
    public static Bitmap decodeFrameSlice(FrameAsset frame, Rect size, RectF clipRect) {
        ImageSource frameSource = frame.getFrameSource();
        ImageSource frameMaskSource = frame.getFrameMaskSource();
        Bitmap frameResult = null;

        if (!frame.isNonFrame()) {
            Bitmap frameGfx = frameSource.getBitmap(size, clipRect);
            if (frame.hasMask() && frameGfx != null) {
                // Apply mask
                Bitmap mask = frameMaskSource.getBitmap(size, clipRect);
                // If the mask fails to decode, the frame is used without it.
                if (mask == null) {
                    frameResult = frameGfx;
                } else {

                    frameResult =
                        TransparentJpeg.combineColorWithMask(frameGfx, mask);
                }
            } else {
                frameResult = frameGfx;
            }

        }
        if (frameResult==null) {
            return BitmapFactoryUtils.NOTHING_BITMAP;
        } else {
            return frameResult;
        }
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
        // Default paint: bitmap filtering smooths scaling, and anti-aliasing is off.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(false);
            paint.setFilterBitmap(true);
        }

        canvas.save();
        canvas.translate(size.left, size.top);
        clipRect = new RectF(clipRect);

        RectF tempHostRect = new RectF(size);
        // Decoding is skipped when the clip lies outside the target.
        if (RectF.intersects(tempHostRect, clipRect)) {

            canvas.save();
            // Cancels the outer translation, so the clip, given in the canvas's original
            // coordinates, serves directly as the destination.
            canvas.translate(-size.left, -size.top);

            Bitmap frameResult = decodeFrameSlice(config, size, clipRect);

            // A null source rectangle draws the whole decoded slice, scaled to fill the clip.
            canvas.drawBitmap(frameResult, null, clipRect, paint);
            canvas.restore();
        }

        canvas.restore();
    }


}
