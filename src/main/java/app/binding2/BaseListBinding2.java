/*
 * Abstract data-binding base that binds a CategoryShopListModel, kept in data, to a layout whose
 * only referenced view is a RecyclerView. setData is left to a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import shoplist.CategoryShopListModel;

public abstract class BaseListBinding2 extends ViewDataBinding {
    public CategoryShopListModel data;
    public final RecyclerView recyclerView;

    public BaseListBinding2(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setData(CategoryShopListModel data);
}
