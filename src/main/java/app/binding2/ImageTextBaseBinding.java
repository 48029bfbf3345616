/*
 * Holds an image view and a title view, plus the CommentReplyViewModel that subclasses bind
 * through the abstract setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import commentreply2.CommentReplyViewModel;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final AppCompatImageView _image;
    public final AppCompatTextView _title;
    public CommentReplyViewModel _viewModel;

    public abstract void setViewModel(CommentReplyViewModel viewModel);

    public ImageTextBaseBinding(View root, AppCompatImageView image, AppCompatTextView title,
            DataBindingComponent bindingComponent) {
        // Two local field slots let a subclass register up to two observables, with slot ids 0 and
        // 1.
        super(bindingComponent, root, 2);
        this._image = image;
        this._title = title;
    }
}
