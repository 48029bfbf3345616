/*
 * Abstract binding base for a review preview card. It exposes a card, its root layout, a tag flow
 * layout, an image, a rating view and two texts, with a nullable PreviewReviewItemViewModel bound
 * through a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import product.previewreview.PreviewReviewItemViewModel;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class RatingCardBinding2 extends ViewDataBinding {

  // views
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final FlowLayout tagFlowLayout;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final RatingView ratingView;
  @NonNull
  public final AppCompatTextView titleView;
  @NonNull
  public final AppCompatTextView subtitleView;

  // variables
  @Nullable
  public PreviewReviewItemViewModel item;

  /**
   * The parameter order differs from the field order: rootLayout comes before cardView here.
   * Callers must follow the signature, not the field list.
   */
  public RatingCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull ConstraintLayout rootLayout, @NonNull CardView cardView,
      @NonNull FlowLayout tagFlowLayout, @NonNull AppCompatImageView imageView,
      @NonNull RatingView ratingView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView) {
    // Zero observed local fields, so this base does not track changes inside the item.
    super(bindingComponent, view, 0);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.tagFlowLayout = tagFlowLayout;
    this.imageView = imageView;
    this.ratingView = ratingView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(@Nullable PreviewReviewItemViewModel item);
}
