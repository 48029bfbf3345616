// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

/**
 * A layer of the editor stage, made by its layer settings. It learns the size of the stage and
 * the area of the image on it, and is detached when its settings leave the layer list.
 */
public interface LayerI {
    /** The stage has the new size, in pixels. */
    void onSizeChanged(int width, int height);

    /** The image is shown in this area of the stage. */
    void setImageRect(Rect rect);

    /** The layer is removed; it frees what it holds. */
    void onDetached();

    /** True when the layer is drawn relative to the crop of the image, not to the whole image. */
    boolean isRelativeToCrop();
}
