/*
 * Abstract binding for the recently viewed products screen: a floating action button, an included
 * state layout, a list and a swipe-refresh container. It holds a RecentlyViewedProductViewModel
 * that is given through setViewModel. Its factory builds RecentProductsBinding directly instead of
 * asking the binder mapper.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.recent.factory.RecentlyViewedProductViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRefreshBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public RecentlyViewedProductViewModel viewModel;
	public final FloatingActionButton fab;
	public final ToolbarBinding4 stateLayout;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout refreshLayout;

	public FabRefreshBinding(DataBindingComponent component, View root, FloatingActionButton fab, ToolbarBinding4 stateLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
		// Five observable local fields are reserved for the implementation to register.
		super(component, root, 5);
		this.fab = fab;
		this.stateLayout = stateLayout;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
	}

	public abstract void setViewModel(RecentlyViewedProductViewModel viewModel);

	/** Inflates activity_recently_viewed_product_list into its RecentProductsBinding implementation. */
	public static FabRefreshBinding inflate(android.view.LayoutInflater inflater) {
		// The layout is inflated with no parent and is not attached, so the caller must add the
		// returned root to its own hierarchy.
		return new RecentProductsBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_recently_viewed_product_list, null, false));
	}
}
