/*
 * Abstract data binding for a purchase option panel: a ConstraintLayout container with cancel,
 * confirm, decrease and increase buttons, bound to a PurchaseOptionViewModel held in mViewModel. A
 * subclass implements setViewModel and performs the view updates; nothing here attaches listeners
 * or reads the view model.
 */
package app.binding2;

import android.view.View;

abstract public class PurchaseOptionBinding10 extends androidx.databinding.ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatButton cancelButton;
  public final androidx.appcompat.widget.AppCompatButton confirmButton;
  public final androidx.appcompat.widget.AppCompatButton decreaseButton;
  public final androidx.appcompat.widget.AppCompatButton increaseButton;
  public final androidx.constraintlayout.widget.ConstraintLayout optionContainer;
  public kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel mViewModel;

  public PurchaseOptionBinding10(androidx.databinding.DataBindingComponent bindingComponent, View root
    , androidx.appcompat.widget.AppCompatButton cancelButton
    , androidx.appcompat.widget.AppCompatButton confirmButton
    , androidx.appcompat.widget.AppCompatButton decreaseButton
    , androidx.appcompat.widget.AppCompatButton increaseButton
    , androidx.constraintlayout.widget.ConstraintLayout optionContainer) {
    // Two local observable slots are reserved for the subclass's registrations; the constructor
    // only stores the buttons and the container.
    super(bindingComponent, root, 2);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.optionContainer = optionContainer;
  }

  public abstract void setViewModel(kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel viewModel);
}
