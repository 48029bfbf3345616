/*
 * Abstract binding for a header that shows a ProductReviewItem profile through an included
 * RecyclerOnlyBinding header, a RatingItemBinding avatar, and name, bio and count texts. A
 * concrete subclass fills these views in setProfile.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.review.ProductReviewItem;

public abstract class CommentHeaderBinding extends ViewDataBinding {

	public ProductReviewItem profile;

	public final RecyclerOnlyBinding headerView;

	public final RatingItemBinding avatarView;

	public final AppCompatTextView nameText;
	public final AppCompatTextView bioText;
	public final AppCompatTextView countText;

	public CommentHeaderBinding(
			DataBindingComponent bindingComponent,
			View view,
			RecyclerOnlyBinding headerView,
			RatingItemBinding avatarView,
			AppCompatTextView nameText,
			AppCompatTextView bioText,
			AppCompatTextView countText
	) {
		// Four local observable slots are reserved for the subclass to register.
		super(bindingComponent, view, 4);
		this.headerView = headerView;
		this.avatarView = avatarView;
		this.nameText = nameText;
		this.bioText = bioText;
		this.countText = countText;
	}

	public abstract void setProfile(ProductReviewItem profile);
}
