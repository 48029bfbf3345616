/*
 * Abstract binding pairing an image view and a text view with a GiftOccasionItem that the subclass
 * sets through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import home.gift.occasion.GiftOccasionItem;

public abstract class ImageTextBinding extends ViewDataBinding
{
  public final AppCompatImageView imageView;
  public final AppCompatTextView textView;
  public GiftOccasionItem mItem;

  public ImageTextBinding(View paramView, AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView, androidx.databinding.DataBindingComponent paramComponent)
  {
    // Takes the view before the component, unlike the other bindings here, and reserves 1
    // observable-field slot.
    super(paramComponent, paramView, 1);
    this.imageView = paramAppCompatImageView;
    this.textView = paramAppCompatTextView;
  }

  public abstract void setItem(GiftOccasionItem paramCalleRelItem);
}
