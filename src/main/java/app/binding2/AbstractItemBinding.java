/*
 * Abstract data-binding base for a row holding an image, an image button and title and subtitle
 * text views. The constructor keeps the four views it is given, and subclasses bind a
 * CommentContentItem through setViewModel, which writes the viewModel field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.comment.CommentContentItem;

public abstract class AbstractItemBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final AppCompatImageButton imageButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public CommentContentItem viewModel;

    public AbstractItemBinding(View root, AppCompatImageButton imageButton, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, DataBindingComponent bindingComponent) {
        // The zero tells ViewDataBinding that this binding tracks no observable fields of its own.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.imageButton = imageButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(CommentContentItem commentContentItem);
}
