/*
 * Abstract binding for a product pages screen: a toolbar, a divider and a list. It reserves 2
 * local field ids, and the subclass's setViewModel handles the ProductPagesViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.pages.ProductPagesViewModel;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final View divider;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public ProductPagesViewModel viewModel;

    public RecyclerToolbarBinding(DataBindingComponent f_2Var, View view, View view2, RecyclerView recyclerView, Toolbar toolbar) {
        super(f_2Var, view, 2);
        this.divider = view2;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ProductPagesViewModel productPagesViewModel);
}
