/*
 * Binds a review image item on the review writing screen. The right image view shows the item's
 * picture as a rounded, center-cropped image, and tapping the left image view posts an item state
 * event to the item's listener. setItem marks bit 1 and invalidateAll marks bit 2. executeBindings
 * clears both bits and, if either was set, repoints the click action and reloads the image.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.review.image.ReviewImageItem;
import app.review.write2.ReviewWriteItemState;
import kotlin.jvm.functions.Function0;

public final class PhotoBinding extends DualImageBinding {
    /**
     * Created lazily on the first bind with an item and then reused; each bind only repoints its
     * item reference.
     */
    public ClickAction clickAction;
    public long dirtyFlags;

    public PhotoBinding(androidx.databinding.DataBindingComponent data, View root, AppCompatImageView leftImageView, AppCompatImageView rightImageView) {
        super(data, root, leftImageView, rightImageView);
    }

    /** Binds an inflated layout_review_write_image_item (the binder mapper's entry): the delete button binding_1, the picture binding_2. */
    public PhotoBinding(androidx.databinding.DataBindingComponent data, View root) {
        this(data, root, mapBindings(data, root, 3, null, null));
    }

    private PhotoBinding(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        // Slot 1 becomes leftImageView and slot 2 rightImageView; slot 0 only has its tag cleared.
        this(data, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        // Marks bit 2, so the first pass sets the listener and image even before any item is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewImageItem reviewImageItem = this.item;
        long itemChanged = flags & 3L;
        String imageUrl;
        ClickAction clickAction;
        // With no item the action stays null, so the left view gets a null listener and the
        // picture is loaded with a null URL.
        if (itemChanged != 0L && reviewImageItem != null) {
            imageUrl = reviewImageItem.getImageUrl();
            clickAction = this.clickAction;
            if (clickAction == null) {
                clickAction = new ClickAction();
                this.clickAction = clickAction;
            }
            clickAction.item = reviewImageItem;
        } else {
            clickAction = null;
            imageUrl = null;
        }
        if (itemChanged != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.leftImageView, clickAction);
            ViewBindingsKt.loadRoundedImage(this.rightImageView, imageUrl, "center_crop", null, null, 4, null, null, null);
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
    public final void setItem(ReviewImageItem reviewImageItem) {
        this.item = reviewImageItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public static final class ClickAction implements Function0 {
        public ReviewImageItem item;

        @Override
        public final Object invoke() {
            ReviewImageItem reviewImageItem = this.item;
            // item is assigned in executeBindings only when the bound item is non-null, just
            // before this action becomes the left view's listener.
            reviewImageItem.getListener().onEntityUpdated(new ReviewWriteItemState.ItemState(reviewImageItem));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ReviewImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
