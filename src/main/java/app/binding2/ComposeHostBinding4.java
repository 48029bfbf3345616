/*
 * Abstract data binding base that exposes a single ComposeView and a nullable ListItem variable,
 * and leaves setItem to a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.anniversary.ui.ListItem;

public abstract class ComposeHostBinding4 extends ViewDataBinding {

  // views
  @NonNull
  public final ComposeView composeView;

  // variables
  @Nullable
  public ListItem listener;

  public ComposeHostBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull ComposeView composeView) {
    // Zero observed local fields, so no observable property change triggers a rebind through this
    // base.
    super(bindingComponent, view, 0);
    this.composeView = composeView;
  }

  public abstract void setItem(@Nullable ListItem item);
}
