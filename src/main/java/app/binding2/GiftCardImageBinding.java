/*
 * Binds a RefundAccountChangeContent's title and image URL onto a text view and a rounded image.
 * Setting the view model marks bit 1 and invalidateAll marks bit 2. Either bit makes
 * executeBindings rewrite both views.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import giftcard.RefundAccountChangeContent;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class GiftCardImageBinding extends TextImageBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Maps the price unit view id to slot 3 of the bindings array.
        viewIdMap.put(R.id.gift_card_price_unit, 3);
    }

    public GiftCardImageBinding(View root, AppCompatImageView image, AppCompatTextView titleText, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, image, titleText, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RefundAccountChangeContent content = this.viewModel;
        String imageUrl = null;
        String title = null;
        // Both values stay null when the content is null, so the text is cleared and a null URL is
        // passed rather than leaving the previous item shown.
        if ((flags & 3L) != 0L && content != null) {
            imageUrl = content.imageUrl;
            title = content.title;
        }

        if ((flags & 3L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
            AppCompatImageView imageView = this.image;
            // The same empty-logo drawable is fetched twice, once as the placeholder and once for
            // a failed load; the image is center-cropped and has no load callbacks.
            Drawable placeholder = DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty);
            Drawable errorDrawable = DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty);
            ViewBindingsKt.loadRoundedImage(imageView, imageUrl, "center_crop", placeholder, errorDrawable, 18, (Function0) null, (Function0) null, (Function0) null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone satisfies mask 3, so the next pass rewrites both views.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes are never handled.
        return false;
    }

    @Override
    public final void setViewModel(RefundAccountChangeContent viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((RefundAccountChangeContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
