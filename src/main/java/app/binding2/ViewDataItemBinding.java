/*
 * Declares an abstract data binding that holds a ProductKeywordItem in viewData; a subclass
 * implements setViewData, and the constructor forwards the observable field count unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.keyword.ProductKeywordItem;

public abstract class ViewDataItemBinding extends ViewDataBinding {

    public ProductKeywordItem viewData;

    public ViewDataItemBinding(final Object component, final View rootView, final int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setViewData(ProductKeywordItem viewData);

}
