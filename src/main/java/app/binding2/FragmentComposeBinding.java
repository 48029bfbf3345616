/*
 * Declares the base binding for a screen that holds a ComposeView, an included ArtistCardBinding
 * and a RecyclerView, plus a composeModel that subclasses set through setComposeModel.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.compose.ComposeModel;

public abstract class FragmentComposeBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public final ArtistCardBinding includedLayout;

    public final RecyclerView listView;

    public ComposeModel composeModel;

    public FragmentComposeBinding(DataBindingComponent component, View view, ComposeView composeView, ArtistCardBinding includedLayout, RecyclerView listView) {
        // Reserves two observable field slots for the concrete binding's onFieldChange to track.
        super(component, view, 2);
        this.composeView = composeView;
        this.includedLayout = includedLayout;
        this.listView = listView;
    }

    public abstract void setComposeModel(ComposeModel viewModel);
}
