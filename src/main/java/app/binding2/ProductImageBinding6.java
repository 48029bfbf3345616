/*
 * Binds a product sale description item to a row with a social proof image and a sales count text.
 * The image URL decides both what is loaded and whether the image is shown, and the sales
 * description goes into the text view. setItem sets bit 1 and invalidateAll sets bit 2; a pass
 * that sees either bit performs all three view updates.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import sale.ProductSaleDescriptionItem;
import textutils.TextBindingAdapter;

public final class ProductImageBinding6 extends LinearTextBinding2 {
    public long dirtyFlags = -1L;
    /**
     * Not part of the parent binding; taken from slot 1 of the mapped views.
     */
    public final AppCompatImageView image;

    public ProductImageBinding6(androidx.databinding.DataBindingComponent data, View root) {
        // Three views are mapped: the container at slot 0, the image at slot 1 and the text at
        // slot 2.
        this(data, root, ViewDataBinding.mapBindings(data, root, 3, null, null));
    }

    // The layout's views are mapped once and handed in here.
    private ProductImageBinding6(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[2]);
        container.setTag(null);
        image = (AppCompatImageView) bindings[1];
        image.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductSaleDescriptionItem productSaleDescriptionItem = this.mItem;
        long itemChanged = flags & 3L;
        boolean isEmpty = false;
        String imageUrl = null;
        String salesText;
        if (itemChanged != 0L) {
            if (productSaleDescriptionItem != null) {
                // When the item is null only salesText is reset; imageUrl keeps its null starting
                // value.
                salesText = productSaleDescriptionItem.getNumberOfSalesDesc();
                imageUrl = productSaleDescriptionItem.getSocialProofPathUrl();
            } else {
                salesText = null;
            }
            // Only an empty, non-null URL hides the image. For example, null leaves isEmpty false,
            // so the view stays visible and null is loaded, while "" gives isEmpty true and the
            // image is set gone.
            if (imageUrl != null) {
                isEmpty = imageUrl.isEmpty();
            }
        } else {
            imageUrl = null;
            salesText = null;
        }
        if (itemChanged != 0L) {
            ViewBindingsKt.setVisibleOrGone(image, !isEmpty);
            ViewBindingsKt.loadImage(image, imageUrl, "center_crop", null, null, false);
            TextBindingAdapter.setText(textView, salesText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(ProductSaleDescriptionItem productSaleDescriptionItem) {
        this.mItem = productSaleDescriptionItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductSaleDescriptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
