/*
 * Abstract binding over a CardView with an image and title and subtitle text views, filled from a
 * ProductCard item that subclasses apply in setItem. It tracks no observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.card.ProductCard;

public abstract class CardItemBinding4 extends ViewDataBinding {
   public final CardView card;
   public final AppCompatImageView image;
   public ProductCard item;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;

   /**
    * titleView and subtitleView have the same type, so callers must keep this argument order; a
    * swap compiles but binds the wrong views.
    */
   public CardItemBinding4(DataBindingComponent bindingComponent, View root, CardView card, AppCompatImageView image, AppCompatTextView titleView, AppCompatTextView subtitleView) {
      super(bindingComponent, root, 0);
      this.card = card;
      this.image = image;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void setItem(ProductCard item);
}
