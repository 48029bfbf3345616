/*
 * Abstract binding base for an edit text layout. It holds the edit text view and three bindable
 * values, a hint, an error text and a PointInputValidator state, whose setters a concrete subclass
 * supplies.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkout.point.PointInputValidator;

public abstract class EditTextBinding5 extends ViewDataBinding {
  public final AppCompatEditText editText;

  @Nullable
  public String hintText;

  @Nullable
  public String errorText;

  @Nullable
  public PointInputValidator inputState;

  public EditTextBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root0,
      AppCompatEditText editText) {
    // The 1 reserves one observable-field slot for the subclass to register and track changes.
    super(bindingComponent, root0, 1);
    this.editText = editText;
  }

  public abstract void setHintText(@Nullable String hintText);

  public abstract void setErrorText(@Nullable String errorText);

  public abstract void setInputState(@Nullable PointInputValidator inputState);
}
