/*
 * Declares a layout binding of one title text and one image, with a TextImageViewModel assigned by
 * the implementing class.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import textimage.TextImageViewModel;

public abstract class TextImageBinding extends ViewDataBinding {
    public TextImageViewModel viewModel;

    public final AppCompatTextView titleText;

    public final AppCompatImageView image;

    public TextImageBinding(View rootView, AppCompatImageView image, AppCompatTextView titleText, DataBindingComponent bindingComponent) {
        // No observable slots are reserved; the component, passed last, goes first to
        // ViewDataBinding.
        super(bindingComponent, rootView, 0);
        this.titleText = titleText;
        this.image = image;
    }

    public abstract void setViewModel(TextImageViewModel paramViewModel);
}
