/*
 * Abstract binding for an image and a name text. The subclass binds a SimilarProductHeaderItem to
 * them through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favorite.similar2.SimilarProductHeaderItem;

public abstract class IconTextBinding6 extends ViewDataBinding {
  public final AppCompatImageView image;

  public final AppCompatTextView nameText;

  public SimilarProductHeaderItem mItem;

  /**
   * Takes _root first and the binding component last. No observable local fields are reserved.
   */
  public IconTextBinding6(View _root, AppCompatImageView image, AppCompatTextView nameText,
      DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.nameText = nameText;
  }

  public abstract void setItem(SimilarProductHeaderItem item);
}
