package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.review.state.ReviewImageState;
import callback.ClickHandler;
import kr.zalnobex.me.idus.R;
import resutils.DrawableUtils;
import reviewimage.ReviewImageModel;

/**
 * Binds a review image that loads with a placeholder and reports taps through a shared
 * ClickHandler.
 */
public final class ClickableImageBinding3 extends ImageBinding6 implements ClickHandler.ClickListener {
    public long dirtyFlags = -1L;
    public final ClickHandler clickListener;

    public ClickableImageBinding3(androidx.databinding.DataBindingComponent data, View root) {
        super(data, root, (AppCompatImageView) ViewDataBinding.t(data, root, 1, null, null)[0]);
        imageView.setTag(null);
        F(root);
        // The ClickHandler gets id 1, the sourceId that onClick receives.
        this.clickListener = new ClickHandler(this, 1);
        q();
    }

    @Override
    public final void i() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewImageModel reviewImageModel = this.item;
        long itemChanged = 3L & flags;
        String imageUrl = itemChanged != 0L && reviewImageModel != null ? reviewImageModel.imageUrl : null;
        // Only the initial full bind (bit 2) attaches the listener; later item changes reuse it.
        if ((flags & 2L) != 0L) {
            this.imageView.setOnClickListener(this.clickListener);
        }
        if (itemChanged != 0L) {
            AppCompatImageView appCompatImageView = this.imageView;
            // The placeholder is looked up on every item change.
            ViewBindingsKt.loadImage(appCompatImageView, imageUrl, "centerCrop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder), null, false);
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.n_2
    public final void q() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // Taps before any item is set are ignored.
        ReviewImageModel reviewImageModel = this.item;
        if (reviewImageModel != null) {
            reviewImageModel.eventNotifier.onEntityUpdated(new ReviewImageState.ImageState(reviewImageModel));
        }
    }

    @Override
    public final void setItem(ReviewImageModel reviewImageModel) {
        this.item = reviewImageModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        g(60);
        y();
    }
}
