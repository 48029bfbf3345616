/*
 * Abstract data binding for a layout with one AppCompatButton. A subclass binds a
 * BundleDiscountNudgeItemViewModel to it through setState, with mState as the backing field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productdetail.bundle.BundleDiscountNudgeItemViewModel;

public abstract class ButtonBinding7 extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public BundleDiscountNudgeItemViewModel mState;

  public ButtonBinding7(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton actionButton) {
    // Zero observable local fields are reserved, so this base registers no observers of its own.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
  }

  public abstract void setState(BundleDiscountNudgeItemViewModel state);
}
