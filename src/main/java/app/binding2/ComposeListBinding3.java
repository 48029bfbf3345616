/*
 * Abstract binding for a discovery item that groups a ComposeView, an included ArtistCardBinding
 * header and a RecyclerView, with DiscoveryItem2 data applied through setViewState.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.discovery.DiscoveryItem2;

public abstract class ComposeListBinding3 extends ViewDataBinding {
    public DiscoveryItem2 viewState;
    public final ComposeView composeView;
    /**
     * Binding of an included layout rather than a plain view.
     */
    public final ArtistCardBinding header;
    public final RecyclerView recyclerView;

    public ComposeListBinding3(DataBindingComponent f, View view, ComposeView composeView, ArtistCardBinding header, RecyclerView recyclerView) {
        // Reserves two local observable field slots, ids 0 and 1, for subclasses.
        super(f, view, 2);
        this.composeView = composeView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewState(DiscoveryItem2 viewState);

}
