/*
 * Holds two icons, a container, a list and a label for a PriceTotalState that a subclass binds
 * through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pricetotal.PriceTotalState;

public abstract class ImageListBinding2 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatImageView leftIcon;
  @NonNull
  public final AppCompatImageView rightIcon;
  @NonNull
  public final LinearLayoutCompat container;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView labelText;

  // variables
  @Nullable
  public PriceTotalState viewModel;

  public ImageListBinding2(DataBindingComponent bindingComponent, View root_,
        AppCompatImageView leftIcon, AppCompatImageView rightIcon,
        LinearLayoutCompat container, RecyclerView recyclerView,
        AppCompatTextView labelText) {
    // Two observed-field slots are reserved, so a subclass may register observables at indexes 0
    // and 1 only.
    super(bindingComponent,root_, 2);    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
  }

  /**
   * viewModel starts null; this class stores views only and binds nothing itself.
   */
  public abstract void setViewModel(@Nullable PriceTotalState viewModel);
}
