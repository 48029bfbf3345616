/*
 * Abstract binding base holding a left and a right image view. setItem is left to a subclass to
 * bind a ReviewImageItem, which is kept in callback.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.review.image.ReviewImageItem;

public abstract class ReviewCache extends ViewDataBinding
{
    public final AppCompatImageView leftImageView;
    public final AppCompatImageView rightImageView;
    public ReviewImageItem callback;
    
    public ReviewCache(final DataBindingComponent dataBindingComponent, final View view, final AppCompatImageView leftImageView, final AppCompatImageView rightImageView) {
        // This base reserves zero observable local fields.
        super(dataBindingComponent, view, 0);
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
    }
    
    public abstract void setItem(final ReviewImageItem p0);
}
