/*
 * Abstract binding for a showroom item that combines a ConstraintLayout root, a ComposeView, an
 * included ArtistCardBinding header and a RecyclerView, with a ShowroomItem applied through
 * setState.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.showroom.adapter.ShowroomItem;

public abstract class ComposeItemBinding extends ViewDataBinding {
    public ShowroomItem state;
    public final ConstraintLayout root;
    public final ComposeView composeView;
    /**
     * Binding of an included layout, so the header's own views are reached through it.
     */
    public final ArtistCardBinding header;
    public final RecyclerView recyclerView;

    public ComposeItemBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout root, ComposeView composeView, ArtistCardBinding header, RecyclerView recyclerView) {
        // Reserves one local observable field slot for subclasses.
        super(bindingComponent, view, 1);
        this.root = root;
        this.composeView = composeView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    public abstract void setState(ShowroomItem state);

}
