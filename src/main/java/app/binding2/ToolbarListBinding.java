/*
 * Abstract binding for a product list screen with a toolbar, a RecyclerView, a floating action
 * button and an included EmptyBinding2 held as bottomBar, bound through setState. Its
 * ProductListViewModel comes from app.products, a different class from the same-named one used by
 * MainScreenBinding2.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.products.ProductListViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final FloatingActionButton fab;

    public final EmptyBinding2 bottomBar;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public ProductListViewModel state;

    static {
        layoutIndex = 0;
    }

    public ToolbarListBinding(DataBindingComponent bindingComponent,
            View root,
            FloatingActionButton fab,
            EmptyBinding2 bottomBar,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        // Four observable fields are tracked for observables registered from the state.
        super(bindingComponent, root, 4);

        this.fab = fab;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setState(ProductListViewModel state);

}
