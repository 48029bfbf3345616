/*
 * Abstract binding for two buttons, a container and two text views. Instead of a view model it has
 * two CharSequence variables, each with its own abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding2 extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final androidx.appcompat.widget.AppCompatButton firstButton;
  public final androidx.appcompat.widget.AppCompatButton secondButton;
  public final android.widget.FrameLayout container;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  /**
   * Plain mutable fields; a subclass's setFirstText and setSecondText decide how they reach the
   * buttons.
   */
  public CharSequence firstText;
  public CharSequence secondText;
  static{
    dataBindingVersion = 0;
  }
  public DualButtonBinding2(DataBindingComponent localFieldId, View root, androidx.appcompat.widget.AppCompatButton mScaleGestureDetector, androidx.appcompat.widget.AppCompatButton properties, android.widget.FrameLayout view, androidx.appcompat.widget.AppCompatTextView text, androidx.appcompat.widget.AppCompatTextView node) {
    // A count of 0: the two text variables are bound without registered observables.
    super(localFieldId,root,0);
    firstButton = mScaleGestureDetector;
    secondButton = properties;
    container = view;
    titleText = text;
    subtitleText = node;
  }
  public abstract void setFirstText(CharSequence firstText);

  public abstract void setSecondText(CharSequence secondText);
}
