/*
 * Abstract base that holds two text views and an OrderItem field for subclasses, passes zero
 * observed fields to the superclass, and leaves setViewModel to them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import orderitem.OrderItem;

public abstract class TwoTextBinding2
  extends androidx.databinding.ViewDataBinding
{
  public final AppCompatTextView firstText;
  public final AppCompatTextView secondText;
  public OrderItem viewModel;
  
  public TwoTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView firstText, AppCompatTextView secondText)
  {
    super(bindingComponent, root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }
  
  public abstract void setViewModel(OrderItem viewModel);
}
