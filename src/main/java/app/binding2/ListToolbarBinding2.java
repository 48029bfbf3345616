/*
 * Abstract data binding for a list screen with a Toolbar, a back button, title text, two
 * RecyclerViews and a nested FlagBinding, holding a FriendInviteListViewModel; seven observable
 * local fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.friendlist.FriendInviteListViewModel;

public abstract class ListToolbarBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final RecyclerView list;

    public final RecyclerView secondaryList;

    public final Toolbar toolbar;

    public final AppCompatImageView backButton;

    public final FlagBinding emptyView;

    public final AppCompatTextView titleText;

    public FriendInviteListViewModel viewModel;

    public abstract void setViewModel( FriendInviteListViewModel cVar);
    public ListToolbarBinding2( DataBindingComponent bVar,  View view, FlagBinding loadingProgressBinding,  AppCompatImageView appCompatImageView,  RecyclerView recyclerView, RecyclerView recyclerView2,  Toolbar toolbar,  AppCompatTextView appCompatTextView){
            super( bVar, view, 7);
    // The FlagBinding argument, passed first, is stored as emptyView; of the two RecyclerViews the
    // first is list and the second secondaryList, and the back image view comes before both.
    this.emptyView = loadingProgressBinding;
    this.backButton = appCompatImageView;
    this.list = recyclerView;
    this.secondaryList = recyclerView2;
    this.toolbar = toolbar;
    this.titleText = appCompatTextView;
    }

}
