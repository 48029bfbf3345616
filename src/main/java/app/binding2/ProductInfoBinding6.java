/*
 * Binds a u41 model to a product cell with a rounded image and a text label. setModel marks bit 1
 * and invalidateAll marks bit 2. When either bit is set, executeBindings reads model.c as the
 * image URL and model.b as the title. With a null model it falls back to null values and zero
 * minimum lines.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.ads.u41;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;

public final class ProductInfoBinding6 extends TitleBinding3 {
    public long mDirtyFlags;

    public ProductInfoBinding6(View root, AppCompatImageView image, AppCompatTextView label, androidx.databinding.DataBindingComponent d) {
        super(root, image, label, d);
    }

    /** The mapper's constructor for layout_category_shop_product_item: slot 0 the root, 1 the image, 2 the label. */
    public ProductInfoBinding6(androidx.databinding.DataBindingComponent component, View root) {
        this(root, mapBindings(component, root, 3, null, null), component);
    }

    private ProductInfoBinding6(View root, Object[] bindings, androidx.databinding.DataBindingComponent component) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], component);
        ((View) bindings[0]).setTag(null);
        this.image.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        u41 model = this.model;
        // Masking with 3 covers both bits, so a new model or a full rebind rewrites the image, the
        // minimum lines and the text.
        long dirtyFlags2 = dirtyFlags & 3;
        int maxLines = 0;
        String imageUrl = null;
        String title = null;
        if (dirtyFlags2 != 0) {
            if (model != null) {
                imageUrl = (String) model.c;
                title = (String) model.b;
                // This value feeds setMinLines: 2 with a model, 0 without one.
                maxLines = 2;
            }
        }
        if (dirtyFlags2 != 0) {
            // The ic_logo_empty drawable fills both drawable arguments; the 2 and the three nulls
            // are passed as given.
            ViewBindingsKt.loadRoundedImage(this.image, imageUrl, "center_crop", DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
            this.label.setMinLines(maxLines);
            ViewBindingsKt.setNonBreakingText(this.label, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2, which drops a pending 1; the mask of 3 still triggers the
            // full pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // No observable is registered, so a field change never dirties this binding.
        return false;
    }

    @Override
    public final void setModel(u41 model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 115 is also the id that setVariable matches.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((u41) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
