/*
 * Abstract binding for the birthday update dialog, with a button, a DatePicker, an image and a
 * switch, bound to a DatePickerViewModel held in mItem. inflate is the entry point that builds the
 * concrete binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.datepicker.DatePickerViewModel;

public abstract class DatePickerBinding extends ViewDataBinding
{
  public final AppCompatButton button;
  public final DatePicker datePicker;
  public final AppCompatImageView imageView;
  public final SwitchCompat toggleSwitch;
  public DatePickerViewModel mItem;
  public static final int layoutIndex = 0;

  public DatePickerBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, AppCompatButton paramAppCompatButton, DatePicker paramDatePicker, AppCompatImageView paramAppCompatImageView, SwitchCompat paramSwitchCompat)
  {
    // Reserves 7 observable-field registration slots for the concrete subclass.
    super(paramComponent, paramView, 7);
    this.button = paramAppCompatButton;
    this.datePicker = paramDatePicker;
    this.imageView = paramAppCompatImageView;
    this.toggleSwitch = paramSwitchCompat;
  }

  public DatePickerViewModel getItem() {
    // Returns whatever the concrete setItem last stored; null until then.
    return this.mItem;
  }

  /** Inflates the birthday update dialog's layout and binds it. */
  public static DatePickerBinding inflate(LayoutInflater inflater) {
    // inflateInternal is called with a null parent and attachToParent false, so the dialog's root
    // is not attached to any parent at this point.
    return ViewDataBinding.<DatePickerBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.dialog_update_birthday, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setItem(DatePickerViewModel paramDatePickerViewModel);
}
