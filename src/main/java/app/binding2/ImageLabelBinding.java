/*
 * Abstract binding that pairs an image view with a label text for an ImageItemState set through
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imageitem.ImageItemState;

public abstract class ImageLabelBinding extends ViewDataBinding {
	public ImageItemState viewModel;
	public final AppCompatImageView imageView;
	public final AppCompatTextView labelText;

	public ImageLabelBinding(View root, AppCompatImageView imageView, AppCompatTextView labelText, DataBindingComponent component) {
		// The component comes last in this constructor's parameters; one local field slot is
		// reserved.
		super(component, root, 1);
		this.imageView = imageView;
		this.labelText = labelText;
	}

	public abstract void setViewModel(ImageItemState viewModel);
}
