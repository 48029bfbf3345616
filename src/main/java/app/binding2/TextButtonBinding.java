/*
 * Abstract binding with a button and a label, bound to a plain String set by the subclass's
 * setText.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final androidx.appcompat.widget.AppCompatButton button;
  public final androidx.appcompat.widget.AppCompatTextView label;
  public String text;
  static{
    dataBindingVersion = 0;
  }
  public TextButtonBinding(DataBindingComponent fromService, View base, androidx.appcompat.widget.AppCompatButton button, androidx.appcompat.widget.AppCompatTextView button_2) {
    super(fromService,base,0);
    this.button = button;
    // The second view goes into label despite its parameter name; the first parameter shares its
    // name with the field, hence this.button.
    label = button_2;
  }
  public abstract void setText(String text);
}
