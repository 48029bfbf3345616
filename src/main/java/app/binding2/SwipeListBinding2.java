/*
 * Abstract binding for a pull-to-refresh list layout: a RecyclerView inside a SwipeRefreshLayout,
 * a floating action button and an included empty-state binding, bound to a SwipeListViewModel
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import swipelist.SwipeListViewModel;

public abstract class SwipeListBinding2 extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final FloatingActionButton fab;
    public final EmptyBinding2 emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    @Nullable
    public SwipeListViewModel item;

    public SwipeListBinding2(
            DataBindingComponent bindingComponent,
            View rootView,
            FloatingActionButton fab,
            EmptyBinding2 emptyState,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh
    ) {
        // Seven observable local fields are reserved, so a subclass can watch up to seven view
        // model observables at once.
        super(bindingComponent, rootView, 7);
        this.fab = fab;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setItem(@Nullable SwipeListViewModel item);

}
