/*
 * Abstract binding that stores a ProductDetailReviewFilterItemViewModel as its item. A subclass
 * implements setItem, and the caller chooses the observable slot count passed to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import reviewfilter.ProductDetailReviewFilterItemViewModel;

public abstract class ItemHolderBinding extends ViewDataBinding {
    public ProductDetailReviewFilterItemViewModel item;

    public abstract void setItem(ProductDetailReviewFilterItemViewModel item);

    public ItemHolderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
