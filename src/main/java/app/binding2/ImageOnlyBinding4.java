/*
 * Abstract data binding holding one AppCompatImageView and an EventVerification item; it reserves
 * no observable slots, and a subclass implements setItem to bind the image.
 */
package app.binding2;

import android.view.View;

abstract public class ImageOnlyBinding4 extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final androidx.appcompat.widget.AppCompatImageView itemImage;
  public product.event.model.EventVerification mItem;

  public ImageOnlyBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root
    , androidx.appcompat.widget.AppCompatImageView itemImage) {
    super(bindingComponent, root, 0);
    this.itemImage = itemImage;
  }

  public abstract void setItem(product.event.model.EventVerification item);
}
