package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.list2.ProductListItem;

/**
 * Base binding holding one RecyclerView, bound to a ProductListItem.
 */
public abstract class RecyclerItemBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public ProductListItem item;

    public RecyclerItemBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView)
    {
        // No observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(ProductListItem item);
}
