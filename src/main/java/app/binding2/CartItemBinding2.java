/*
 * Abstract data binding holding an ItemInfoModel in info; concrete bindings implement setInfo, and
 * the observable slot count is passed straight through.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import itemmodels.ItemInfoModel;

public abstract class CartItemBinding2 extends ViewDataBinding {
    public ItemInfoModel info;

    public CartItemBinding2(Object obj, View view, int  i) {
        super(obj, view, i);
    }

    public abstract void setInfo(ItemInfoModel info);
}
