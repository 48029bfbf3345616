/*
 * Abstract data binding base for a layout with a ComposeView and a text view. It carries a
 * nullable RichTextModel in the listener field, and subclasses implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import artist.pager.RichTextModel;

public abstract class ComposeTextBinding3 extends ViewDataBinding {

  // views
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final AppCompatTextView textView;

  // variables
  @Nullable
  public RichTextModel listener;

  public ComposeTextBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull ComposeView composeView, @NonNull AppCompatTextView textView) {
    // No observed local fields are registered, so this base does not observe field changes inside
    // the model.
    super(bindingComponent, view, 0);
    this.composeView = composeView;
    this.textView = textView;
  }

  public abstract void setItem(@Nullable RichTextModel item);
}
