/*
 * Base binding that holds an included toolbar binding and a category shop item, which subclasses
 * bind through setData.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.category.shop.CategoryShopItem;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public CategoryShopItem data;
    public final HomeFooterBinding toolbar;

    public abstract void setData(CategoryShopItem data);

    public ToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, HomeFooterBinding toolbar) {
        // Reserves two observable-field slots for subclasses.
        super(bindingComponent, view, 2);
        this.toolbar = toolbar;
    }
}
