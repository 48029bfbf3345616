/*
 * Binds a recommended product row built from two included layouts under a root linear layout: a
 * text-select binding in slot 1 and a tag-flow binding in slot 2. setItem stores a ProductItem2,
 * sets bit 2 and requests a rebind. executeBindings then gives the item and its showroom item to
 * the first include, and the product info and visibility to the second. It also sets the root's
 * badge count and click handler, and finally runs both includes' own bindings. invalidateAll and
 * setLifecycleOwner are forwarded to both includes, so they keep pace with this binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import app.home.action.HomeAction;
import kr.zalnobex.me.idus.R;
import app.profile.ProfileSummary;
import jt0.BaseItem;
import showroom.ProductItem2;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class HomeRecommendBinding extends NestedTextBinding {

    /**
     * Three slots with includes. The static block below places the two included layouts in slots 1
     * and 2 of the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            3);

    /**
     * Bits: 1 change reported for the first include, 2 item set, 4 full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 4.
     */
    public long mDirtyFlags = -1L;

    public final TagFlowBinding mboundView2;

    public final LinearLayoutCompat mboundView0;

    /**
     * Reused click handler; each bind repoints its item instead of creating a new listener.
     */
    public HomeRecommendBinding.RecommendClickHandler itemHandler;

    public HomeRecommendBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, null));
    }

    private HomeRecommendBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (TextSelectBinding) bindings[1]);
        // Linking each include as a contained binding makes its rebind requests go through this
        // binding, which runs it in its own pass.
        if (textBinding != null) {
            setContainedBinding(textBinding);
        }
        mboundView0 = (LinearLayoutCompat) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TagFlowBinding) bindings[2];
        if (mboundView2 != null) {
            setContainedBinding(mboundView2);
        }
        setRootTag(view);
        invalidateAll();
    }

    static {
        String[] includeLayouts = new String[]{"layout_home_recommend_product_item",
                "layout_product_item_price_info"};
        // Both includes sit in the root at index 0; their layout names, slots 1 and 2, and layout
        // ids are listed in the same order.
        sIncludes.setIncludes(0, includeLayouts, new int[]{1, 2}, new int[]{R.layout.layout_home_recommend_product_item, R.layout.layout_product_item_price_info});
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // The includes are invalidated too, so a full rebind also refills every included view.
        textBinding.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {

            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because executeBindings runs them as part of this
        // pass.
        if (textBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 corresponds to the first include; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTextBinding((TextSelectBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextBinding(TextSelectBinding TextBinding,
                                        int fieldId) {
        // Field id 0 sets bit 1. That bit is outside mask 6, so it redoes none of this binding's
        // own assignments, but it keeps a pass pending.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings need the same owner, as in the other bindings with includes.
        super.setLifecycleOwner(lifecycleOwner);
        textBinding.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ProductItem2 headerLocale = item;

        int disabledBadges;
        ProfileSummary priceInfo;
        BaseItem showroomItem;
        boolean visible;
        HomeRecommendBinding.RecommendClickHandler itemHandlerPlainMoneyEqualsValue;
        // Bits 2 and 4: item set or full invalidation.
        long l = (dirtyFlags & 6L);
        // Example: a null item with bit 2 set gives badge count 0, null info, false visibility and
        // a null handler. The block below then hides the price info and clears the root's click
        // listener.
        if (l != 0 && headerLocale != null) {
            disabledBadges = headerLocale.getColumnCount();
            priceInfo = headerLocale.getProductInfo();
            showroomItem = headerLocale.getShowroomItem();
            visible = headerLocale.getVisible();
            itemHandlerPlainMoneyEqualsValue = itemHandler;
            if (itemHandlerPlainMoneyEqualsValue == null) {
                itemHandlerPlainMoneyEqualsValue = new RecommendClickHandler();
                itemHandler = itemHandlerPlainMoneyEqualsValue;
            }
            itemHandlerPlainMoneyEqualsValue.item = headerLocale;
        } else {
            disabledBadges = 0;
            priceInfo = null;
            visible = false;
            showroomItem = null;
            itemHandlerPlainMoneyEqualsValue = null;
        }
        if (l != 0) {
            // The includes' variables are set before executeBindingsOn below, so they are bound in
            // this same pass.
            textBinding.setItem(headerLocale);
            textBinding.setSection(showroomItem);

            ViewBindingsKt.disableBadges(mboundView0, disabledBadges);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, mboundView0, itemHandlerPlainMoneyEqualsValue);
            mboundView2.setHeader(priceInfo);
            ViewBindingsKt.bindVisibility(mboundView2.getRoot(), visible);
        }
        // Runs each include's pending bindings on every pass, even when this binding's own bits
        // were clear.
        executeBindingsOn(textBinding);
        executeBindingsOn(mboundView2);

    }

    @Override
    public final void setItem(ProductItem2 item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Root click callback. It builds a ProductFilterAction from the showroom item's product uuid
     * and badge, and from the item's product id, visible flag, row index, section id and title
     * colour. The action goes to the item's event logger.
     */
    public static final class RecommendClickHandler implements Function0 {
        public ProductItem2 item;

        @Override
        public final Object invoke() {
            ProductItem2 item = this.item;

            item.getEventLogger().onEntityUpdated(new HomeAction.ProductFilterAction(item.getShowroomItem().getProductUuid(), item.getProductId(), item.getVisible(), item.getRowIndex(), item.getSectionId(), item.getTitleColor(), item.getShowroomItem().getBadge()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
