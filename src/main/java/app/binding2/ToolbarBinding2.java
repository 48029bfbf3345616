package app.binding2;

import android.view.View;

import androidx.databinding.n_2;

import category.CategoryShopItem;

/**
 * Base binding that holds an included toolbar; the 2 passed up is the observable slot count.
 */
public abstract class ToolbarBinding2 extends n_2 {
    public CategoryShopItem data;
    public final HomeFooterBinding toolbar;

    public abstract void setData(CategoryShopItem data);

    public ToolbarBinding2(androidx.databinding.f_2 bindingComponent, View view, HomeFooterBinding toolbar) {
        super(bindingComponent, view, 2);
        this.toolbar = toolbar;
    }
}
