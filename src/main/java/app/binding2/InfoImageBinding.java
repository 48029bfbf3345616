/*
 * Binds a CategoryShopListItem to a label. executeBindings follows the item's getItem() to a
 * ShopCategoryInfo and writes its title into the label, and this class never writes to the
 * information image. The image has no binding tag, so VIEW_IDS maps its id to slot 2 for
 * mapBindings to find.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.category.shop2.CategoryShopListItem;
import kr.zalnobex.me.idus.R;
import category.shop.action.ShopCategoryInfo;
import textutils.TextBindingAdapter;

public final class InfoImageBinding extends ImageTextBinding8 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll; executeBindings tests both with
     * mask 3.
     */
    public long dirtyFlags;

    public InfoImageBinding(View root, AppCompatImageView informationView, AppCompatTextView labelView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, informationView, labelView, bindingComponent);
    }

    /** The binder mapper's constructor: slot 0 the root, 1 the label (the category shop unit's title), 2 the information image (iv_information). */
    public InfoImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root, 1 the label and 2 the image found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private InfoImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image from slot 2 comes before the label from slot 1, matching the order of the
        // public constructor's parameters.
        this(root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1], bindingComponent);
        ((View) bindings[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // This static block runs at class initialisation, so the id map is filled before any
        // constructor passes it to mapBindings.
        VIEW_IDS.put(R.id.iv_information, 2);
    }

    @Override
    public final void setViewModel(CategoryShopListItem categoryShopListItem) {
        this.viewModel = categoryShopListItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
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

        CategoryShopListItem viewModel = this.viewModel;
        long dirtyFlagMask = dirtyFlags & 3L;
        String title = null;

        // A null item, or an item whose getItem() returns null, leaves title null, so the label is
        // cleared.
        if (dirtyFlagMask != 0) {
            ShopCategoryInfo categoryInfo = null;
            if (viewModel != null) {
                categoryInfo = viewModel.getItem();
            }

            if (categoryInfo != null) {
                title = categoryInfo.getTitle();
            }
        }

        if (dirtyFlagMask != 0)
            TextBindingAdapter.setText(this.label, title);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which the mask 3 test still catches.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are never handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; other ids return false and leave the binding
        // unchanged.
        if (115 == variableId) {
            setViewModel((CategoryShopListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
