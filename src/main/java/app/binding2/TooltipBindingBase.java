package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.categoryshop2.CategoryShopViewModel;

/**
 * Base for a CategoryShopViewModel binding that holds a ShopTabList binding. It registers two
 * observable slots.
 */
public abstract class TooltipBindingBase extends ViewDataBinding {
    public CategoryShopViewModel viewModel;
    public final ShopTabList listener;

    public TooltipBindingBase(DataBindingComponent bindingComponent, View root, ShopTabList ShopTabList) {
        super(bindingComponent, root, 2);
        this.listener = ShopTabList;
    }

    public abstract void setViewModel(CategoryShopViewModel CategoryShopViewModel);
}
