package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.n_2;

/**
 * Base binding for a layout holding one edit text, with no observed fields (count 0).
 */
public abstract class EditTextBinding extends n_2
{
  public final AppCompatEditText editText;
  public static final int layoutIndex = 0;

  public EditTextBinding(androidx.databinding.f_2 paramComponent, View paramView, AppCompatEditText paramAppCompatEditText)
  {
    super(paramComponent, paramView, 0);
    this.editText = paramAppCompatEditText;
  }
}
