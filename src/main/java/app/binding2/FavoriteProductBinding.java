/*
 * Abstract binding for the favorite-products screen that exposes the app bar, add button, two
 * recycler views and swipe-refresh layout, plus two bindings for included layouts. It keeps the
 * FavoriteProductViewModel that a subclass's setViewModel receives.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel;

public abstract class FavoriteProductBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final AppBarLayout appBarLayout;
    public final FloatingActionButton addButton;
    /**
     * Included layouts arrive as their own binding objects rather than plain views, so their inner
     * views are reached through these.
     */
    public final EmptyBinding2 toolbarBinding;
    public final ListBinding3 emptyBinding;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewSecond;
    public final SwipeRefreshLayout swipeRefresh;
    public FavoriteProductViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public FavoriteProductBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout, FloatingActionButton addButton, EmptyBinding2 toolbarBinding, ListBinding3 emptyBinding, RecyclerView recyclerView, RecyclerView recyclerViewSecond, SwipeRefreshLayout swipeRefresh) {
        // Ten is the local observable field count passed to ViewDataBinding for change tracking.
        super(bindingComponent, root, 10);
        this.appBarLayout = appBarLayout;
        this.addButton = addButton;
        this.toolbarBinding = toolbarBinding;
        this.emptyBinding = emptyBinding;
        this.recyclerView = recyclerView;
        this.recyclerViewSecond = recyclerViewSecond;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(FavoriteProductViewModel viewModel);
}
