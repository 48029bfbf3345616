package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.order3.OrderTotalAmountItemViewModel;

/**
 * Holds a title and a description view bound to an OrderTotalAmountItemViewModel; no observable slots are reserved.
 */
public abstract class PairTextBinding extends androidx.databinding.ViewDataBinding {
  public final AppCompatTextView titleView;

  public final AppCompatTextView descView;

  public OrderTotalAmountItemViewModel mItem;

  public PairTextBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView titleView, AppCompatTextView descView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.descView = descView;
  }

  public abstract void setItem(OrderTotalAmountItemViewModel item);
}
