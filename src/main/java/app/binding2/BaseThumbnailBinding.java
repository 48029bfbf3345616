/*
 * Abstract data binding base for a review summary thumbnail. It keeps the container, image and
 * label views passed in by a concrete subclass, plus the bound ReviewSummaryItemViewModel, which
 * subclasses assign through setModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.review.summary.ReviewSummaryItemViewModel;

public abstract class BaseThumbnailBinding extends ViewDataBinding {
    public ReviewSummaryItemViewModel model;
    public final FrameLayout container;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView labelText;

    public BaseThumbnailBinding(DataBindingComponent bindingComponent, View view, FrameLayout container,
            AppCompatImageView thumbnailImage, AppCompatTextView labelText) {
        // Passes 0 as the superclass's local observable field count.
        super(bindingComponent, view, 0);
        this.container = container;
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
    }

    /**
     * Concrete bindings define how a new model is stored and when the views refresh.
     */
    public abstract void setModel(ReviewSummaryItemViewModel model);
}
