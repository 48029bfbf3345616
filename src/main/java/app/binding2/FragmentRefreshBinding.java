/*
 * Declares the base binding for a pull-to-refresh list with a floating button and an included
 * EmptyBinding2 header, bound to a SearchViewModel and a loading flag. Subclasses set these two
 * variables through setListModel and setLoading.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.search.SearchViewModel;

public abstract class FragmentRefreshBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    public final EmptyBinding2 headerView;

    public final RecyclerView listView;

    public SearchViewModel listModel;

    /**
     * Boxed, so it may hold null as well as true or false.
     */
    public Boolean loading;

    public final SwipeRefreshLayout refreshLayout;

    public FragmentRefreshBinding(DataBindingComponent component, View view, FloatingActionButton fab, EmptyBinding2 headerView, RecyclerView listView, SwipeRefreshLayout refreshLayout) {
        // Six observable field slots are reserved for the concrete binding.
        super(component, view, 6);
        this.fab = fab;
        this.headerView = headerView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setListModel(SearchViewModel viewModel);

    public abstract void setLoading(Boolean bool);
}
