/*
 * Abstract binding for a layout with a ComposeView, a RecyclerView and an included
 * ArtistCardBinding kept as toolbar; subclasses bind a ComposeViewModel through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import composelist.ComposeViewModel;

public abstract class ComposeRecyclerBinding2 extends ViewDataBinding {
    public final ComposeView composeView;
    public final RecyclerView recyclerView;
    public final ArtistCardBinding toolbar;
    public final ConstraintLayout rootLayout;
    public ComposeViewModel viewModel;

    public abstract void setViewModel( ComposeViewModel composeViewModel);

    /**
     * The included card binding is passed third, after the root layout and the compose view, and
     * is stored as toolbar.
     */
    public ComposeRecyclerBinding2(DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, ComposeView composeView, ArtistCardBinding artistCardBinding, RecyclerView recyclerView) {
        // The 1 is the number of observed local fields that the subclass tracks.
        super(bindingComponent, view, 1);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.toolbar = artistCardBinding;
        this.recyclerView = recyclerView;
    }
}
