/*
 * Binds a similar-product header item to an image view. setItem stores the item and marks bit 1,
 * invalidateAll marks bit 2, and executeBindings loads the item's product image URL as a rounded,
 * center-cropped image with the placeholder drawable. No observable fields are watched, so only
 * these two calls trigger a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.favorite.similar2.SimilarProductHeaderItem;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;

public final class ImageTextBinding18 extends IconTextBinding6 {
    /**
     * Registers tv_sponsored as an id-only view at slot 2; this class's constructor takes its
     * views directly and does not read this map.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at 0, and the constructor does not invalidate, so nothing binds until setItem or
     * invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_sponsored, 2);
    }

    public ImageTextBinding18(View _root, AppCompatImageView image, AppCompatTextView nameText, DataBindingComponent _component) {
        super(_root, image, nameText, _component);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(SimilarProductHeaderItem item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String productImageUrl;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SimilarProductHeaderItem item = this.mItem;
        // Mask 3 covers both bits. A null item still runs the image load, but with a null URL.
        if ((dirtyFlags2 & 3) == 0 || item == null) {
            productImageUrl = null;
        } else {
            productImageUrl = item.getProductImageUrl();
        }
        if ((dirtyFlags2 & 3) != 0) {
            AppCompatImageView appCompatImageView = this.image;
            // The same placeholder drawable is resolved twice, once for each drawable parameter.
            ViewBindingsKt.loadRoundedImage(appCompatImageView, productImageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), 2, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, announced by setItem, is accepted; other ids return false.
        if (115 == variableId) {
            setItem((SimilarProductHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
