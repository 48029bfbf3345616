/*
 * Abstract binding for a section built from two LayoutMembershipBannerBinding instances, their two
 * containers, a RecyclerView and two dividers. It is bound to a
 * ProductDiscountContainerItemViewModel through a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.discount.ProductDiscountContainerItemViewModel;

public abstract class ListSectionBinding2 extends ViewDataBinding {

    public ProductDiscountContainerItemViewModel item;

    public final LayoutMembershipBannerBinding leftSection;

    public final LayoutMembershipBannerBinding rightSection;

    public final LinearLayoutCompat leftContainer;

    public final LinearLayoutCompat rightContainer;

    public final RecyclerView recyclerView;

    public final View topDivider;

    public final View bottomDivider;

    public ListSectionBinding2(DataBindingComponent component, View root, LayoutMembershipBannerBinding leftSection,
            LayoutMembershipBannerBinding rightSection, LinearLayoutCompat leftContainer,
            LinearLayoutCompat rightContainer, RecyclerView recyclerView, View topDivider, View bottomDivider) {
        // Passes 2 as the count of local observable fields, unlike the 0 used by the other
        // abstract bindings here, so the base class can track two observed values for the
        // subclass.
        super(component, root, 2);
        this.leftSection = leftSection;
        this.rightSection = rightSection;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.recyclerView = recyclerView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setItem(ProductDiscountContainerItemViewModel item);
}
