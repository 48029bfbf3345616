package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.tab.ProductTabItem;

/**
 * Wraps an included TabBinding3 as actionView for a ProductTabItem. One observable slot is
 * reserved.
 */
public abstract class WidgetItemBinding extends ViewDataBinding {
    public final TabBinding3 actionView;
    public ProductTabItem item;

    public abstract void setItem(ProductTabItem productTabItem);

    public WidgetItemBinding(DataBindingComponent dataBindingComponent, View view, TabBinding3 actionView) {
        super(dataBindingComponent, view, 1);
        this.actionView = actionView;
    }
}
