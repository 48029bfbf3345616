/*
 * Holds an image, a divider, a list, a count text and an included empty-state layout for an
 * OrderCancelProductViewModel that a subclass binds.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import presentation.order.cancel.OrderCancelProductViewModel;

public abstract class ImageRecyclerBinding3 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final View divider;
  /**
   * emptyStateView is the binding of an included layout, not a view, so its views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding4 emptyStateView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView countText;

  // variables
  @Nullable
  public OrderCancelProductViewModel viewModel;
  /**
   * Field id 0, the id for a change to the whole observed object.
   */
  public static final int _all = 0;

  public ImageRecyclerBinding3(DataBindingComponent bindingComponent, View root_,
        AppCompatImageView imageView, View divider, ToolbarBinding4 emptyStateView,
        RecyclerView recyclerView, AppCompatTextView countText) {
    // Three observed-field slots, indexes 0 to 2, are available to subclasses for
    // updateRegistration.
    super(bindingComponent,root_, 3);    this.imageView = imageView;
    this.divider = divider;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }

  public abstract void setViewModel(@Nullable OrderCancelProductViewModel viewModel);
}
