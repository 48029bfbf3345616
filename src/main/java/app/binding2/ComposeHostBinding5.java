/*
 * Abstract binding for a layout with a ComposeView, an included ToolbarBinding4 kept in list, and
 * a divider. Its one variable, an OrderDetailViewModel, is set by subclasses through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import order.detail.viewmodel.OrderDetailViewModel;

public abstract class ComposeHostBinding5 extends ViewDataBinding {

    public final ComposeView compose;
    public final ToolbarBinding4 list;
    public final View divider;

    public OrderDetailViewModel item;

    public ComposeHostBinding5(DataBindingComponent component, View view, ComposeView composeView, ToolbarBinding4 toolbar, View view2) {
        // Two observable slots are reserved for subclasses.
        super(component, view, 2);
        this.compose = composeView;
        this.list = toolbar;
        this.divider = view2;
    }

    public abstract void setItem(OrderDetailViewModel orderDetailViewModel);
}
