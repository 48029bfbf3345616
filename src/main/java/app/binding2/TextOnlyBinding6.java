/*
 * Holds a single text view and no variable, so it has no setViewModel and reserves no
 * observed-field slots.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding6 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView titleText;

  public TextOnlyBinding6(DataBindingComponent bindingComponent, View root_, AppCompatTextView titleText) {
    super(bindingComponent,root_, 0);
    this.titleText = titleText;
  }
}
