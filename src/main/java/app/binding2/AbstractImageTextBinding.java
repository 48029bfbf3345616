/*
 * Base binding for a layout with one image view and two text views, holding the CommentReplyItem
 * that a subclass binds through its own setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import commentreply.CommentReplyItem;

public abstract class AbstractImageTextBinding extends ViewDataBinding {
    public CommentReplyItem item;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public abstract void setItem(CommentReplyItem item);

    public AbstractImageTextBinding(View view, AppCompatImageView imageView, AppCompatTextView
            titleView, AppCompatTextView subtitleView, DataBindingComponent bindingComponent) {
        // Passing 0 to ViewDataBinding declares no observable fields; the views arrive already
        // found and are only stored.
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
