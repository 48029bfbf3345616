/*
 * Abstract binding for a row with an icon view, an image view, a LinearLayoutCompat, a RatingView
 * and four text views. It is fed a ProductArtistTopItemViewModel through setItem and tracks no
 * observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

import privilia.ProductArtistTopItemViewModel;

public abstract class RatingBinding3 extends ViewDataBinding {
   public final AppCompatImageView iconView;
   public final AppCompatImageView imageView;
   public ProductArtistTopItemViewModel item;
   public final LinearLayoutCompat container;
   public final AppCompatTextView priceView;
   public final AppCompatTextView dateView;
   public final AppCompatTextView titleView;
   public final AppCompatTextView reviewCountView;
   public final RatingView ratingView;

   /**
    * The four text views are all AppCompatTextView and arrive as titleView, reviewCountView,
    * priceView, dateView. The compiler cannot catch a reordering of them, nor of iconView and
    * imageView.
    */
   public RatingBinding3(DataBindingComponent bindingComponent, View root, AppCompatImageView iconView, AppCompatImageView imageView, LinearLayoutCompat container, RatingView ratingView, AppCompatTextView titleView, AppCompatTextView reviewCountView, AppCompatTextView priceView, AppCompatTextView dateView) {
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.imageView = imageView;
      this.container = container;
      this.ratingView = ratingView;
      this.titleView = titleView;
      this.reviewCountView = reviewCountView;
      this.priceView = priceView;
      this.dateView = dateView;
   }

   public abstract void setItem(ProductArtistTopItemViewModel item);
}
