/*
 * Holds the views of a checkout screen, plus the CheckoutViewModel that a subclass binds. The
 * views are a toolbar, a scroll container, a list and the bindings of four included layouts.
 * inflate builds the EvlaVikBinding subclass directly from activity_gift_card_checkout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import evlavik.CheckoutViewModel;

public abstract class ScrollableListBinding3 extends ViewDataBinding {

  // views
  @NonNull
  public final LinearLayoutCompat linearLayout;
  /**
   * header, filters, sortPanel and bottomBar are bindings of included layouts, not views, so their
   * views are reached through those objects.
   */
  @NonNull
  public final RecyclerBinding2 header;
  @NonNull
  public final ImageRecyclerBinding2 filters;
  @NonNull
  public final ContainerLinearBinding sortPanel;
  @NonNull
  public final LinearItemBinding bottomBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final Toolbar toolbar;

  // variables
  @Nullable
  public CheckoutViewModel viewModel;
  /**
   * Field id 0, the id for a change to the whole observed object.
   */
  public static final int _all = 0;

  public ScrollableListBinding3(DataBindingComponent bindingComponent, View root_,
        LinearLayoutCompat linearLayout, RecyclerBinding2 header,
        ImageRecyclerBinding2 filters, ContainerLinearBinding sortPanel,
        LinearItemBinding bottomBar, RecyclerView recyclerView,
        NestedScrollView scrollView, Toolbar toolbar) {
    // Ten observed-field slots, indexes 0 to 9, are reserved for subclasses.
    super(bindingComponent,root_, 10);    this.linearLayout = linearLayout;
    this.header = header;
    this.filters = filters;
    this.sortPanel = sortPanel;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

    /** Inflates activity_gift_card_checkout into its EvlaVikBinding implementation. */
    public static ScrollableListBinding3 inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must place the
        // root. The binding uses the default DataBindingComponent.
        return new EvlaVikBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_gift_card_checkout, null, false));
    }
}
