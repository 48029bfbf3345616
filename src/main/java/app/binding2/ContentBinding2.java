/*
 * Abstract holder for a CouponItem2 in mItem with no view references; subclasses supply the views,
 * setItem and the observable slot count.
 */
package app.binding2;

import android.view.View;

import app.coupon4.CouponItem2;

public abstract class ContentBinding2 extends androidx.databinding.ViewDataBinding {
  public CouponItem2 mItem;

  public abstract void setItem(CouponItem2 item);

  public ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
