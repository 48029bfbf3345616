/*
 * Abstract data binding for two plain views around an included SingleViewBinding2, bound to a
 * PriceState; a subclass implements setItem, and one observable slot is reserved.
 */
package app.binding2;

import android.view.View;

abstract public class TwoViewBinding2 extends androidx.databinding.ViewDataBinding {

  public final View firstView;
  public final SingleViewBinding2 secondView;
  public final View thirdView;
  public productselect.PriceState mItem;

  public TwoViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root
    , View firstView
    , View thirdView
    , SingleViewBinding2 secondView) {
    super(bindingComponent, root, 1);
    this.firstView = firstView;
    this.thirdView = thirdView;
    this.secondView = secondView;
  }

  public abstract void setItem(productselect.PriceState item);
}
