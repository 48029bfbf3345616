/*
 * Abstract data-binding holder for a single AppCompatImageView with no observable fields;
 * DEFAULT_STATE is a public constant that the static block sets to 0.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IndicatorBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;
  public final AppCompatImageView imageView;

  static {
    DEFAULT_STATE = 0;
  }

  public IndicatorBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
    super(bindingComponent, root, 0);
    this.imageView = imageView;
  }
}
