/*
 * Abstract binding base with one text view and a nullable TextItem that a subclass binds in
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textitem.TextItem;

public abstract class TextOnlyBinding5 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView textView;

  // variables
  @Nullable
  public TextItem item;

  public TextOnlyBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull AppCompatTextView textView) {
    // Zero observed local fields are registered with ViewDataBinding.
    super(bindingComponent, view, 0);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable TextItem item);
}
