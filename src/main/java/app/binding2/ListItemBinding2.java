/*
 * Holds a title and a RecyclerView for a popular-showrooms list item, with the
 * PopularShowroomsItem bound by a subclass; no observable fields are watched.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.review.list2.PopularShowroomsItem;

public abstract class ListItemBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleView;

    public PopularShowroomsItem viewModel;

    /**
     * Unlike the other bindings here, the root comes first and the binding component third, so
     * callers must pass arguments in this order.
     */
    public ListItemBinding2(View _root
        , AppCompatTextView titleView
        , DataBindingComponent _bindingComponent
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(PopularShowroomsItem viewModel);
}
