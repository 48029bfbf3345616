/*
 * Abstract binding for a row with an icon, a RatingView and five texts for name, price, count,
 * date and content. It keeps a BundleDiscountItemViewModel in viewData for subclasses to apply
 * through setViewData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import app.productdetail.bundle.BundleDiscountItemViewModel;

public abstract class RatingBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final RatingView rating;

  public final AppCompatTextView nameText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView countText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView contentText;

  public BundleDiscountItemViewModel viewData;

  public RatingBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView icon, RatingView rating, AppCompatTextView nameText,
      AppCompatTextView priceText, AppCompatTextView countText, AppCompatTextView dateText,
      AppCompatTextView contentText) {
    // One observed local-field slot is reserved.
    super(_bindingComponent, _root, 1);
    this.icon = icon;
    this.rating = rating;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.dateText = dateText;
    this.contentText = contentText;
  }

  public abstract void setViewData(BundleDiscountItemViewModel viewData);
}
