/*
 * Abstract binding base with a single title view and two variables: a BaseItem in listener and a
 * ClickableItem in selectedItem. It declares the abstract setItem and setSection setters alongside
 * them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.mapper.ClickableItem;
import jt0.BaseItem;

public abstract class TextSelectBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView titleView;

  // variables
  @Nullable
  public BaseItem listener;
  @Nullable
  public ClickableItem selectedItem;

  public TextSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull AppCompatTextView titleView) {
    // One observed local field slot is reserved.
    super(bindingComponent, view, 1);
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable ClickableItem item);

  /**
   * Takes a BaseItem, the same type as the listener field.
   */
  public abstract void setSection(@Nullable BaseItem section);
}
