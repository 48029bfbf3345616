/*
 * Abstract data-binding base holding only a RecentProductItem slot, filled by subclasses through
 * bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.home.RecentProductItem;

public abstract class ItemViewBinding extends ViewDataBinding {
    public RecentProductItem viewModel;

    public abstract void bindViewModel(RecentProductItem recentProductItem);

    public ItemViewBinding(Object obj, View view, int length) {
        super(obj, view, length);
    }
}
