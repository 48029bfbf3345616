/*
 * Declares a layout binding pairing a RecyclerView with an empty-state text view, with a listitem
 * ItemViewModel as its model.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import listitem.ItemViewModel;

public abstract class RecyclerTextBinding5 extends ViewDataBinding {
    public ItemViewModel viewModel;

    public final RecyclerView recyclerView;

    public final AppCompatTextView emptyText;

    public RecyclerTextBinding5(View rootView, AppCompatTextView emptyText, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        // No observable slots are reserved; the component goes first to ViewDataBinding although
        // it is the third parameter here.
        super(bindingComponent, rootView, 0);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(ItemViewModel paramViewModel);
}
