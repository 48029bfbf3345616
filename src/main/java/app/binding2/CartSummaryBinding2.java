/*
 * Binds a PriceBadgesItem onto a cart price summary layout that holds two
 * layout_cart_discount_info includes and one layout_cart_delivery_info include. The public
 * constructor maps the 15-slot view tree, and the private one hands the slots to the superclass
 * and registers the included bindings as children. setItem or setVariable marks the item dirty and
 * requests a rebind. executeBindings then reads the item once, pushes prices and price info into
 * the three includes, sets texts and visibilities on its own views, and runs the includes last.
 * invalidateAll, hasPendingBindings and setLifecycleOwner fan out to the same three includes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.product.price.PriceBadgesItem;
import price.DiscountPriceState;
import common.text.LabeledText;
import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;

import kr.zalnobex.me.idus.R;

public final class CartSummaryBinding2 extends DetailItemBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits of pending work: 0x8 item set, 0x10 full invalidate, 0x1 to 0x4 the observable local
     * fields. The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    public long mDirtyFlags = -1;
    public final AppCompatTextView mboundView1;
    public final AppCompatTextView mboundView10;
    public final AppCompatTextView mboundView6;

    public CartSummaryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into a 15-element array, placing include bindings by INCLUDES
        // and id-bearing views by VIEWS_WITH_IDS.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private CartSummaryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9 and 10 hold the two discount-info include bindings and slot 11 the delivery-info
        // include, matching the indices registered in INCLUDES.
        super(bindingComponent, root, (ConstraintLayout) bindings[6], (View) bindings[13], (ProductCardBase) bindings[9], (ProductCardBase) bindings[10], (ToolbarBinding7) bindings[11], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8]);
        this.rootView.setTag(null);
        // Each include is registered as contained only when mapBindings filled its slot, so that
        // its lifecycle and changes are tied to this binding.
        if (startSection != null) {
            setContainedBinding(startSection);
        }
        if (endSection != null) {
            setContainedBinding(endSection);
        }
        if (headerSection != null) {
            setContainedBinding(headerSection);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AppCompatTextView) bindings[4];
        this.mboundView10.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[7];
        this.mboundView6.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        // setRootTag attaches this binding to the root view; invalidateAll then marks everything
        // dirty so the first pass binds the whole item.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Unlike the constructor, there is no null check here, so all three includes must be
        // present when a lifecycle owner is set.
        startSection.setLifecycleOwner(lifecycleOwner);
        endSection.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(PriceBadgesItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x8 makes both 0x18 checks in executeBindings pass on the next run. Id 115 is
            // the same id that setVariable routes to this method.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    /**
     * Handles local field 0. It records a change only when the observable reports field id 0, and
     * returns whether the change was taken.
     */
    public final boolean onChangeDiscount(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as onChangeDiscount for local field 1, using bit 0x2.
     */
    public final boolean onChangeTotal(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PriceBadgesItem item = this.item;
        String itemSubtitle = null;
        String itemTitle = null;
        String itemDiscountLabel = null;
        String itemPriceLabel = null;
        String itemPriceLabelUnderLine = null;
        DiscountPriceState itemPrimaryPrice = null;
        DiscountPriceState itemSecondaryPrice = null;
        LabeledText itemPriceInfo = null;
        boolean itemTitleIsNotEmpty = false;
        boolean itemDiscountLabelIsNotEmpty = false;
        boolean itemPriceLabelIsNotEmpty = false;

        // 0x18 is item set (0x8) or invalidated (0x10). After setItem alone, dirtyFlags is 0x8 and
        // 0x8 & 0x18 = 0x8, so this runs while the 0x10 block below is skipped. After the
        // constructor's invalidateAll, both run.
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null item every value stays null, so the texts are cleared and the three
            // emptiness flags come out false.
            if (item != null) {
                itemPriceInfo = item.getPriceInfo();
                itemPriceLabelUnderLine = item.getOriginalPriceLabel();
                itemTitle = item.getTitle();
                itemPrimaryPrice = item.getPrimaryPrice();
                itemSecondaryPrice = item.getSecondaryPrice();
                itemSubtitle = item.getSubtitle();
                itemDiscountLabel = item.getDiscountLabel();
                itemPriceLabel = item.getPriceLabel();
            }

            // Emptiness is judged by length, so a null title and an empty title both give false.
            // This one flag drives both mboundView1 and titleText.
            itemTitleIsNotEmpty = (itemTitle == null ? 0 : itemTitle.length()) > 0;
            itemDiscountLabelIsNotEmpty = (itemDiscountLabel == null ? 0 : itemDiscountLabel.length()) > 0;
            itemPriceLabelIsNotEmpty = (itemPriceLabel == null ? 0 : itemPriceLabel.length()) > 0;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.startSection.setItem(itemPrimaryPrice);
            this.endSection.setItem(itemSecondaryPrice);
            this.headerSection.setItem(itemPriceInfo);
            // mboundView1 and mboundView10 only get visibility here, from the title and the
            // discount label respectively; neither receives text.
            ViewBindingsKt.bindVisibility(this.mboundView1, itemTitleIsNotEmpty);
            ViewBindingsKt.bindVisibility(this.mboundView10, itemDiscountLabelIsNotEmpty);
            TextBindingAdapter.setText(this.mboundView6, itemPriceLabel);
            ViewBindingsKt.bindVisibility(this.mboundView6, itemPriceLabelIsNotEmpty);
            // As bound: titleText shows the title, subtitleText the discount label, priceText the
            // subtitle and countText the original price label.
            TextBindingAdapter.setText(this.titleText, itemTitle);
            ViewBindingsKt.bindVisibility(this.titleText, itemTitleIsNotEmpty);
            TextBindingAdapter.setText(this.subtitleText, itemDiscountLabel);
            ViewBindingsKt.bindVisibility(this.subtitleText, itemDiscountLabelIsNotEmpty);
            TextBindingAdapter.setText(this.priceText, itemSubtitle);
            TextBindingAdapter.setText(this.countText, itemPriceLabelUnderLine);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // forces a null check on the delivery info binding
            this.headerSection.getClass();
        }
        // Includes run last, so they bind the values just passed to them through setItem above.
        executeBindingsOn(this.startSection);
        executeBindingsOn(this.endSection);
        executeBindingsOn(this.headerSection);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit, checked under the lock, or if any of the
        // three includes reports pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (startSection.hasPendingBindings()) {
            return true;
        }
        if (endSection.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier item bits are replaced by 0x10, which still
            // satisfies the 0x18 mask.
            mDirtyFlags = 0x10L;
        }
        startSection.invalidateAll();
        endSection.invalidateAll();
        headerSection.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 map to bits 0x1, 0x2 and 0x4. Any other id, or a non-zero
        // fieldId, reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDiscount(fieldId);
            case 1 :
                return onChangeTotal(fieldId);
            case 2 :
                // second discount info include
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    static {
        // Sized for the same 15 slots as mapBindings. Includes are registered against their
        // parent's slot: slot 0 holds the discount-info includes at 9 and 10, and slot 6 holds the
        // delivery-info include at 11.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        String[] includeName5 = {"layout_cart_discount_info", "layout_cart_discount_info"};
        int[] includeId5 = {9, 10};
        int[] includeLayoutId5 = {R.layout.layout_cart_discount_info, R.layout.layout_cart_discount_info};
        INCLUDES.setIncludes(0, includeName5, includeId5, includeLayoutId5);
        String[] includeName11 = {"layout_cart_delivery_info"};
        int[] includeId11 = {11};
        int[] includeLayoutId11 = {R.layout.layout_cart_delivery_info};
        INCLUDES.setIncludes(6, includeName11, includeId11, includeLayoutId11);
        // Views located by resource id go into slots 12 to 14; slot 13, the divider, is passed to
        // the superclass.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_product_price_title, 12);
        VIEWS_WITH_IDS.put(R.id.divider, 13);
        VIEWS_WITH_IDS.put(R.id.tv_total_title, 14);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (115 == variableId) {
            setItem((PriceBadgesItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
