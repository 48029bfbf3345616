/*
 * Holds a root ConstraintLayout and a nested ProductReviewBinding with a SimilarProductItem slot;
 * subclasses implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.similarproduct.SimilarProductItem;

public abstract class MediaItemBinding extends androidx.databinding.ViewDataBinding {

    public SimilarProductItem item;

    public final ConstraintLayout rootLayout;

    public final ProductReviewBinding previewView;

    public MediaItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, ProductReviewBinding previewView) {
        // Reserves one observable-field slot.
        super(bindingComponent, view, 1);
        this.rootLayout = rootLayout;
        this.previewView = previewView;
    }

    public abstract void setItem(SimilarProductItem item);
}
