/*
 * Holds the views of a collapsing list screen bound to an ArtistProductListViewModel: an app bar,
 * a floating action button, an empty-state text, a RecyclerView, a SwipeRefreshLayout and a
 * toolbar. The static inflate obtains the binding through DataBindingUtil, so the concrete class
 * comes from the data binding mapper for the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.artist.product2.ArtistProductListViewModel;
import kr.zalnobex.me.idus.R;

public abstract class CollapsingListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    public ArtistProductListViewModel viewModel;

    public final AppBarLayout appBar;
    public final FloatingActionButton fab;
    public final AppCompatTextView emptyText;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    static {
        DEFAULT_INDEX = 0;
    }

    public CollapsingListBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppBarLayout appBar,
            FloatingActionButton fab,
            AppCompatTextView emptyText,
            RecyclerView listView,
            SwipeRefreshLayout refreshLayout,
            Toolbar toolbar
    ) {
        // The base class tracks six observable local fields for this binding.
        super(bindingComponent, root, 6);
        this.appBar = appBar;
        this.fab = fab;
        this.emptyText = emptyText;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ArtistProductListViewModel viewModel);

    public static CollapsingListBinding inflate(LayoutInflater inflater) {
        // Inflates activity_upsell_product_list with no parent and without attaching. The generic
        // DataBindingUtil.inflate result is cast to this type, so if the layout maps to any other
        // binding class, a ClassCastException is thrown at this return.
        return DataBindingUtil.inflate(inflater, R.layout.activity_upsell_product_list, null, false);
    }
}
