package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.categoryshop2.CategoryShopViewModel;

/**
 * Base for a CategoryShopViewModel binding that holds a TabLayoutBinding3 binding. It registers two
 * observable slots.
 */
public abstract class TooltipBindingBase extends ViewDataBinding {
    public CategoryShopViewModel viewModel;
    public final TabLayoutBinding3 listener;

    public TooltipBindingBase(DataBindingComponent bindingComponent, View root, TabLayoutBinding3 tabList) {
        super(bindingComponent, root, 2);
        this.listener = tabList;
    }

    public abstract void setViewModel(CategoryShopViewModel CategoryShopViewModel);
}
