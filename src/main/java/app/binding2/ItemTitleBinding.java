package app.binding2;

import android.view.View;

import androidx.databinding.n_2;

import menu.MenuItemViewModel;

/**
 * Binding whose views are declared in subclasses; only the model is held here.
 */
public abstract class ItemTitleBinding extends n_2 {

    public MenuItemViewModel titleModel;

    public ItemTitleBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setTitleModel(MenuItemViewModel viewModel);
}
