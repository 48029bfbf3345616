/*
 * Declares an abstract data binding that exposes a ProductItem2 in card; a subclass implements
 * setCard, and the constructor forwards its observable field count to the base class unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.product.viewholder.ProductItem2;

public abstract class CardBinding3 extends ViewDataBinding {

    public ProductItem2 card;

    public CardBinding3(final Object component, final View rootView, final int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setCard(ProductItem2 card);

}
