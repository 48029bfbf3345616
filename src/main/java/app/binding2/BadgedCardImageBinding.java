/*
 * Binds a BadgeItem to a clickable card with an image, a title, a badge and a caption. setItem
 * stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears
 * the pending bits, and when 0x1 or 0x2 is set it pushes the style image URL, the title, the badge
 * and the style subtitle into the views. One BadgeClickAction is made on the first bind, kept in
 * mOldItem and pointed at each new item; a click forwards a showroom clicked event to the item's
 * listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import drawables.DrawableUtils;
import engraving.EngravingStyle;
import filter.BadgeItem;
import kotlin.jvm.functions.Function0;
import app.filter.ShopTemplateEvent;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.badge.TextBadge;

public final class BadgedCardImageBinding extends FourTextBinding {

    /**
     * Views with an id but no binding expression; cv_image gets index 5 of the six-entry bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_image, 5);
    }
    /**
     * Shared click listener, created on the first bind with a non-null item and repointed on later
     * binds instead of being allocated again.
     */
    public BadgeClickAction mOldItem;
    public final ConstraintLayout mboundView0;

    public BadgedCardImageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns six views by index: 0 is the root
        // layout, 1 to 4 the bound views, 5 cv_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BadgedCardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , bindingComponent);
        // Clears the binding markers the layout left on these views for mapBindings to find them
        // by.
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2, so the first pass fills every view even before setItem is called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are replaced by the single
                // full-rebind bit, which the 0x3 mask accepts like an item change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(BadgeItem item) {
        // The field is written before the bit is set, so the rebind the bit schedules reads the
        // new item.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound item
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setItem that arrives mid-bind
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BadgeItem viewModel = this.mItem;
        BadgeClickAction clickAction = null;
        String viewModelStyleImageUrl = null;
        String viewModelStyleSubtitle = null;
        TextBadge viewModelBadge = null;
        String viewModelTitle = null;
        EngravingStyle viewModelStyle = null;

        // Example: after setItem the bits are 0x1, and 0x1 & 0x3 = 0x1, so the views refresh. With
        // a null item every local stays null and the views get null values and a null click
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    clickAction = mOldItem;
                    if (clickAction == null) {
                        clickAction = new BadgeClickAction();
                        mOldItem = clickAction;
                    }
                    // Repointing the shared listener makes a click report the item bound most
                    // recently.
                    clickAction.item = viewModel;
                    viewModelBadge = viewModel.badge;
                    viewModelStyle = viewModel.style;
                    viewModelTitle = viewModel.title;
                }

                // Without a style, the image URL and the caption text stay null.
                if (viewModelStyle != null) {
                    viewModelStyleSubtitle = viewModelStyle.subtitle;
                    viewModelStyleImageUrl = viewModelStyle.imageUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImage(this.imageView, viewModelStyleImageUrl, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder), false);
            // The listener goes on the root layout with a 0 ms delay, so the whole card takes the
            // click.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, clickAction);
            TextBindingAdapter.setText(this.titleText, viewModelTitle);
            ViewBindingsKt.setBadge(this.subtitleText, viewModelBadge);
            ViewBindingsKt.setNonBreakingText(this.captionText, viewModelStyleSubtitle);
        }
    }

    /**
     * Click callback for the card. invoke reads item.style.productUuid and item.style.position, so
     * it expects the bound item to have a style.
     */
    public static final class BadgeClickAction implements Function0 {
        public BadgeItem item;

        @Override
        public final Object invoke() {
            // Builds the event from the item's code, product uuid, position, count and index.
            // invoke returns null because Function0 needs an Object result.
            this.item.listener.onEntityUpdated(new ShopTemplateEvent.ShowroomEvent.ShowroomClicked(this.item.code, this.item.style.productUuid, this.item.style.position, this.item.count, this.item.index));
            return null;
        }
    }
    // 0x1: item, 0x2: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id setItem reports. Any other id returns false so the caller knows the
        // variable is not in this layout, and a value of the wrong type fails the cast.
        if (115 == variableId) {
            setItem((BadgeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
