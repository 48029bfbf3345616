/*
 * Abstract binding that holds a thumbnail image and four text views for a ProductInfo2 item. The
 * subclass's setItem binds the item to them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tagging.ProductInfo2;

public abstract class FiveTextBinding extends ViewDataBinding {
  public final AppCompatImageView thumbnail;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView countText;

  public ProductInfo2 mItem;

  /**
   * The parameter order differs from the usual one: _root comes first and the binding component
   * last. The super call still receives them in its own order, so callers must follow this
   * signature exactly.
   */
  public FiveTextBinding(View _root, AppCompatImageView thumbnail, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView countText,
      DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
  }

  public abstract void setItem(ProductInfo2 item);
}
