/*
 * Base binding for a layout holding a button, an icon and a label. A concrete subclass binds it
 * from the BrireToSendViewModel passed to setAction, which is kept in mAction. The three view
 * references are fixed at construction.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gift.send.BrireToSendViewModel;

public abstract class ActionButtonBinding8 extends ViewDataBinding {

  public final AppCompatTextView labelView;

  public BrireToSendViewModel mAction;

  public final AppCompatButton button;

  public final AppCompatImageView iconView;

  public ActionButtonBinding8(DataBindingComponent dataBindingComponent, View root,
      AppCompatButton button, AppCompatImageView iconView, AppCompatTextView labelView) {
    // The 2 passed up is the number of observable local fields a subclass may register for change
    // tracking.
    super(dataBindingComponent, root, 2);
    this.button = button;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setAction(BrireToSendViewModel action);
}
