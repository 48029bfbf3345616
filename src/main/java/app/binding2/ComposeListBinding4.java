/*
 * Abstract binding that exposes a ComposeView and a RecyclerView and leaves storing a
 * RecommendItemViewModel to a subclass's setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewholder.RecommendItemViewModel;

public abstract class ComposeListBinding4 extends ViewDataBinding {

    public final ComposeView composeView;
    public final RecyclerView recyclerView;
    public RecommendItemViewModel viewModel;

    public ComposeListBinding4(DataBindingComponent bindingComponent, View root,
            ComposeView composeView, RecyclerView recyclerView) {
        // The 0 is the local observable field count, so this base class registers nothing for
        // change tracking.
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(RecommendItemViewModel viewModel);
}
