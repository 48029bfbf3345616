/*
 * Fills a badge row from a BadgeItem: a rounded icon, a title, a description, a price, a text
 * badge and a top margin that depends on whether the item is highlighted. The public constructor
 * finds the views once with mapBindings and hands them to the superclass. setItem and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings consumes those bits
 * and pushes every value to the views in one pass. setVariable routes id 115 to setItem.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import badges.BadgeItem;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.badge.TextBadge;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class BadgeBinding8 extends ItemIconBinding2 {

    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1, but the constructor's final invalidateAll resets it to 2, so the first pass
     * binds everything. After that, bit 1 means a new item and bit 2 means a full invalidate.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Only the divider needs an explicit id-to-slot entry, which places it at slot 6 of the
        // bindings array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.divider, 6);
    }

    public BadgeBinding8(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings walks the inflated tree into a seven-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, null, VIEW_IDS));
    }

    private BadgeBinding8(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (View) bindings[6], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]);
        // Tags are cleared once the views have been collected into the bindings array.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.descView.setTag(null);
        this.priceView.setTag(null);
        this.unitView.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll comes last so that
        // every field above is assigned before a rebind is requested.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setItem(BadgeItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BadgeItem viewModel = this.item;
        // Bits 1 and 2 both mean the item's values must be read again. With neither bit set, the
        // view writes below are skipped entirely.
        long itemFlags = dirtyFlags & 3L;
        String description = null;
        String imageUrl;
        TextBadge badge;
        String price;
        String title;
        float topSpacing;
        if (itemFlags != 0L) {
            boolean isHighlighted;
            if (viewModel != null) {
                isHighlighted = viewModel.isHighlighted;
                imageUrl = viewModel.imageUrl;
                badge = viewModel.badge;
                description = viewModel.description;
                price = viewModel.price;
                title = viewModel.title;
            } else {
                imageUrl = null;
                badge = null;
                description = null;
                price = null;
                isHighlighted = false;
                title = null;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= isHighlighted ? 8L : 4L;
            }
            // Highlighted rows get default_space_16 above them and other rows get zero_space. The
            // dimension comes back in pixels from the root layout's resources.
            topSpacing = this.rootLayout.getResources().getDimension(isHighlighted ? R.dimen.default_space_16 : R.dimen.zero_space);
        } else {
            topSpacing = 0.0F;
            title = null;
            imageUrl = null;
            badge = null;
            price = null;
        }
        if ((3L & dirtyFlags) != 0) {
            AppCompatImageView icon = this.iconView;
            // The same ic_logo_empty drawable is fetched twice and passed into both drawable slots
            // of loadRoundedImage.
            ViewBindingsKt.loadRoundedImage(icon, imageUrl, "center_crop", DrawableUtils.getDrawable(icon.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
            DimenUtils.setTopMargin(this.rootLayout, topSpacing);
            TextBindingAdapter.setText(this.titleView, title);
            TextBindingAdapter.setText(this.descView, description);
            TextBindingAdapter.setText(this.priceView, price);
            // The badge is applied through setBadge on unitView rather than set as plain text.
            ViewBindingsKt.setBadge(this.unitView, badge);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((BadgeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
