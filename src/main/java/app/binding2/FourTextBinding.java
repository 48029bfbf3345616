/*
 * Declares a layout binding of one image view and three text views, read from a FourTextViewModel
 * that the implementing class stores.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fourtext.FourTextViewModel;

public abstract class FourTextBinding extends ViewDataBinding {
    public FourTextViewModel viewModel;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    public FourTextBinding(View rootView, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText, DataBindingComponent bindingComponent) {
        // Takes the component as its last parameter but passes it first to ViewDataBinding; no
        // observable slots are reserved.
        super(bindingComponent, rootView, 0);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public abstract void setViewModel(FourTextViewModel paramViewModel);
}
