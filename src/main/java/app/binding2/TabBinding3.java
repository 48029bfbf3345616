/*
 * Abstract base for a binding that shows a ProductTabItem in a TabLayout, and reserves one
 * observable slot for the subclass that implements setItem.
 */
package app.binding2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.product.tab.ProductTabItem;

public abstract class TabBinding3 extends androidx.databinding.ViewDataBinding {

    public ProductTabItem item;
    public final TabLayout tabLayout;

    public abstract void setItem(ProductTabItem item);


    public TabBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, TabLayout tabLayout) {
        super(bindingComponent, root, 1);
        this.tabLayout = tabLayout;
    }
}
