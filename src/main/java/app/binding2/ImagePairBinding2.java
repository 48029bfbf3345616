/*
 * Binds a split-square item to two side-by-side image cards. setAction stores the
 * SplitSquareImageItemViewModel and sets bit 1. executeBindings then reads the model's size and
 * the first two entries of its item list. Both images get the same height, each URL is loaded with
 * centre crop and the placeholder drawable, and the two prices go into the title and subtitle
 * views. The layout has several root views, so bindings are mapped from an array of roots.
 */
package app.binding2;

import android.util.Size;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import viewmodel2.SplitSquareImageItemViewModel;
import viewmodel2.SquareImageItemViewModel;
import textutils.TextBindingAdapter;

public final class ImagePairBinding2 extends CardBinding6 {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 2.
     */
    public long dirtyFlags = -1L;
    public final View secondImageView;
    public final View firstImageView;

    public ImagePairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    // Receives the views mapped from the roots before the superclass is set up.
    private ImagePairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slots 2 and 5 are kept in this class as plain views; the other slots go to CardBinding6
        // in the order its constructor takes them.
        super(root[0], (View) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], bindingComponent);
        this.imageStart.setTag(null);
        this.imageEnd.setTag(null);
        this.firstImageView = (View) bindings[2];
        this.firstImageView.setTag(null);
        this.secondImageView = (View) bindings[5];
        this.secondImageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        // Tags every root in the array, not just the first, since the layout is mapped from
        // several roots.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setAction(SplitSquareImageItemViewModel splitSquareImageItemViewModel) {
        // The model is kept in the inherited clickAction field, which executeBindings reads as its
        // data source.
        this.clickAction = splitSquareImageItemViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SplitSquareImageItemViewModel action = this.clickAction;
        long dirtyFlagMask = dirtyFlags & 3L;
        int imageHeight = 0;
        String firstImageUrl = null;
        String firstPrice = null;
        String secondImageUrl = null;
        String secondPrice = null;

        if (dirtyFlagMask != 0) {

            Size size = null;
            List<SquareImageItemViewModel> items = null;
            // With a null model, size and items stay null, so both heights become 0 and null URLs
            // and prices are bound.
            if (action != null) {
                size = action.getSize();
                items = action.getItems();
            }

            if (size != null)
                imageHeight = size.getHeight();
            SquareImageItemViewModel firstItem =
                    items != null ? ViewDataBinding.getFromList(items, 0) : null;
            SquareImageItemViewModel secondItem =
                    items != null ? ViewDataBinding.getFromList(items, 1) : null;

            if (firstItem != null) {
                firstPrice = firstItem.getPrice();
                firstImageUrl = firstItem.getImageUrl();
            }
            if (secondItem != null) {
                secondImageUrl = secondItem.getImageUrl();
                secondPrice = secondItem.getPrice();
            }
        }

        if (dirtyFlagMask != 0) {
            // Both images take the height from the model's size. For example, a size of 300 by 200
            // sets each image's height to 200.
            ViewBindingsKt.setHeight(this.imageStart, imageHeight);
            // The same placeholder drawable is passed for both drawable arguments.
            ViewBindingsKt.loadImage(this.imageStart,
                    firstImageUrl, "center_crop",
                    DrawableUtils.getDrawable(this.imageStart.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.imageStart.getContext(), R.drawable.placeholder),
                    false);
            ViewBindingsKt.setHeight(this.imageEnd, imageHeight);
            ViewBindingsKt.loadImage(this.imageEnd,
                    secondImageUrl, "center_crop",
                    DrawableUtils.getDrawable(this.imageEnd.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.imageEnd.getContext(), R.drawable.placeholder),
                    false);
            TextBindingAdapter.setText(this.titleView, firstPrice);
            TextBindingAdapter.setText(this.subtitleView, secondPrice);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which the mask 3 test in executeBindings still
            // catches.
            dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are never handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; it routes to setAction, and any other id returns
        // false.
        if (115 == variableId) {
            setAction((SplitSquareImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
