/*
 * Keeps an image view, a RatingView and five text views for an occasion product row, and holds the
 * bound OccasionProductItem in mItem; subclasses implement setItem to apply it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import gift.occasion.OccasionProductItem;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class RatingReviewBinding2 extends androidx.databinding.ViewDataBinding {
  public final AppCompatImageView imageView;

  public final RatingView ratingView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView dateView;

  public final AppCompatTextView contentView;

  public final AppCompatTextView countView;

  public OccasionProductItem mItem;

  /**
   * The five text views share one type, so callers must keep the parameter order; a swapped pair
   * still compiles.
   */
  public RatingReviewBinding2(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView imageView, RatingView ratingView,
      AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView dateView,
      AppCompatTextView contentView, AppCompatTextView countView) {
    // Reserves one observable slot, so a subclass can track a single observable from the item
    // through onFieldChange.
    super(_bindingComponent, _root, 1);
    this.imageView = imageView;
    this.ratingView = ratingView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.contentView = contentView;
    this.countView = countView;
  }

  public abstract void setItem(OccasionProductItem item);
}
