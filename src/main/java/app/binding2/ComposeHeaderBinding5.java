/*
 * Abstract binding for a layout with a ComposeView, an included ArtistCardBinding exposed as
 * toolbarBinding, and a RecyclerView. A subclass implements setItem to bind a MireTecItem into
 * them.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sale.ui.MireTecItem;

public abstract class ComposeHeaderBinding5 extends ViewDataBinding {
    public final ComposeView composeView;
    public MireTecItem item;
    public final RecyclerView recyclerView;
    public final ArtistCardBinding toolbarBinding;

    public abstract void setItem(MireTecItem mireTecItem);

    public ComposeHeaderBinding5(DataBindingComponent bindingComponent, View root, ComposeView composeView2, ArtistCardBinding artistCardBinding, RecyclerView recyclerView2) {
        // Reserves one local field slot for observables registered while binding.
        super(bindingComponent, root, 1);
        this.composeView = composeView2;
        this.toolbarBinding = artistCardBinding;
        this.recyclerView = recyclerView2;
    }
}
