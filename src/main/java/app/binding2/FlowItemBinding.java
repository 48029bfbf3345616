/*
 * Declares the base binding for a flow-layout item that holds three tag texts, an empty view and a
 * flowModel, which subclasses set through setFlowModel. Its constructor only stores the views it
 * is given.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.product.discount.ProductDiscountItemViewModel;

public abstract class FlowItemBinding extends ViewDataBinding {

    public final FlowLayout flowLayout;

    public final View emptyView;

    public final AppCompatTextView tagOne;

    public final AppCompatTextView tagThree;

    public final AppCompatTextView tagTwo;

    public ProductDiscountItemViewModel flowModel;

    public FlowItemBinding(DataBindingComponent component, View view, FlowLayout flowLayout, AppCompatTextView tagOne, AppCompatTextView tagTwo, AppCompatTextView tagThree, View emptyView) {
        // The count 0 reserves no observable field slots, so no field change reaches onFieldChange
        // through this base.
        super(component, view, 0);
        this.flowLayout = flowLayout;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.emptyView = emptyView;
    }

    public abstract void setFlowModel(ProductDiscountItemViewModel viewModel);
}
