/*
 * Declares the abstract binding for a review row. It holds an included profile binding, a
 * RatingView and text views for date, name, content, reply and count, all fed by a ReviewItem
 * through setReview.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import ui.review.ReviewItem;

public abstract class ReviewRatingBinding extends ViewDataBinding {
	/**
	 * This is the included layout's own binding rather than a View, so its views are reached
	 * through it.
	 */
	public final HighlightBinding profileView;
	public final RatingView ratingView;
	public final AppCompatTextView dateView;
	public final AppCompatTextView nameView;
	public final AppCompatTextView contentView;
	public final AppCompatTextView replyView;
	public final AppCompatTextView countView;

	public ReviewItem review;

	public abstract void setReview(ReviewItem review);

	public ReviewRatingBinding(DataBindingComponent anyGeneratedClass, View view,
			HighlightBinding profileView, RatingView ratingView,
			AppCompatTextView dateView, AppCompatTextView nameView,
			AppCompatTextView contentView, AppCompatTextView replyView,
			AppCompatTextView countView) {
		// Unlike the sibling bindings, this one reserves 2 observable-field slots for subclasses
		// to register.
		super(anyGeneratedClass, view, 2);
		this.profileView = profileView;
		this.ratingView = ratingView;
		this.dateView = dateView;
		this.nameView = nameView;
		this.contentView = contentView;
		this.replyView = replyView;
		this.countView = countView;
	}
}
