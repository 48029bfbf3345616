/*
 * Abstract binding pairing an icon and a label for a ProductBadgeInfo held in viewData, which
 * subclasses apply in setViewData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.group.ProductBadgeInfo;

public abstract class ImageTextBinding4 extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public ProductBadgeInfo viewData;

  /**
   * Here the root comes first and the binding component last; the super call puts them back in the
   * base order.
   */
  public ImageTextBinding4(View _root, AppCompatImageView icon,
      AppCompatTextView label, DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 1);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewData(ProductBadgeInfo viewData);
}
