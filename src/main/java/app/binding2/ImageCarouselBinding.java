/*
 * Binds a SplitSquareImageItemViewModel, which supplies a size and a list of square image items,
 * to three image views and three text views spread over several root views. setData sets dirty bit
 * 1 and requests a rebind. executeBindings takes a snapshot of the bits and clears them, reads up
 * to three items from the list, and loads each item's image URL and price into one image and one
 * text view. Nothing is observed, so only setData and invalidateAll cause work.
 */
package app.binding2;

import android.util.Size;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import viewmodel2.SplitSquareImageItemViewModel;
import viewmodel2.SquareImageItemViewModel;

public final class ImageCarouselBinding extends ItemDetailBinding5 {
    /**
     * Bit 1 means data set and bit 2 means full invalidate. It starts with every bit set until the
     * constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    public final View separatorView;
    public final View overlayView;
    public final View shadowView;

    public ImageCarouselBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Eleven slots are mapped from the root views, indexes 0 to 10, and cast by the
        // constructor below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 11, null, null));
    }

    private ImageCarouselBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Images come from slots 2, 5 and 8, texts from 4, 7 and 10, and the two dividers from 0
        // and 1. Slots 3, 6 and 9 are kept as fields of this class.
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10], (View) bindings[0], (View) bindings[1]);
        this.leadingIcon.setTag((Object) null);
        this.trailingIcon.setTag((Object) null);
        this.actionIcon.setTag((Object) null);
        this.separatorView = (View) bindings[3];
        this.separatorView.setTag((Object) null);
        this.overlayView = (View) bindings[6];
        this.overlayView.setTag((Object) null);
        this.shadowView = (View) bindings[9];
        this.shadowView.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.topDivider.setTag((Object) null);
        this.bottomDivider.setTag((Object) null);
        // The root tag goes on every root view, because this layout has several top-level views.
        this.setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    public final void setData(@Nullable SplitSquareImageItemViewModel data) {
        this.data = data;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SplitSquareImageItemViewModel data = this.data;
        // Mask 3 covers both bits, so either setData or invalidateAll recomputes everything below.
        long bindingDirtyFlags = dirtyFlags & 3L;
        int appCompatImageViewHeight = 0;
        int appCompatImageViewWidth = 0;
        String bindingResourceColor3 = null;
        String bindingResourceColor = null;
        String bindingResourceColor2 = null;
        String viewModel = null;
        String title2 = null;
        String title1 = null;
        if (bindingDirtyFlags != 0L) {
            Size size = null;
            List<SquareImageItemViewModel> items = null;
            SquareImageItemViewModel firstViewModel = null;
            SquareImageItemViewModel secondViewModel = null;
            SquareImageItemViewModel thirdViewModel = null;
            if (data != null) {
                size = data.getSize();
                items = data.getItems();
            }

            if (size != null) {
                // Without a size both values stay 0, and those zeros are passed to setHeight and
                // setWidth below.
                appCompatImageViewWidth = size.getWidth();
                appCompatImageViewHeight = size.getHeight();
            }

            // Items are read in the order 1, 2, 0
            if (items != null) {
                firstViewModel = ViewDataBinding.getFromList(items, 1);
                secondViewModel = ViewDataBinding.getFromList(items, 2);
                thirdViewModel = ViewDataBinding.getFromList(items, 0);
            }

            if (firstViewModel != null) {
                bindingResourceColor2 = firstViewModel.getImageUrl();
                viewModel = firstViewModel.getPrice();
            }

            if (secondViewModel != null) {
                bindingResourceColor3 = secondViewModel.getImageUrl();
                title2 = secondViewModel.getPrice();
            }

            if (thirdViewModel != null) {
                bindingResourceColor = thirdViewModel.getImageUrl();
                title1 = thirdViewModel.getPrice();
            }
        }

        if (bindingDirtyFlags != 0L) {
            // Item 0 feeds the leading icon and titleText, item 1 the trailing icon and
            // subtitleText, and item 2 the action icon and priceText. The size's height goes to
            // the leading icon, and its width to the other two.
            ViewBindingsKt.setHeight(this.leadingIcon, appCompatImageViewHeight);
            // The same placeholder drawable is passed for both drawable arguments, with
            // center_crop scaling.
            ViewBindingsKt.loadImage(this.leadingIcon, bindingResourceColor, "center_crop", DrawableUtils.getDrawable(this.leadingIcon.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.leadingIcon.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.setWidth(this.trailingIcon, appCompatImageViewWidth);
            ViewBindingsKt.loadImage(this.trailingIcon, bindingResourceColor2, "center_crop", DrawableUtils.getDrawable(this.trailingIcon.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.trailingIcon.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.setWidth(this.actionIcon, appCompatImageViewWidth);
            ViewBindingsKt.loadImage(this.actionIcon, bindingResourceColor3, "center_crop", DrawableUtils.getDrawable(this.actionIcon.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.actionIcon.getContext(), R.drawable.placeholder), false);
            TextBindingAdapter.setText(this.titleText, title1);
            TextBindingAdapter.setText(this.subtitleText, viewModel);
            TextBindingAdapter.setText(this.priceText, title2);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone is enough: 2 & 3 is nonzero, so executeBindings runs its full block.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id of the data variable, the same one notified in setData.
        if (115 == variableId) {
            setData((SplitSquareImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
