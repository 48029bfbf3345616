/*
 * Draws an image source into a target rectangle on an Android canvas, either stretched as one
 * bitmap or repeated along one axis as equally sized tiles. The full draw method first skips
 * targets that miss the clip rectangle. It then asks the source for a bitmap at the computed pixel
 * size and steps a reused scratch rectangle across the target inside a saved layer. Some tiles are
 * shaved by one pixel so that the rounded tile sizes add up to the target. The scratch rectangle
 * and the source are written to and read from a Parcel in the same order.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.ImageSize;

/**
 * This describes a scalable image tile.
 */
public class ImageTile implements Parcelable {

    public static final Creator<ImageTile> CREATOR = new Creator<ImageTile>() {
        public ImageTile createFromParcel(Parcel in) {
            return new ImageTile(in);
        }

        public ImageTile[] newArray(int size) {
            return new ImageTile[size];
        }
    };
    /**
     * Scratch rectangle for the tile being drawn; it is reset at the start of every tiled draw and
     * moved one tile per loop step.
     */
    private RectF drawRect = new RectF();
    private ImageSource imageSource;

    public ImageTile(final ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stretches the whole source over drawRect with no tiling, by delegating with
     * FrameTileMode.Stretch.
     */
    public void draw(
            final Canvas canvas,
            final RectF drawRect,
            final RectF clipRect,
            final Paint paint) {
        draw(canvas, drawRect, FrameTileMode.Stretch, false, clipRect, paint);
    }

    public ImageSize size() {
        return imageSource.getSize();
    }

    /**
     * Rounds the float size to whole pixels before asking the source; for example 99.5 x 40.2
     * becomes 100 x 40.
     */
    private Bitmap getBitmap(final float widthF, final float heightF, final boolean splitTransform) {
        final int width = Math.round(widthF);
        final int height = Math.round(heightF);
        return getBitmap(width, height, splitTransform);
    }

    private Bitmap getBitmap(final int width, final int height, final boolean splitTransform) {
        return imageSource.getBitmap(width, height, splitTransform);
    }

    /**
     * Any mode other than Stretch repeats the image along the x axis when horizontal is true,
     * otherwise along the y axis, scaling each tile to fill the other axis.
     */
    public void draw(
            final Canvas canvas,
            final RectF drawRect,
            final FrameTileMode tileModus,
            final boolean horizontal,
            final RectF clipRect,
            final Paint paint) {

        // Nothing is drawn, and no bitmap is requested, when the target lies fully outside the
        // clip.
        if (!RectF.intersects(drawRect, clipRect)) {
            return;
        }
        if (tileModus == FrameTileMode.Stretch) {
            final Bitmap bitmap = getBitmap(
                    drawRect.width(), drawRect.height(), true);
            canvas.drawBitmap(bitmap, null, drawRect, paint);
            return;
        }

        int count = 1;
        int width, height;
        int overDrawSize = 0;

        final ImageSize size = size();

        final int fullSize;
        // Example: a 50x20 source into a 230x40 horizontal target gives scale 2 and count =
        // ceil(230/100) = 3. Each tile is ceil(230/3) = 77 wide and 40 high, fullSize is 231 and
        // overDrawSize is 1.
        if (horizontal) {
            final float scale = drawRect.height() / (float) size.height;

            count = Math.max(1, (int) Math.ceil(drawRect.width() / (size.width * scale)));

            width = (int) Math.ceil(drawRect.width() / (float) count);
            height = (int) Math.ceil(size.height * scale);
            fullSize = (int) (count * width);

            overDrawSize = fullSize - (int) drawRect.width();
        } else {
            final float scale = drawRect.width() / (float) size.width;

            count = Math.max(1, (int) Math.ceil(drawRect.height() / (size.height * scale)));

            width = (int) Math.ceil(size.width * scale);
            height = (int) Math.ceil(drawRect.height() / (float) count);
            fullSize = (int) (count * height);

            overDrawSize = fullSize - (int) drawRect.height();
        }
        final Bitmap bitmap = getBitmap(width, height, false);

        // The first tile starts at the target's top-left corner with the full tile size.
        this.drawRect.set(drawRect.left, drawRect.top, drawRect.left + width, drawRect.top + height);

        // The layer is bounded by drawRect, so a last tile that runs past the edge is cut off;
        // restore below balances this save.
        canvas.saveLayer(drawRect, null, Canvas.ALL_SAVE_FLAG);


        // perPixel sets which tiles lose a pixel. In the example, 1 is not above 1.5, so perPixel
        // = 3 / 1 = 3. The check in the loop is (j % 3 != 0) == (1 > 1), which is true only for j
        // = 3. The tiles come out 77, 77 and 76 wide, exactly 230 in total.
        final int perPixel = (int) (count / Math.max(1, overDrawSize > count / 2f ? count - overDrawSize : overDrawSize));
        final boolean doCutWidth = overDrawSize != 0;

        int j = 1;

        // The loop runs while the tile's start edge is still inside the target. The next tile
        // begins at the possibly shrunk end edge of the previous one.
        while (this.drawRect.left < drawRect.right && this.drawRect.top < drawRect.bottom) {

            // Spread the rounding overdraw by shrinking some tiles by one pixel
            if (doCutWidth && (j % perPixel != 0) == (overDrawSize > count >> 1)) {
                if (horizontal) {
                    --this.drawRect.right;
                } else {
                    --this.drawRect.bottom;
                }
            }

            // Tiles outside the clip are skipped but still advance the position.
            if (RectF.intersects(this.drawRect, clipRect)) {
                canvas.drawBitmap(bitmap, null, this.drawRect, paint);
            }

            if (horizontal) {
                this.drawRect.left = this.drawRect.right;
                this.drawRect.right = this.drawRect.right + width;
            } else {
                this.drawRect.top = this.drawRect.bottom;
                this.drawRect.bottom = this.drawRect.bottom + height;
            }
            j++;
        }

        // The tile bitmap is requested fresh on each tiled call and recycled once all tiles are
        // drawn.
        bitmap.recycle();

        canvas.restore();
    }

    /**
     * Reads the scratch rectangle and then the source, the same order that writeToParcel writes
     * them.
     */
    public ImageTile(Parcel in) {
        drawRect = in.readParcelable(RectF.class.getClassLoader());
        imageSource = in.readParcelable(ImageSource.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(drawRect, flags);
        dest.writeParcelable(imageSource, flags);
    }
}
