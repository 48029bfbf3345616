/*
 * Binds a review image model to a single image view. The image URL is loaded center-cropped with a
 * placeholder, and a tap posts an image state event for the model to the model's notifier. Setters
 * mark bits in dirtyFlags and request a rebind; executeBindings then takes and clears those bits
 * and updates only what they cover.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.review.state.ReviewImageState;
import callback.ClickHandler;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import review.ReviewImageModel;

public final class ClickableImageBinding3 extends ImageBinding6 implements ClickHandler.ClickListener {
    /**
     * Bit 1 means a new item and bit 2 means a full refresh; it is read and written under this
     * object's lock.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler clickListener;

    public ClickableImageBinding3(androidx.databinding.DataBindingComponent data, View root) {
        super(data, root, (AppCompatImageView) ViewDataBinding.mapBindings(data, root, 1, null, null)[0]);
        imageView.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which does not use it because only one view is
        // clickable.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewImageModel reviewImageModel = this.mItem;
        // Mask 3 covers both a new item and a full refresh, so either one reloads the image. For
        // example, after setItem flags is 1 and the URL is read again.
        long itemChanged = 3L & flags;
        String imageUrl = itemChanged != 0L && reviewImageModel != null ? reviewImageModel.imageUrl : null;
        // The listener does not depend on the item, so it is attached only on a full refresh (bit
        // 2).
        if ((flags & 2L) != 0L) {
            this.imageView.setOnClickListener(this.clickListener);
        }
        if (itemChanged != 0L) {
            AppCompatImageView appCompatImageView = this.imageView;
            ViewBindingsKt.loadImage(appCompatImageView, imageUrl, "centerCrop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder), null, false);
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
    public final void onClick(int sourceId) {
        // The item is read at click time, so a tap before any setItem call does nothing.
        ReviewImageModel reviewImageModel = this.mItem;
        if (reviewImageModel != null) {
            reviewImageModel.eventNotifier.onEntityUpdated(new ReviewImageState.ImageState(reviewImageModel));
        }
    }

    @Override
    public final void setItem(ReviewImageModel reviewImageModel) {
        this.mItem = reviewImageModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setItem((ReviewImageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
