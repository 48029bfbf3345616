/*
 * Holds a list and two text views for a ProductItem2 that a subclass binds. No observed-field
 * slots are reserved, so a subclass cannot register any observable through updateRegistration.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zalvoro.ProductItem2;

public abstract class RecyclerTextBinding6 extends ViewDataBinding {

  // views
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;

  // variables
  @Nullable
  public ProductItem2 viewModel;

  public RecyclerTextBinding6(DataBindingComponent bindingComponent, View root_, RecyclerView recyclerView,
        AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(bindingComponent,root_, 0);    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * viewModel starts null; this class only stores the views.
   */
  public abstract void setViewModel(@Nullable ProductItem2 viewModel);
}
