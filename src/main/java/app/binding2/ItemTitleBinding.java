/*
 * Declares the base binding for a menu title item bound to a MenuItemViewModel through
 * setTitleModel, passing its constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.myinfo.menu.MenuItemViewModel;

public abstract class ItemTitleBinding extends ViewDataBinding {

    public MenuItemViewModel titleModel;

    public ItemTitleBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

    public abstract void setTitleModel(MenuItemViewModel viewModel);
}
