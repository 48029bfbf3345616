/*
 * Abstract data-binding base that pairs a recycler view with an empty-state text. A subclass
 * stores the adapter given to setAdapter.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.home.SearchHomeUnit2;

public abstract class ListBinding4 extends ViewDataBinding {
    public SearchHomeUnit2 adapter;
    public final AppCompatTextView emptyText;
    public final RecyclerView recyclerView;

    public ListBinding4(View _root, AppCompatTextView emptyText, DataBindingComponent _bindingComponent
        , RecyclerView recyclerView) {
        // Zero observable local fields are reserved, so nothing in this base is watched for
        // changes.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
    public abstract void setAdapter(SearchHomeUnit2 adapter);
}
