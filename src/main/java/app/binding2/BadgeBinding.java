/*
 * Binds a BadgeViewModel onto one image and three text views: the image URL becomes a rounded,
 * center-cropped picture, the name goes to the subtitle, the badge goes onto the title view and
 * the price text goes to the price view. setViewModel and invalidateAll only set bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under this
 * object's lock and pushes all four values in one pass. No observable field is registered, so only
 * those two calls lead to a rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import textutils.TextBindingAdapter;
import badge.BadgeViewModel;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.api.model.badge.TextBadge;

public final class BadgeBinding extends ImageTextBinding2 {
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; it is read and written only
     * inside blocks synchronized on this object.
     */
    public long dirtyFlags;

    public BadgeBinding(View root, AppCompatImageView imageView, AppCompatTextView subtitleText, AppCompatTextView titleText, AppCompatTextView priceText, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, imageView, subtitleText, titleText, priceText, bindingComponent);
    }

    @Override
    public final void setViewModel(BadgeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized((Object)this) {
            this.dirtyFlags |= (long)1;
        }
        notifyPropertyChanged(115);
        // Only marks the work; the views change on the next executeBindings pass.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized((Object)this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BadgeViewModel viewModel = BadgeBinding.this.viewModel;
        TextBadge delivery = null;
        String imageUrl = null;
        String name = null;
        String price = null;
        // Mask 3 covers both bits: setViewModel leaves the flags at 1 and invalidateAll leaves
        // them at 2, and either one rebinds all four views. With a null view model every value
        // stays null and is passed on as null.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                imageUrl = viewModel.imageUrl;
                price = viewModel.price;
                delivery = viewModel.badge;
                name = viewModel.name;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingsKt.loadRoundedImage(imageView, imageUrl, "center_crop", null, null, 6, null, null, null);
            TextBindingAdapter.setText(subtitleText, name);
            ViewBindingsKt.setBadge(titleText, delivery);
            TextBindingAdapter.setText(priceText, price);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized((Object)this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized((Object)this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((BadgeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
