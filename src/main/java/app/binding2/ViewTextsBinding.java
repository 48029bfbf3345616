/*
 * Abstract binding for a row with a divider and three texts, holding a
 * ReviewContainerItemViewModel given through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.review.ReviewContainerItemViewModel;

public abstract class ViewTextsBinding extends ViewDataBinding {
	public ReviewContainerItemViewModel viewModel;
	public final View divider;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
	public final AppCompatTextView actionText;

	public ViewTextsBinding(View root, View divider, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText, DataBindingComponent component) {
		// Six local field slots are reserved for the view model's observable fields; the component
		// is the last constructor parameter here.
		super(component, root, 6);
		this.divider = divider;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.actionText = actionText;
	}

	public abstract void setViewModel(ReviewContainerItemViewModel viewModel);
}
