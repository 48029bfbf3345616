/*
 * Abstract binding that exposes a RecyclerView and an accompanying empty view, passing zero
 * observable local fields to the base.
 */
package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding4 extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View emptyView;

    public RecyclerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view, RecyclerView recyclerView, View emptyView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
