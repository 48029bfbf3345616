/*
 * Fixes getProduct to PESDK; it is final, so subclasses cannot change it.
 */
package ly.img.android.pesdk.ui.activity;

import ly.img.android.IMGLYProduct;

/**
 * Activity for photo editing
 */
public class PhotoEditorActivity extends EditorActivity {
    @Override
    public final IMGLYProduct getProduct() {
        return IMGLYProduct.PESDK;
    }
}
