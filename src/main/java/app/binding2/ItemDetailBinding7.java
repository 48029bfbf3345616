/*
 * Abstract binding with no views of its own that only holds an IdentifiedItem, which a subclass
 * assigns through setDetail.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import list.identified.IdentifiedItem;

public abstract class ItemDetailBinding7 extends ViewDataBinding {
    public IdentifiedItem detail;

    public ItemDetailBinding7(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setDetail(IdentifiedItem identifiedItem);
}
