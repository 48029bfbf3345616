/*
 * Binds a SplitSquareImageItemViewModel to a header layout that shows up to four square images,
 * each with a price label, plus an overflow frame and a title. setViewModel sets bit 0x1 in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock, then reads the model's size, items, overflow flag and overflow label. It pushes them into
 * the views, mapping items 0 to 3 to iconLeft/label1, iconRight/label2, iconTop/label3 and
 * iconBottom/label4. invalidateAll sets bit 0x2, so a first pass runs even before any model is
 * set.
 */
package app.binding2;

import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import viewmodel2.SplitSquareImageItemViewModel;
import viewmodel2.SquareImageItemViewModel;

public final class ArtistHeaderBinding2 extends ListItemBinding {

    /**
     * Pending-change bits: 0x1 means the view model was replaced and 0x2 means a full rebind.
     * Every read and write of them happens inside synchronized(this).
     */
    public long mDirtyFlags;
    public final FrameLayout frame;
    public final AppCompatTextView title;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;

    /**
     * Maps 16 binding slots across the given roots. The private constructor then takes each view
     * out of that array by its slot index.
     */
    public ArtistHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 16, null, null));
    }

    private ArtistHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // These slot indices must match the layout's tags. For example, slot 11 becomes the
        // superclass's FrameLayout and slot 0 its last View argument.
        super(bindingComponent, roots[0], (FrameLayout) bindings[11], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[12], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[13], (View) bindings[1], (View) bindings[0]);
        // Starts with every bit set, so hasPendingBindings reports true until the first
        // executeBindings. invalidateAll then narrows the flags to 0x2.
        mDirtyFlags = -1L;

        // Clearing the tags removes the markers the mapper relied on, so they do not stay on the
        // views.
        this.root.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconTop.setTag(null);
        this.iconBottom.setTag(null);

        this.frame = (FrameLayout) bindings[14];
        this.frame.setTag(null);

        this.title = (AppCompatTextView) bindings[15];
        this.title.setTag(null);

        this.dividerTop = (View) bindings[3];
        this.dividerTop.setTag(null);

        this.dividerMiddle = (View) bindings[6];
        this.dividerMiddle.setTag(null);

        this.dividerBottom = (View) bindings[9];
        this.dividerBottom.setTag(null);

        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.divider.setTag(null);
        this.spacer.setTag(null);
        // Tags the root views with this binding before the first rebind is requested.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits that trigger another pass, instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        SplitSquareImageItemViewModel viewModel = this.viewModel;
        String spacer_String = null;

        // These defaults apply when the model or its parts are null: width 0, showBackground
        // false, and null text and image URLs passed to the adapters.
        boolean showBackground = false;

        int viewModelWidth = 0;

        SquareImageItemViewModel viewModelItemsObjectIndex3 = null;
        SquareImageItemViewModel viewModelItemsObjectIndex1 = null;
        SquareImageItemViewModel viewModelItemsObjectIndex2 = null;
        SquareImageItemViewModel viewModelItemsObjectIndex0 = null;
        String viewModelItemsObjectIndex1Price = null;
        String viewModelItemsObjectIndex1ImageUrl = null;
        String viewModelItemsObjectIndex2Price = null;
        String viewModelItemsObjectIndex2ImageUrl = null;
        String viewModelItemsObjectIndex3Price = null;
        String viewModelItemsObjectIndex3ImageUrl = null;

        String viewModelItemsObjectIndex0Price = null;
        String viewModelItemsObjectIndex0ImageUrl = null;
        Size viewModelSize = null;

        List<SquareImageItemViewModel> viewModelItems = null;

        // 0x3 covers both the model-changed bit 0x1 and the full-rebind bit 0x2, so either one
        // triggers every read below.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.overflowLabel
                spacer_String = viewModel.getOverflowLabel();
                // read viewModel.hasOverflow
                showBackground = viewModel.getHasOverflow();
                // read viewModel.items
                viewModelItems = viewModel.getItems();
                // read viewModel.size
                viewModelSize = viewModel.getSize();
            }


            // read viewModel.size.width
            if (viewModelSize != null) {
                viewModelWidth = viewModelSize.getWidth();
            }


            // getFromList returns null for an index outside the list. With a two-item list, items
            // 2 and 3 stay null, so iconTop, iconBottom, label3 and label4 receive null.
            if (viewModelItems != null) {
                // read viewModel.items.get(3)
                viewModelItemsObjectIndex3 = androidx.databinding.ViewDataBinding.getFromList(viewModelItems, 3);
                // read viewModel.items.get(1)
                viewModelItemsObjectIndex1 = androidx.databinding.ViewDataBinding.getFromList(viewModelItems, 1);
                // read viewModel.items.get(2)
                viewModelItemsObjectIndex2 = androidx.databinding.ViewDataBinding.getFromList(viewModelItems, 2);
                // read viewModel.items.get(0)
                viewModelItemsObjectIndex0 = androidx.databinding.ViewDataBinding.getFromList(viewModelItems, 0);
            }


            // read viewModel.items.get(3).price
            if (viewModelItemsObjectIndex3 != null) {
                viewModelItemsObjectIndex3Price = viewModelItemsObjectIndex3.getPrice();
            }

            // read viewModel.items.get(1).imageUrl
            if (viewModelItemsObjectIndex1 != null) {
                viewModelItemsObjectIndex1ImageUrl = viewModelItemsObjectIndex1.getImageUrl();
            }

            // read viewModel.items.get(1).price
            if (viewModelItemsObjectIndex1 != null) {
                viewModelItemsObjectIndex1Price = viewModelItemsObjectIndex1.getPrice();
            }

            // read viewModel.items.get(2).imageUrl
            if (viewModelItemsObjectIndex2 != null) {
                viewModelItemsObjectIndex2ImageUrl = viewModelItemsObjectIndex2.getImageUrl();
            }

            // read viewModel.items.get(2).price
            if (viewModelItemsObjectIndex2 != null) {
                viewModelItemsObjectIndex2Price = viewModelItemsObjectIndex2.getPrice();
            }

            // read viewModel.items.get(0).price
            if (viewModelItemsObjectIndex0 != null) {
                viewModelItemsObjectIndex0Price = viewModelItemsObjectIndex0.getPrice();
            }

            // read viewModel.items.get(0).imageUrl
            if (viewModelItemsObjectIndex0 != null) {
                viewModelItemsObjectIndex0ImageUrl = viewModelItemsObjectIndex0.getImageUrl();
            }

            // read viewModel.items.get(3).imageUrl
            if (viewModelItemsObjectIndex3 != null) {
                viewModelItemsObjectIndex3ImageUrl = viewModelItemsObjectIndex3.getImageUrl();
            }
        }
        // Every view is written in this one block under the same mask. When neither bit is set,
        // nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The root and all four image views take the width from the view model's size.
            ViewBindingsKt.setWidth(this.root, viewModelWidth);
            ViewBindingsKt.setWidth(this.iconLeft, viewModelWidth);
            // Each image loads with center_crop, and the same placeholder drawable fills both
            // drawable arguments.
            ViewBindingsKt.loadImage(this.iconLeft, viewModelItemsObjectIndex0ImageUrl, "center_crop", DrawableUtils.getDrawable(this.iconLeft.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.iconLeft.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.setWidth(this.iconRight, viewModelWidth);
            ViewBindingsKt.loadImage(this.iconRight, viewModelItemsObjectIndex1ImageUrl, "center_crop", DrawableUtils.getDrawable(this.iconRight.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.iconRight.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.setWidth(this.iconTop, viewModelWidth);
            ViewBindingsKt.loadImage(this.iconTop, viewModelItemsObjectIndex2ImageUrl, "center_crop", DrawableUtils.getDrawable(this.iconTop.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.iconTop.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.setWidth(this.iconBottom, viewModelWidth);
            ViewBindingsKt.loadImage(this.iconBottom, viewModelItemsObjectIndex3ImageUrl, "center_crop", DrawableUtils.getDrawable(this.iconBottom.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.iconBottom.getContext(), R.drawable.placeholder), false);
            // With a null model, showBackground stays false, so the frame receives false here.
            ViewBindingsKt.setVisibleOrGone(this.frame, showBackground);
            // The title shows the model's overflow label, not a field of any item.
            TextBindingAdapter.setText(this.title, spacer_String);
            // label1 to label4 receive the prices of items 0 to 3, in that order.
            TextBindingAdapter.setText(this.label1, viewModelItemsObjectIndex0Price);
            TextBindingAdapter.setText(this.label2, viewModelItemsObjectIndex1Price);
            TextBindingAdapter.setText(this.label3, viewModelItemsObjectIndex2Price);
            TextBindingAdapter.setText(this.label4, viewModelItemsObjectIndex3Price);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them, which drops a pending 0x1. That is
            // harmless because executeBindings tests both bits together under 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // The model is read through plain getters and no observable is registered, so a field
        // change never dirties this binding.
        return false;
    }

    // Setters
    @Override
    public final void setViewModel(SplitSquareImageItemViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // Only marks the change; the views update on the pass that requestRebind schedules.
            mDirtyFlags |= 0x1L;
        }

        // 115 is the same variable id that setVariable matches.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not taken. A value of
        // the wrong type for id 115 throws ClassCastException at the cast.
        if (115 == variableId) {
            setViewModel((SplitSquareImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
