/*
 * Base binding for an item detail layout with one icon button, one image and eight text views:
 * title, price, discount, shipping, stock, delivery, review and count. A concrete subclass fills
 * them from the ItemInfoModel passed to setDetail, which is kept in mDetail.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import itemmodels.ItemInfoModel;

public abstract class DetailInfoBinding2 extends ViewDataBinding {

  public final AppCompatTextView stockView;

  public final AppCompatTextView reviewView;

  public final AppCompatImageButton iconButton;

  public final AppCompatTextView shippingView;

  /**
   * Null until a subclass assigns it.
   */
  public ItemInfoModel mDetail;

  public final AppCompatTextView deliveryView;

  public final AppCompatTextView priceView;

  public final AppCompatTextView countView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView discountView;

  public DetailInfoBinding2(DataBindingComponent dataBindingComponent, View root,
      AppCompatImageButton iconButton, AppCompatImageView imageView, AppCompatTextView titleView,
      AppCompatTextView priceView, AppCompatTextView discountView,
      AppCompatTextView shippingView, AppCompatTextView stockView,
      AppCompatTextView deliveryView, AppCompatTextView reviewView,
      AppCompatTextView countView) {
    // 1 is the number of observable local fields a subclass may register. Each view reference is
    // assigned once here and is final afterwards.
    super(dataBindingComponent, root, 1);
    this.iconButton = iconButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.discountView = discountView;
    this.shippingView = shippingView;
    this.stockView = stockView;
    this.deliveryView = deliveryView;
    this.reviewView = reviewView;
    this.countView = countView;
  }

  public abstract void setDetail(ItemInfoModel detail);
}
