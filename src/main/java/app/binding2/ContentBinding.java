/*
 * Base for a binding that shows a PhotoReviewListItem; it only passes the component, root view and
 * observable slot count through to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.review.photo2.PhotoReviewListItem;

public abstract class ContentBinding extends ViewDataBinding {
    public PhotoReviewListItem viewModel;

    public ContentBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    public abstract void setViewModel(PhotoReviewListItem viewModel);
}
