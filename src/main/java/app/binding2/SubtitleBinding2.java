/*
 * Binds a row that shows a product name as the label and an amount as the subtitle, with a
 * horizontal margin that drops to the zero dimension for the last item. setViewData sets bit 1 and
 * invalidateAll sets bit 2. On either bit, executeBindings reads the view model and writes the
 * margin and both texts together. onFieldChange always returns false, so the observable path never
 * marks this binding dirty.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import app.ordertotal.OrderTotalPriviLiaViewModel;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

public final class SubtitleBinding2 extends LabelBinding2 {

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleView;
    /**
     * Bit 1 from setViewData, bit 2 from invalidateAll; the -1 start value is replaced in the
     * constructor.
     */
    public long dirtyFlags = -1;


    public SubtitleBinding2(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once, before the superclass is constructed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private SubtitleBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is the label text view handed to the superclass; slots 0 to 2 are the outer
        // linear layout, the inner constraint layout and the subtitle view.
        super(bindingComponent, view, (AppCompatTextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewData(OrderTotalPriviLiaViewModel labelData) {
        this.viewData = labelData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean isLastItem;
        String productName;
        // Starts as null, so a missing view model leaves the amount null.
        String amount = null;
        long flags;
        float margin;
        synchronized (this) {
            long currentFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            flags = currentFlags;
        }
        OrderTotalPriviLiaViewModel labelData = this.viewData;
        long changed = flags & 3;
        if (changed != 0) {
            // A null view model gives no texts and counts as not the last item.
            if (labelData != null) {
                isLastItem = labelData.isLastItem();
                productName = labelData.getProductName();
                amount = labelData.getAmount();
            } else {
                isLastItem = false;
                productName = null;
            }
            if (changed != 0) {
                flags |= isLastItem ? 8 : 4;
            }
            // Example: for the last item the margin is the zero_space dimension, and for any other
            // item it is default_space_10; getDimension returns the value in pixels.
            margin = this.rootLayout.getResources().getDimension(isLastItem ? R.dimen.zero_space : R.dimen.default_space_10);
            // From here on amount holds the subtitle text and productName the label text.
            String temp = amount;
            amount = productName;
            productName = temp;
        } else {
            productName = null;
            margin = 0.0f;
        }
        if (changed != 0) {
            // All three values are written together whenever bit 1 or bit 2 is set.
            DimenUtils.setHorizontalMargin(this.rootLayout, margin);
            TextBindingAdapter.setText(this.subtitleView, amount);
            TextBindingAdapter.setText(this.label, productName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the mask of 3, so the next pass rewrites everything.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so every change is rejected.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 goes to setViewData; other ids return false.
        if (115 == variableId) {
            setViewData((OrderTotalPriviLiaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
