package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.review.model.ReviewModel;

/**
 * Binding base for a review preview with a nested header binding and name and date text.
 */
public abstract class ReviewPreviewBinding extends ViewDataBinding {

	public ReviewModel review;

	public final RecyclerOnlyBinding headerView;

	public final AppCompatTextView nameText;

	public final AppCompatTextView dateText;

	public ReviewPreviewBinding(
			DataBindingComponent bindingComponent,
			View view,
			RecyclerOnlyBinding headerView,
			AppCompatTextView nameText,
			AppCompatTextView dateText
	) {
		// Three observable slots for the subclass to register.
		super(bindingComponent, view, 3);
		this.headerView = headerView;
		this.nameText = nameText;
		this.dateText = dateText;
	}

	public abstract void setReview(ReviewModel review);
}
