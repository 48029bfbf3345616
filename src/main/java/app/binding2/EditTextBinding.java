/*
 * Abstract binding that exposes a single AppCompatEditText and registers no observable fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding
{
  public final AppCompatEditText editText;
  public static final int layoutIndex = 0;

  public EditTextBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, AppCompatEditText paramAppCompatEditText)
  {
    // 0 means the subclass registers no observable fields.
    super(paramComponent, paramView, 0);
    this.editText = paramAppCompatEditText;
  }
}
