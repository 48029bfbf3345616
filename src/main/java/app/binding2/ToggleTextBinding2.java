/*
 * Abstract binding for one label driven by two variables, a text and an enabled flag. Each is set
 * through its own abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleTextBinding2 extends ViewDataBinding {
  public final AppCompatTextView label;

  /**
   * Starts as false, and mText starts as null, until the subclass's setters run.
   */
  public boolean mEnabled;

  public String mText;

  public ToggleTextBinding2(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView label) {
    super(_bindingComponent, _root, 0);
    this.label = label;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setText(String text);
}
