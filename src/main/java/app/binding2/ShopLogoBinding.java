/*
 * Binds a ProductItem2 into a shop header row: a logo image, a name, a description and an optional
 * top margin. setViewModel sets dirty bit 0 and invalidateAll sets bit 1. executeBindings reads
 * and clears them and, when either is set, hides the logo if its URL is empty, picks the top
 * margin from hasSpacing and writes the texts.
 */
package app.binding2;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import shop.ProductItem2;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

public final class ShopLogoBinding extends ItemCardBindingBase {

    // Bit 0: item changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    /** The name and description texts: the base's label and message views (mapped indices 3 and 2). */
    public final AppCompatTextView nameText;
    public final AppCompatTextView descriptionText;

    public ShopLogoBinding(DataBindingComponent component, View view) {
        // Uses four tagged slots: root 0, logo 1, description 2, name 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private ShopLogoBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], component);
        this.nameText = this.labelText;
        this.descriptionText = this.messageText;
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductItem2 productItem = this.finalViewModel;
        // Both bits lead to the same full write of every view.
        long itemChanged = flags & 3L;
        int logoVisibility = 0;
        String logoUrl = null;
        String description = null;
        String name;
        float spacing;
        if (itemChanged != 0L) {
            boolean hasSpacing;
            // A null item leaves the name, description and logo URL null and hasSpacing false.
            if (productItem != null) {
                name = productItem.name;
                hasSpacing = productItem.hasSpacing;
                description = productItem.description;
                logoUrl = productItem.logoUrl;
            } else {
                hasSpacing = false;
                name = null;
                description = null;
            }
            if (itemChanged != 0L) {
                flags |= hasSpacing ? 8L : 4L;
            }
            // hasSpacing selects default_space_10 for the top margin, otherwise zero_space;
            // getDimension returns the value in pixels.
            spacing = this.rootLayout.getResources().getDimension(hasSpacing ? R.dimen.default_space_10 : R.dimen.zero_space);
            // TextUtils.isEmpty is true for both a null URL and a zero-length one.
            boolean isEmpty = TextUtils.isEmpty(logoUrl);
            if ((flags & 3L) != 0L) {
                flags |= isEmpty ? 32L : 16L;
            }
            // 8 is View.GONE; otherwise the logo keeps 0, View.VISIBLE. For example, a null item
            // gives a null URL, so the logo is gone and the margin is zero_space.
            if (isEmpty) {
                logoVisibility = 8;
            }
        } else {
            spacing = 0.0f;
            name = null;
        }
        if ((flags & 3L) != 0L) {
            // Visibility is set before loading, and the image is still loaded with ic_logo_empty
            // as both fallback drawables even while hidden.
            this.iconView.setVisibility(logoVisibility);
            AppCompatImageView appCompatImageView = this.iconView;
            ViewBindingsKt.loadImage(appCompatImageView, logoUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), false);
            DimenUtils.setTopMargin(this.rootLayout, spacing);
            TextBindingAdapter.setText(this.nameText, name);
            TextBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int type) {
        return false;
    }

    @Override
    public final void setViewModel(ProductItem2 productItem) {
        this.finalViewModel = productItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Announces and accepts id 117, unlike the 115 used by the other bindings in this package.
        notifyPropertyChanged(117);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (117 == variableId) {
            setViewModel((ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
