/*
 * Holds the views of a swipe-to-refresh list layout: an included toolbar binding, a RecyclerView,
 * the refresh layout and a title. A concrete subclass fills them once through the constructor and
 * takes an ArtistFeedViewModel through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.visibility2.ArtistFeedViewModel;

public abstract class AbstractSwipeListBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    public final EmptyBinding2 toolbar;
    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;
    public final AppCompatTextView title;
    public ArtistFeedViewModel mItem;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractSwipeListBinding(DataBindingComponent _bindingComponent, View _root
        , EmptyBinding2 toolbar
        , RecyclerView list
        , SwipeRefreshLayout refresh
        , AppCompatTextView title
    ) {
        // Reserves five observable local field slots, ids 0 to 4, for the subclass's
        // updateRegistration calls.
        super(_bindingComponent, _root, 5);
        this.toolbar = toolbar;
        this.list = list;
        this.refresh = refresh;
        this.title = title;
    }

    public abstract void setItem(ArtistFeedViewModel item);
}
