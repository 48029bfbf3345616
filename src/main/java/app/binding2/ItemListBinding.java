/*
 * Declares a root layout, an item list and an empty-state text for a binding driven by a
 * TitledItem, with subclasses supplying setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.item.TitledItem;

public abstract class ItemListBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView itemList;
    public TitledItem viewModel;
    public final AppCompatTextView emptyText;
    public final ConstraintLayout rootLayout;

    public abstract void setViewModel(TitledItem titledItem);

    public ItemListBinding(androidx.databinding.DataBindingComponent f_2Var, View view, ConstraintLayout constraintLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        // With a local field count of 0, no observable fields can be registered at this level.
        super(f_2Var, view, 0);
        this.rootLayout = constraintLayout;
        this.itemList = recyclerView;
        this.emptyText = appCompatTextView;
    }
}
