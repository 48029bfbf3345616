/*
 * Loads a product image into a card from a CartItemViewModel. setItem marks bit 0x1 and requests a
 * rebind, and executeBindings passes the URL read through getStatus() to loadImage with a
 * center_crop mode and a placeholder drawable. Nothing is observed, so only setItem and
 * invalidateAll cause work.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import cart.item.CartItemViewModel;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ImageCardBinding2 extends RadioGroupBase {

    // 0x1: item changed, 0x2: full rebind
    public long dirtyFlags = -1;
    public final AppCompatImageView imageView;

    public ImageCardBinding2(DataBindingComponent bindingComponent, View root) {
        // Two view slots, with no included layouts and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((CardView) bindings[0]).setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(root);
        // The initial full rebind makes the first frame call loadImage even before an item is set.
        invalidateAll();
    }

    @Override
    public final void setItem(CartItemViewModel _item) {
        this.item = _item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CartItemViewModel item = this.item;

        String itemImageUrl = null;

        // Either bit triggers the load. With a null item the URL stays null, and loadImage is
        // still called with it.
        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {

                // CartListMapper passes the row's resized product image URL in the view model's eleventh slot (status).
                itemImageUrl = item.getStatus();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same placeholder drawable is passed in both drawable arguments, resolved from
            // the image view's context on every bind.
            ViewBindingsKt.loadImage(this.imageView,
                    itemImageUrl,
                    "center_crop",
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder),
                    false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CartItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
