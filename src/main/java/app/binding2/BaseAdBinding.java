/*
 * Abstract data-binding base for a layout of one image, a title, a subtitle and a divider; the
 * constructor stores the four view references once, and the public comment field holds the
 * ArtistCommentData value for binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import comment.ArtistCommentData;

public abstract class BaseAdBinding extends ViewDataBinding {

    public BaseAdBinding(DataBindingComponent bindingComponent, View root,
        AppCompatImageView imageView,
        AppCompatTextView titleView,
        AppCompatTextView subtitleView,
        View divider) {
        // The final 0 means no local observable fields are tracked for this layout.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View divider;

    public ArtistCommentData comment;

}
