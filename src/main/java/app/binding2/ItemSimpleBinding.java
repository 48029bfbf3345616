/*
 * Declares the base binding for an item bound to a ReviewInfo through setSimpleModel, passing its
 * constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import reviewcomment.ReviewInfo;

public abstract class ItemSimpleBinding extends ViewDataBinding {

    public ReviewInfo simpleModel;

    public ItemSimpleBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

    public abstract void setSimpleModel(ReviewInfo viewModel);
}
