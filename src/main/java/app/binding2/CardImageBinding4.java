/*
 * Binds a card that shows one image. setItem stores an ImageUrl and flags bit 1, and
 * executeBindings loads that URL into imageView with center_crop scaling. The placeholder drawable
 * is passed for both drawable arguments. invalidateAll sets bit 2 to request a full rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.image2.ImageUrl;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;

public final class CardImageBinding4 extends CardImageBinding3 {
    /**
     * Bit 1 marks a new item and bit 2 a full rebind; both are read and reset under the lock.
     */
    public long dirtyFlags;

    @Override
    public final void setItem( ImageUrl imageUrl) {
        this.item = imageUrl;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged( 115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
         long j;
        String str;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageUrl imageUrl = this.item;
         // Example: j is 1 after setItem and 2 after invalidateAll, so j & 3 is nonzero in both
         // cases and the image is reloaded; if the item is null, the URL passed is null.
         long j2 = j & 3;
        if (j2 == 0 || imageUrl == null) {
            str = null;
        } else {
            str = imageUrl.getImageUrl();
        }
        if (j2 != 0) {
            AppCompatImageView appCompatImageView = this.imageView;
            ViewBindingsKt.loadImage(appCompatImageView, str, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false because this binding tracks no observable field.
        return false;
    }

    public CardImageBinding4(DataBindingComponent bindingComponent, View view, CardView cardView, AppCompatImageView appCompatImageView) {
        super(bindingComponent, view, cardView, appCompatImageView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ImageUrl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
