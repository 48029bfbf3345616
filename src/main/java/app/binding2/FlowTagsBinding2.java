package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import product.keyword.ProductDetailListItem;

/**
 * Base with one tag flow layout bound to a ProductDetailListItem; the subclass supplies the
 * bindings.
 */
public abstract class FlowTagsBinding2 extends ViewDataBinding {

    // variables
    public ProductDetailListItem mViewModel;

    // views
    public final ConstraintLayout mRoot;
    public final FlowLayout mTagFlow;

    public FlowTagsBinding2(DataBindingComponent bindingComponent, View root, ConstraintLayout root1, FlowLayout tagFlow) {
        // Zero local observable fields: the model is not observed, so changes need a new
        // setViewModel call.
        super(bindingComponent, root, 0);
        this.mRoot = root1;
        this.mTagFlow = tagFlow;
    }

    public abstract void setViewModel(ProductDetailListItem viewModel);
}
