/*
 * Holds the views of a layout with an image button and an image view, plus the review item they
 * show. A concrete subclass stores the item in setItem and does the view updates.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.review.item.ReviewItem;

public abstract class AbstractImageButtonBinding extends ViewDataBinding {
    public ReviewItem item;
    public final AppCompatImageButton actionButton;
    public final AppCompatImageView iconView;

    public AbstractImageButtonBinding(androidx.databinding.DataBindingComponent data, View view, AppCompatImageButton appCompatImageButton, AppCompatImageView appCompatImageView) {
        // Passes a count of one observable local field, which the subclass may register.
        super(data, view, 1);
        this.actionButton = appCompatImageButton;
        this.iconView = appCompatImageView;
    }

    public abstract void setItem(ReviewItem reviewItem);
}
