/*
 * Holds a screen's toolbar, RecyclerView and floating action button for data binding, bound from a
 * nullable PritaNixViewModel that is set through setState.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.product.alternative.PritaNixViewModel;

public abstract class ListFabBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    public PritaNixViewModel state;

    /**
     * Passes 4 to ViewDataBinding as its observed-field count, which gives a subclass four slots
     * for observables. The views are stored as given.
     */
    public ListFabBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton fab, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, 4);
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setState(@Nullable PritaNixViewModel state);
}
