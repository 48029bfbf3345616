/*
 * Abstract binding that wraps an included TextSelectBinding as detailView, holds a
 * RelatedProductItem in detailItem and reserves one observable field slot; setDetail is left to
 * subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.relatedproduct.RelatedProductItem;

public abstract class DetailItemBinding3 extends ViewDataBinding {
    public abstract void setDetail(RelatedProductItem item);

    public RelatedProductItem detailItem;

    public final TextSelectBinding detailView;

    public DetailItemBinding3(DataBindingComponent bindingComponent, View root, TextSelectBinding commerceInfoView8) {
        super(bindingComponent, root, 1);
        this.detailView = commerceInfoView8;
    }
}
