/*
 * Abstract data binding for a search list screen: a toolbar with an input and cancel and icon
 * images, a filter group with a sort spinner, a SwipeRefreshLayout around the result RecyclerView,
 * a message text and an included EmptyStateBinding, all bound to an OrderViewModel. A subclass
 * supplies the mapped views and implements setState, and this class only stores the references.
 */
package app.binding2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

abstract public class SearchListBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final androidx.appcompat.widget.AppCompatEditText searchInput;
  public final androidx.appcompat.widget.AppCompatImageView cancelButton;
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  public final View divider;
  public final androidx.appcompat.widget.LinearLayoutCompat filterGroup;
  public final EmptyStateBinding mainContainer;
  public final androidx.appcompat.widget.AppCompatTextView msgView;
  public final SwipeRefreshLayout refreshLayout;
  public final androidx.recyclerview.widget.RecyclerView searchResultList;
  public final androidx.appcompat.widget.Toolbar searchToolbar;
  public final androidx.appcompat.widget.AppCompatSpinner sortSpinner;
  public app.anniversary2.OrderViewModel mState;

  public SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , androidx.appcompat.widget.AppCompatEditText searchInput
    , EmptyStateBinding mainContainer
    , androidx.appcompat.widget.AppCompatImageView cancelButton
    , androidx.appcompat.widget.AppCompatImageView iconView
    , androidx.appcompat.widget.LinearLayoutCompat filterGroup
    , androidx.recyclerview.widget.RecyclerView searchResultList
    , androidx.appcompat.widget.AppCompatSpinner sortSpinner
    , SwipeRefreshLayout refreshLayout
    , androidx.appcompat.widget.Toolbar searchToolbar
    , androidx.appcompat.widget.AppCompatTextView msgView
    , View divider) {
    // Nine observable slots are reserved for the subclass to watch parts of the state.
    super(bindingComponent, root, 9);
    this.searchInput = searchInput;
    // mainContainer is an included binding rather than a view, so its views are reached through
    // that binding.
    this.mainContainer = mainContainer;
    this.cancelButton = cancelButton;
    this.iconView = iconView;
    this.filterGroup = filterGroup;
    this.searchResultList = searchResultList;
    this.sortSpinner = sortSpinner;
    this.refreshLayout = refreshLayout;
    this.searchToolbar = searchToolbar;
    this.msgView = msgView;
    this.divider = divider;
  }

  public abstract void setState(app.anniversary2.OrderViewModel state);
}
