/*
 * Abstract binding for a check box above a list, with a GiftCheckoutState field that the subclass
 * sets and binds.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.checkout.GiftCheckoutState;

public abstract class CheckBoxListBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
  public final RecyclerView list;
  public GiftCheckoutState viewModel;
  public CheckBoxListBinding(DataBindingComponent cls, View component, androidx.appcompat.widget.AppCompatCheckBox cls_2, RecyclerView calculate) {
    // Two observable slots (indices 0 and 1) are reserved for the subclass's registrations.
    super(cls,component,2);
    checkBox = cls_2;
    list = calculate;
  }
  public abstract void setViewModel(GiftCheckoutState viewModel);
}
