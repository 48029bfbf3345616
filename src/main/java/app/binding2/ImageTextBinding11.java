/*
 * Binds a ProductItemUi to a row with a thumbnail and two labels. setViewModel stores the item,
 * sets dirty bit 1 and requests a rebind. executeBindings reads the item's imageUrl, feeText and
 * couponText fields directly, loads the URL into the icon as a rounded, centre-cropped image and
 * writes the two texts into the labels. The ic_logo_empty drawable is passed for both drawable
 * arguments of the image load.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import model.strings.ProductItemUi;
import textutils.TextBindingAdapter;

public final class ImageTextBinding11 extends TextTripleBinding {
    /**
     * Bit 1 means the view model was set and bit 2 means a full rebind; executeBindings tests both
     * with mask 3.
     */
    public long dirtyFlags;

    /**
     * The coupon master's product row (layout_coupon_master_product_item) as the binder mapper builds it: 1 the thumbnail,
     * 2 the first label, 3 the second label.
     */
    public ImageTextBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots with no includes and no id-only views, so every view is found through its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageTextBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root container, is not kept as a field; only its tag is cleared.
        this(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], bindingComponent);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageTextBinding11(View root, AppCompatImageView iconView, AppCompatTextView firstTextView, AppCompatTextView secondTextView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, iconView, firstTextView, secondTextView, bindingComponent);
    }

    @Override
    public final void setViewModel(ProductItemUi productItemUi) {
        this.viewModel = productItemUi;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 115 is the id that setVariable routes here, so listeners of that property are told of
        // the new item.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductItemUi viewModel = this.viewModel;
        long dirtyFlagMask = dirtyFlags & 3L;
        String imageUrl = null;
        String feeText = null;
        String couponText = null;

        // With a null item, all three values stay null, so the image load gets a null URL and both
        // labels are cleared.
        if (dirtyFlagMask != 0 && viewModel != null) {
            imageUrl = viewModel.imageUrl;
            feeText = viewModel.feeText;
            couponText = viewModel.couponText;
        }

        if (dirtyFlagMask != 0) {
            ViewBindingsKt.loadRoundedImage(this.icon, imageUrl,
                    "center_crop",
                    DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty),
                    2, null, null, null);
            TextBindingAdapter.setText(this.firstLabel, feeText);
            TextBindingAdapter.setText(this.secondLabel, couponText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, until executeBindings has run after the last
            // change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which the mask 3 test still catches.
            dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so field changes are never handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; other ids leave the row unchanged and return false.
        if (115 == variableId) {
            setViewModel((ProductItemUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
