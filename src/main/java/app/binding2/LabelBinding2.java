/*
 * Abstract binding with one label text and an OrderTotalPriviLiaViewModel in viewData, which
 * subclasses apply through setViewData; no local fields are observed.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ordertotal.OrderTotalPriviLiaViewModel;

public abstract class LabelBinding2 extends ViewDataBinding {
  public final AppCompatTextView label;

  public OrderTotalPriviLiaViewModel viewData;

  public LabelBinding2(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView label) {
    super(_bindingComponent, _root, 0);
    this.label = label;
  }

  public abstract void setViewData(OrderTotalPriviLiaViewModel viewData);
}
