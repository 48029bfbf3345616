/*
 * Abstract binding base with one text view and a nullable ProductDescriptionItem that a subclass
 * binds in setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.description.ProductDescriptionItem;

public abstract class SingleTextBinding7 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView textView;

  // variables
  @Nullable
  public ProductDescriptionItem item;

  public SingleTextBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull AppCompatTextView textView) {
    // No observed local fields are registered, so this base tracks no observable changes.
    super(bindingComponent, view, 0);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable ProductDescriptionItem item);
}
