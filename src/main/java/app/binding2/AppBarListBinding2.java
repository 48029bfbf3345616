/*
 * Holds the views of a screen with an app bar, an included empty state, a scroll container and two
 * lists, plus the RecentKeywordViewModel that a concrete subclass binds into them. The constructor
 * only stores the views it is given. All binding work happens in subclasses through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.search.recent.RecentKeywordViewModel;

public abstract class AppBarListBinding2 extends ViewDataBinding {

  // views
  @NonNull
  public final AppBarLayout appBar;
  /**
   * emptyView is the binding of an included layout, not a plain view, so its views are reached
   * through that object.
   */
  @NonNull
  public final ToolbarBinding4 emptyView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final RecyclerView recyclerViewTop;
  @NonNull
  public final RecyclerView recyclerViewBottom;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;

  // variables
  @Nullable
  public RecentKeywordViewModel viewModel;
  /**
   * Field id 0 is the id that the change handlers in this package, such as onChangeViewModelData,
   * read as a change to a whole observed object.
   */
  public static final int _all = 0;

  public AppBarListBinding2(DataBindingComponent bindingComponent, View root_, AppBarLayout appBar,
        ToolbarBinding4 emptyView, NestedScrollView scrollView,
        RecyclerView recyclerViewTop, RecyclerView recyclerViewBottom,
        AppCompatTextView titleText, AppCompatTextView subtitleText) {
    // The count of 6 sizes the table of observed fields that a subclass can register through
    // updateRegistration. A registration index must stay below 6.
    super(bindingComponent,root_, 6);    this.appBar = appBar;
    this.emptyView = emptyView;
    this.scrollView = scrollView;
    this.recyclerViewTop = recyclerViewTop;
    this.recyclerViewBottom = recyclerViewBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable RecentKeywordViewModel viewModel);
}
