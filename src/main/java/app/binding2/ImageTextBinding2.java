/*
 * Abstract binding for an image with title, subtitle and price texts, holding a BadgeViewModel
 * given through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import badge.BadgeViewModel;

public abstract class ImageTextBinding2 extends ViewDataBinding {
	public BadgeViewModel viewModel;
	public final AppCompatImageView imageView;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
	public final AppCompatTextView priceText;

	public ImageTextBinding2(View root, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, DataBindingComponent component) {
		// Zero local fields, so implementations register no observable fields; the component is
		// the last constructor parameter here.
		super(component, root, 0);
		this.imageView = imageView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
	}

	public abstract void setViewModel(BadgeViewModel viewModel);
}
