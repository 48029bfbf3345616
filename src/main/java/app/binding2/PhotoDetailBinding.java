/*
 * Abstract binding for the photo review detail bottom sheet. It holds a tag FlowLayout, a back
 * button, a scroll view, a toolbar, a count text and a ViewPager2 of photos, with a
 * PhotoReviewDetailViewModel set through setViewModel. Its static factory inflates the layout
 * through the binder mapper.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nex3z.flowlayout.FlowLayout;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel;

public abstract class PhotoDetailBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public PhotoReviewDetailViewModel viewModel;
	public final FlowLayout tagLayout;
	public final AppCompatImageView backButton;
	public final NestedScrollView scrollView;
	public final Toolbar toolbar;
	public final AppCompatTextView countText;
	public final ViewPager2 photoPager;

	public PhotoDetailBinding(DataBindingComponent component, View root, FlowLayout tagLayout, AppCompatImageView backButton, NestedScrollView scrollView, Toolbar toolbar, AppCompatTextView countText, ViewPager2 photoPager) {
		// Three local field slots are reserved for the view model's observable fields.
		super(component, root, 3);
		this.tagLayout = tagLayout;
		this.backButton = backButton;
		this.scrollView = scrollView;
		this.toolbar = toolbar;
		this.countText = countText;
		this.photoPager = photoPager;
	}

	public abstract void setViewModel(PhotoReviewDetailViewModel viewModel);

	/** Inflates the photo review detail sheet's layout (bottom_sheet_photo_review_detail) through the binder mapper. */
	public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and without attaching, using the default component; the returned
		// root must be added by the caller, such as the sheet's view creation.
		return ViewDataBinding.<PhotoDetailBinding>inflateInternal(inflater, R.layout.bottom_sheet_photo_review_detail, null, false, DataBindingUtil.getDefaultComponent());
	}
}
