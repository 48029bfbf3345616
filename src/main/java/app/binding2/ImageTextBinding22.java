/*
 * Abstract data-binding base that holds two image views, two text views and a StyledTextItem view
 * model for a concrete binding to fill in.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.text.StyledTextItem;

public abstract class ImageTextBinding22 extends ViewDataBinding {

	public StyledTextItem viewModel2;
	public final AppCompatImageView leftIcon;
	public final AppCompatImageView rightIcon;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;

	public ImageTextBinding22(DataBindingComponent bindingComponent, View root, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleText, AppCompatTextView subtitleText) {
		// The 2 is the number of observable slots that a subclass may register.
		super(bindingComponent, root, 2);
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public abstract void setViewModel(StyledTextItem viewModel);

}
