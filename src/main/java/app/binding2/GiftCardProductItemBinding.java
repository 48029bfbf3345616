package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.model.ViewBindingsKt;
import app.productselection.ProductSelectionModel;
import app.selection.ObservableItem;
import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout_component_gift_card_product_selection_item: one product slot of the gift card product selection
 * (GiftCardSelectionBinding holds two). It shows the image of the product chosen for the slot
 * (ObservableItem.item, observed as local field 0); the parent decides whether the slot ([itemLayout]) is visible.
 * Slots: 0 the root (itemLayout), 1 the product image.
 */
public final class GiftCardProductItemBinding extends androidx.databinding.ViewDataBinding {

    public final View itemLayout;
    public final AppCompatImageView productImage;
    public ObservableItem mItem;

    /** 0x1 the slot's product changed, 0x2 a new slot, 0x4 a full rebind. */
    public long mDirtyFlags = -1L;

    public GiftCardProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private GiftCardProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.itemLayout = (View) bindings[0];
        this.itemLayout.setTag(null);
        this.productImage = (AppCompatImageView) bindings[1];
        this.productImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ObservableItem getItem() {
        return mItem;
    }

    public void setItem(ObservableItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            setItem((ObservableItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableItem item = mItem;
        String imageUrl = null;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<ProductSelectionModel> product = item != null ? item.getItem() : null;
            updateRegistration(0, product);
            ProductSelectionModel model = product != null ? product.get() : null;
            if (model != null) {
                imageUrl = model.getImageUrl();
            }
            ViewBindingsKt.loadRoundedImage(this.productImage, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.rectangle_solid_d9d9d9),
                    DrawableUtils.getDrawable(this.productImage.getContext(), R.drawable.rectangle_solid_d9d9d9),
                    null, null, null, null);
        }
    }
}
