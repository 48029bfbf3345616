/*
 * Binds a ProductDiscountContainerItemViewModel to a discount section. The section has a
 * membership block with its own banner, a discount block with an included discount row, a bottom
 * banner, and a grid RecyclerView. The three included bindings are attached as children, so
 * invalidateAll, hasPendingBindings and executeBindings also reach them. Dirty bit 4 marks a new
 * view model and bit 8 a full invalidate. Both bits rebind the visibility, banners and discount
 * row, but only bit 8 adds the grid spacing.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.product.discount.ProductDiscountContainerItemViewModel;
import app.product.discount.ProductDiscountItemViewModel;
import ui.event2.EventTextHolder;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

public final class MembershipDiscountBinding extends ListSectionBinding2 {
    /**
     * Layout slot 0 includes a banner layout bound into slot 8. Layout slot 4 includes the
     * discount row into slot 6 and another banner into slot 7.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;
    public final FlowItemBinding membershipBanner;

    // The section's parts under the names executeBindings uses, over the listed base ListSectionBinding2 (the holder's
    // type): the banner inside the membership discount, the banner under the section, the discount list's container,
    // the membership discount's container, and the two dividers.
    public final LayoutMembershipBannerBinding discountBanner;
    public final LayoutMembershipBannerBinding bottomBanner;
    public final LinearLayoutCompat membershipLayout;
    public final LinearLayoutCompat discountLayout;
    public final View firstDivider;
    public final View secondDivider;

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        String[] rootLayouts = {"layout_membership_banner"};
        MembershipDiscountBinding.includes.setIncludes(0, rootLayouts, new int[]{8}, new int[]{R.layout.layout_membership_banner});
        String[] discountLayouts = new String[]{"item_product_discount", "layout_membership_banner"};
        MembershipDiscountBinding.includes.setIncludes(4, discountLayouts, new int[]{6, 7}, new int[]{R.layout.item_product_discount, R.layout.layout_membership_banner});
    }

    public MembershipDiscountBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Nine slots: the root, the two containers, the RecyclerView, the two dividers and the
        // three included bindings.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 9, MembershipDiscountBinding.includes, null));
    }

    private MembershipDiscountBinding(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        super(component, view, ((LayoutMembershipBannerBinding)views[7]), ((LayoutMembershipBannerBinding)views[8]), ((LinearLayoutCompat)views[1]), ((LinearLayoutCompat)views[4]), ((RecyclerView)views[2]), ((View)views[5]), ((View)views[3]));
        this.discountBanner = leftSection;
        this.bottomBanner = rightSection;
        this.membershipLayout = leftContainer;
        this.discountLayout = rightContainer;
        this.firstDivider = topDivider;
        this.secondDivider = bottomDivider;
        this.dirtyFlags = -1L;
        androidx.databinding.ViewDataBinding discountBannerBinding = this.discountBanner;
        // Each included binding is registered as a child, so its rebind requests pass through this
        // binding.
        if(discountBannerBinding != null) {
            setContainedBinding(discountBannerBinding);
        }
        androidx.databinding.ViewDataBinding bottomBannerBinding = this.bottomBanner;
        if(bottomBannerBinding != null) {
            setContainedBinding(bottomBannerBinding);
        }
        this.membershipLayout.setTag(null);
        this.discountLayout.setTag(null);
        ((ConstraintLayout)views[0]).setTag(null);
        FlowItemBinding flowItemBinding = (FlowItemBinding)views[6];
        this.membershipBanner = flowItemBinding;
        if(flowItemBinding != null) {
            setContainedBinding(flowItemBinding);
        }
        this.recyclerView.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(ProductDiscountContainerItemViewModel viewModel) {
        this.item = viewModel;
        synchronized(this) {
            // This uses bit 4, because onFieldChange uses bits 1 and 2 for changes reported under
            // local ids 0 and 1.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    /**
     * Field id 0 sets dirty bit 1 and reports the change as handled. Any other field id is
     * ignored.
     */
    public final boolean onBannerChange(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductDiscountContainerItemViewModel viewModel = this.item;
        // Only bits 4 and 8 feed the item values. A child-only change (bits 1 or 2) skips to the
        // child passes at the end.
        long changed = flags & 12L;
        boolean firstDividerVisible = false;
        boolean showBanner;
        EventTextHolder banner;
        ProductDiscountItemViewModel discountItem;
        boolean showDiscount;
        boolean showMembership;
        if(changed != 0L) {
            if(viewModel != null) {
                showBanner = viewModel.showBanner;
                banner = viewModel.banner;
                discountItem = viewModel.discountItem;
                showDiscount = viewModel.showDiscount;
                showMembership = viewModel.showMembership;
            }
            else {
                banner = null;
                discountItem = null;
                showMembership = false;
                showBanner = false;
                showDiscount = false;
            }
            if(changed != 0L) {
                flags |= (showMembership ? 160L : 80L);
            }
        }
        else {
            banner = null;
            discountItem = null;
            showMembership = false;
            showBanner = false;
            showDiscount = false;
        }
        long rebind = 12L & flags;
        boolean secondDividerVisible;
        if(rebind != 0L) {
            // Both dividers depend on showMembership. With membership, banner shown and discount
            // hidden, firstDivider is shown and secondDivider is gone. Without membership, both
            // are gone whatever the other flags are.
            boolean bannerDividerVisible = showMembership ? showBanner : false;
            if(showMembership) {
                firstDividerVisible = showDiscount;
            }
            // The locals trade values here: secondDividerVisible takes showMembership &&
            // showDiscount, and firstDividerVisible takes showMembership && showBanner.
            secondDividerVisible = firstDividerVisible;
            firstDividerVisible = bannerDividerVisible;
        }
        else {
            secondDividerVisible = false;
        }
        if(rebind != 0L) {
            // The same banner holder goes to both banner bindings. Only the bottom banner's root
            // visibility follows showBanner.
            this.discountBanner.setItem(banner);
            ViewBindingsKt.setVisibleOrGone(this.bottomBanner.getRoot(), showBanner);
            this.bottomBanner.setItem(banner);
            ViewBindingsKt.setVisibleOrGone(this.membershipLayout, showMembership);
            ViewBindingsKt.setVisibleOrGone(this.discountLayout, showDiscount);
            this.membershipBanner.setFlowModel(discountItem);
            ViewBindingsKt.setVisibleOrGone(this.firstDivider, firstDividerVisible);
            ViewBindingsKt.setVisibleOrGone(this.secondDivider, secondDividerVisible);
        }
        // Only bit 8 reaches this step, so a new item alone does not add the spacing decoration
        // again.
        if((flags & 8L) != 0L) {
            RecyclerView recyclerView = this.recyclerView;
            ViewBindingsKt.addGridSpacingDecoration(recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_10), this.recyclerView.getResources().getDimension(R.dimen.zero_space));
        }
        // The children run after their variables are set above, so they bind the new banner and
        // discount row in the same pass.
        executeBindingsOn(this.membershipBanner);
        executeBindingsOn(this.discountBanner);
        executeBindingsOn(this.bottomBanner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under its lock; the children are queried
            // outside it.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(this.membershipBanner.hasPendingBindings()) {
            return true;
        }
        if(this.discountBanner.hasPendingBindings()) {
            return true;
        }
        if(this.bottomBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets bit 8 and invalidates each child too, so a full rebind covers the whole tree.
            this.dirtyFlags = 8L;
        }
        this.membershipBanner.invalidateAll();
        this.discountBanner.invalidateAll();
        this.bottomBanner.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 goes to onBannerChange (bit 1). Local id 1 with field id 0 sets bit 2. Other
        // local ids return false.
        if(localFieldId != 0) {
            if(localFieldId == 1) {
                LayoutMembershipBannerBinding changedBanner = (LayoutMembershipBannerBinding)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        LayoutMembershipBannerBinding changedBanner = (LayoutMembershipBannerBinding)object;
        return this.onBannerChange(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 0x73 is accepted, with the value cast to ProductDiscountContainerItemViewModel.
        if (0x73 == variableId) {
            setItem((ProductDiscountContainerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
