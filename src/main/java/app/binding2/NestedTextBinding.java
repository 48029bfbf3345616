/*
 * Abstract binding base that wraps a nested TextSelectBinding and holds a nullable ProductItem2
 * for a subclass to bind through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import showroom.ProductItem2;

public abstract class NestedTextBinding extends ViewDataBinding {

  // views
  @Nullable
  public final TextSelectBinding textBinding;

  // variables
  @Nullable
  public ProductItem2 item;

  public NestedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @Nullable TextSelectBinding textBinding) {
    // One observed local field is reserved. The nested binding itself may be null.
    super(bindingComponent, view, 1);
    this.textBinding = textBinding;
  }

  public abstract void setItem(@Nullable ProductItem2 item);
}
