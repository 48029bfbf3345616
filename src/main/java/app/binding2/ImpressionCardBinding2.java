/*
 * Concrete binding for a similar-product card that embeds an included product-review binding and
 * an impression-tracking view. setItem stores a SimilarProductItem and sets bit 2. executeBindings
 * passes the item's source state to the nested binding and hands the item to the impression view,
 * then runs the nested binding's own pass. Bit 4 is the full-refresh bit, and on a full refresh
 * the nested binding also gets a fixed rating of 6.0.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.product.ui.ProductItemState;
import app.similarproduct.SimilarProductItem;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

public final class ImpressionCardBinding2 extends MediaItemBinding {
    /**
     * Declares one included layout, layout_list_card_2, whose binding lands in slot 2 of the
     * 3-slot mapBindings array, under root index 0.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(3);
    public final ImpressionBoundView impressionView;
    public long dirtyFlags = -1;

    static {
        String[] layouts = {"layout_list_card_2"};
        includedLayouts.setIncludes(0, layouts, new int[]{2}, new int[]{R.layout.layout_list_card_2});
    }

    public ImpressionCardBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, null));
    }

    private ImpressionCardBinding2(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (ConstraintLayout) mapBindings[0], (ProductReviewBinding) mapBindings[2]);
        this.rootLayout.setTag(null);
        ViewDataBinding previewView = this.previewView;
        if (previewView != null) {
            // Marks the nested binding as contained, so rebind requests it makes are routed to
            // this parent.
            setContainedBinding(previewView);
        }
        this.impressionView = (ImpressionBoundView) mapBindings[1];
        this.impressionView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(SimilarProductItem similarProductItem) {
        this.item = similarProductItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        SimilarProductItem similarProductItem;
        ProductItemState productItemState;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        similarProductItem = this.item;
        // The source is read only when bit 2 or 4 is set and the item is non-null; e.g. with flags
        // 4 after invalidateAll, 4 & 6 = 4, so the source is read.
        productItemState = ((j & 6) == 0 || similarProductItem == null) ? null : similarProductItem.getSource();
        // Only invalidateAll sets bit 4, so the 6.0 rating is applied on a full refresh and not on
        // a plain item change.
        if ((j & 4) != 0) {
            this.previewView.setRating(6.0f);
        }
        if ((j & 6) != 0) {
            this.previewView.setItem(productItemState);
            this.impressionView.setImpressionTrackable(similarProductItem);
        }
        // The nested binding's pending work runs on every pass, even when this binding had no
        // dirty bits.
        executeBindingsOn(this.previewView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, because this binding drives its
        // execution.
        if (!this.previewView.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The nested binding is invalidated as well, so both rebind completely.
        this.previewView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0 with field id 0 counts as a change; it sets bit 1 and returns true.
        if (i != 0) {
            return false;
        }
        ProductReviewBinding productReviewBinding = (ProductReviewBinding) obj;
        switch (i2) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((SimilarProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
