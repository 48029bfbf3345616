/*
 * Abstract binding for the artist feed screen: an included content layout, a list inside a
 * swipe-refresh container, a toolbar and an empty-state text, with an ArtistFeedViewModel set
 * through setViewModel. Its factory builds FeedBinding directly.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.artist.ArtistFeedViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public ArtistFeedViewModel viewModel;
	public final EmptyBinding2 contentBinding;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout refreshLayout;
	public final Toolbar toolbar;
	public final AppCompatTextView emptyText;

	public RefreshListBinding(DataBindingComponent component, View root, EmptyBinding2 contentBinding, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, AppCompatTextView emptyText) {
		// Five local field slots are reserved for the observable fields the implementation
		// registers.
		super(component, root, 5);
		this.contentBinding = contentBinding;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.toolbar = toolbar;
		this.emptyText = emptyText;
	}

	public abstract void setViewModel(ArtistFeedViewModel viewModel);

	/** Inflates activity_feed_event_list into its FeedBinding implementation. */
	public static RefreshListBinding inflate(android.view.LayoutInflater inflater) {
		// Inflates activity_feed_event_list with no parent, unattached, and passes the root to
		// FeedBinding with the default component.
		return new FeedBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_feed_event_list, null, false));
	}
}
