package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.product.discount.ProductDiscountContainerItemViewModel;

/**
 * Base binding of the product discount container: the two included membership banners, the membership
 * and discount layouts, the list and two dividers, plus the bound container item.
 */
public abstract class BaseMembershipDiscountBinding extends ViewDataBinding {
    public final LayoutMembershipBannerBinding discountBanner;
    public final LayoutMembershipBannerBinding bottomBanner;
    public final LinearLayoutCompat membershipLayout;
    public final LinearLayoutCompat discountLayout;
    public final RecyclerView recyclerView;
    public final View firstDivider;
    public final View secondDivider;

    protected ProductDiscountContainerItemViewModel item;

    protected BaseMembershipDiscountBinding(DataBindingComponent component, View view, LayoutMembershipBannerBinding discountBanner, LayoutMembershipBannerBinding bottomBanner, LinearLayoutCompat membershipLayout, LinearLayoutCompat discountLayout, RecyclerView recyclerView, View firstDivider, View secondDivider) {
        super(component, view, 0);
        this.discountBanner = discountBanner;
        this.bottomBanner = bottomBanner;
        this.membershipLayout = membershipLayout;
        this.discountLayout = discountLayout;
        this.recyclerView = recyclerView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    public abstract void setItem(ProductDiscountContainerItemViewModel viewModel);
}
