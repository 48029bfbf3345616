/*
 * Binds a DescriptionImageItem to a product description row: a DescriptionImageView, an optional
 * description text and a heading shown only for the first image. setDetail marks bit 1 and
 * invalidateAll marks bit 2; executeBindings applies the item's values, and bit 2 also attaches
 * mClickListener to the image. A click arrives in onClick, which reports the item's image URL as a
 * DescriptionEvent.ItemSelected.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.description.DescriptionEvent;
import app.product.description.DescriptionImageItem;
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.description.DescriptionImageView;
import app.click.ClickListener;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProductDescriptionBinding extends DescriptionImageBinding implements ClickListener.ClickCallback {
    /**
     * Bit 1 marks a new detail and bit 2 a full invalidation; it is set to -1 at construction and
     * then to 2 by invalidateAll.
     */
    public long mDirtyFlags;
    public final AppCompatTextView mTitleView;
    public final ClickListener mClickListener;

    public ProductDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProductDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (DescriptionImageView) objects[2], (AppCompatTextView) objects[1]);
        this.mDirtyFlags = -1L;

        this.descriptionImage.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.mTitleView = (AppCompatTextView) objects[3];
        this.mTitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Routes clicks from the image back to onClick.
        this.mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setDetail(DescriptionImageItem descriptionImageItem) {
        this.detail = descriptionImageItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void onClick() {
        // Reads detail at click time, so the event reflects the latest bound item; with none
        // bound, the click is ignored.
        DescriptionImageItem descriptionImageItem = this.detail;
        if (descriptionImageItem != null) {
            descriptionImageItem.getEventNotifier().onEntityUpdated(new DescriptionEvent.ItemSelected(descriptionImageItem.getImageUrl()));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DescriptionImageItem detailItem = this.detail;
        long detailFlags = dirtyFlags & 3;
        boolean isFirst;
        String descriptionImageUrl;
        boolean hasDescription;
        String description;

        // A null detail leaves the URL null and hides both texts.
        if (detailFlags != 0 && detailItem != null) {
            isFirst = detailItem.isFirstImage();
            descriptionImageUrl = detailItem.getImageUrl();
            hasDescription = detailItem.getHasDescription();
            description = detailItem.getDescription();
        } else {
            descriptionImageUrl = null;
            isFirst = false;
            hasDescription = false;
            description = null;
        }

        if ((dirtyFlags & 2) != 0) {
            // Only on invalidation, because the listener is the same object for every item and
            // needs no rebinding on setDetail.
            this.descriptionImage.setOnClickAction(this.mClickListener);
        }

        if (detailFlags != 0) {
            this.descriptionImage.setDescriptionImageUrl(descriptionImageUrl);
            TextBindingAdapter.setText(this.mTitleView, description);
            // mTitleView shows the description, and its visibility follows hasDescription rather
            // than whether the text is null.
            ViewBindingsKt.setVisibleOrGone(this.mTitleView, hasDescription);
            // The heading in titleView is shown only when isFirstImage is true.
            ViewBindingsKt.setVisibleOrGone(this.titleView, isFirst);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted.
        if (115 == variableId) {
            setDetail((DescriptionImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
