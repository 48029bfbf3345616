/*
 * Binds a shipping form view model to one image view: the subtitle ObservableField is loaded as
 * the image, and a tap sends an open-URL event built from the description to the model's handler.
 * setItem and the subtitle observer each set their own dirty bit. From those bits executeBindings
 * decides whether to reload the image, rewire the click listener, or both.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import app.form.state.ShippingFormViewModel;
import app.util3.ObservableExtensionsKt;
import giftlistevents.GiftListEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductImageBinding2 extends ItemImageBinding2 {
    /**
     * Lazily created and reused; executeBindings repoints its item on item or full rebinds.
     */
    public ImageClickAction mClickAction;
    // Pending-change bits; 0x4 requests a full rebind.
    public long mDirtyFlags;

    @Override
    public final void setItem(ShippingFormViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 marks the item replaced; it selects both the image reload and the listener
            // rewiring.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShippingFormViewModel item = this.item;
        // Mask 7 spans the subtitle bit 0x1, the item bit 0x2 and the full bit 0x4, while mask 6
        // below leaves out the subtitle bit. For example a subtitle change alone gives flags 1: 7
        // & 1 reloads the image, but 6 & 1 is zero and the listener is left as it was.
        long subtitleDirty = 7L & dirtyFlags;
        ImageClickAction itemClickAction = null;
        String subtitle;
        if (subtitleDirty != 0L) {
            ObservableField itemSubtitle;
            if (item != null) {
                itemSubtitle = item.getSubtitle();
            } else {
                itemSubtitle = null;
            }
            // Registering slot 0 moves the observer to the current item's subtitle, which routes
            // its later changes into onFieldChange.
            updateRegistration(0, itemSubtitle);
            // This subtitle string is what loadImage receives as its image source below.
            subtitle = itemSubtitle != null ? (String) itemSubtitle.get() : null;
            // A null item leaves the action null, and that null is what the listener helper
            // receives.
            if ((dirtyFlags & 6L) != 0L && item != null) {
                itemClickAction = mClickAction;
                if (itemClickAction == null) {
                    itemClickAction = new ImageClickAction();
                    mClickAction = itemClickAction;
                }
                itemClickAction.item = item;
            }
        } else {
            subtitle = null;
        }
        if (subtitleDirty != 0L) {
            ViewBindingsKt.loadImage(this.imageView, subtitle, null, null, null, false);
        }
        if ((dirtyFlags & 6L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, itemClickAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the subtitle registration; field id 0 marks a change of the ObservableField,
        // and it sets only bit 0x1.
        if (localFieldId == 0) {
            ObservableField itemSubtitle = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    public ProductImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    public static final class ImageClickAction implements Function0 {
        public ShippingFormViewModel item;

        @Override
        public final Object invoke() {
            ShippingFormViewModel formItem = item;
            // The description's string, via getStringOrEmpty, becomes the OpenUrl event's
            // argument, sent to the model's handler.
            formItem.getHandler().onEntityUpdated(new GiftListEvent.OpenUrl(ObservableExtensionsKt.getStringOrEmpty(formItem.getDescription())));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 is the only variable; others return false.
        if (115 == variableId) {
            setItem((ShippingFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
