/*
 * Abstract data-binding base holding only a ListItemViewModel slot, filled by subclasses through
 * bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import listitem.ListItemViewModel;

public abstract class ItemBindingBase4 extends ViewDataBinding {

    public ListItemViewModel viewModel;

    public abstract void bindViewModel(ListItemViewModel listItemViewModel);

    public ItemBindingBase4(Object obj, View view, int length) {
        super(obj, view, length);
    }

}
