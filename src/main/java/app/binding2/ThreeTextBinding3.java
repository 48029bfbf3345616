/*
 * Only stores the three text views and reserves no observable slots, so a subclass's setText and
 * rebind logic perform all of the binding.
 */
package app.binding2;

import android.view.View;

/**
 * Abstract binding for three text views showing one MellaDorItem; the item is held in the field
 * named mText.
 */
abstract public class ThreeTextBinding3 extends androidx.databinding.ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatTextView firstText;
  public final androidx.appcompat.widget.AppCompatTextView secondText;
  public final androidx.appcompat.widget.AppCompatTextView thirdText;
  /**
   * mText holds a MellaDorItem, not a string.
   */
  public app.mellador.MellaDorItem mText;

  public ThreeTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root
    , androidx.appcompat.widget.AppCompatTextView firstText
    , androidx.appcompat.widget.AppCompatTextView secondText
    , androidx.appcompat.widget.AppCompatTextView thirdText) {
    super(bindingComponent, root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setText(app.mellador.MellaDorItem text);
}
