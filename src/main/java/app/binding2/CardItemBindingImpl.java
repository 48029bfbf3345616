/*
 * Binds a RelatedProductItem to a card with two icons, a clickable container, a RecyclerView, a
 * title and a tooltip. Dirty bits: 0x1 when the item's selected ObservableBoolean fires, 0x2 from
 * setItem, and 0x4 for the one-time setup queued by invalidateAll. Three reusable Function0
 * actions point at the current item: the start icon toggles selection, the end icon clears it, and
 * the container requests the product list. A selection change comes back through onFieldChange and
 * updates only the tooltip's visibility.
 */
package app.binding2;

import kotlin.Unit;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import app.util3.ObservableExtensionsKt;
import app.cart.related.RelatedProductItem;
import textutils.TextBindingAdapter;
import app.dispatch7.TextViewExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CardItemBindingImpl extends ListItemBinding3 {

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the eight views of the inflated tree into an array, and the next
        // constructor reads them by fixed index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[7], (LinearLayoutCompat) bindings[4], (RecyclerView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6]);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tooltipContainer = (ConstraintLayout) bindings[5];
        this.tooltipContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Queues the first pass; its 0x4 bit passes every mask in executeBindings, so listeners,
        // text, visibility and the one-time RecyclerView setup all run.
        invalidateAll();
    }

    /**
     * Starts with every bit set but is overwritten with 0x4 by invalidateAll during construction;
     * after that it is only read or changed inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout tooltipContainer;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops pending 0x1 or 0x2 bits; 0x4 alone still
                // rebinds everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItemChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setItem(RelatedProductItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 115 is the binding id for the item variable, the same id setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        switch (fieldId) {
            // fieldId 0: the observable as a whole changed
            case 0: {
                synchronized(this) {
                    // Marks only the checked bit, so the next pass rebinds just the tooltip
                    // visibility.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under one lock, so bits set while binding runs are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemKey = null;
        boolean itemShowIcon = false;
        ObservableBoolean itemChecked = null;
        boolean itemCheckedGet = false;
        final RelatedProductItem item = this.item;
        CartAction itemClickActionAndroidxDatabindingViewDataBindingNullCheck = null;
        ShareAction itemShareActionAndroidxDatabindingViewDataBindingNullCheck = null;
        HideAction itemHideActionAndroidxDatabindingViewDataBindingNullCheck = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Item-derived values and actions are refreshed only for 0x2 or 0x4; on a checked-only
            // change (0x1) they stay at their defaults but are not applied either, because the 0x6
            // block below is skipped.
            if ((dirtyFlags & 0x6L) != 0 && item != null) {
                itemShowIcon = item.isClicked(); // showIcon = the model's one flag, isClicked
                // Each action object is created once and reused, and its item field is repointed
                // on every pass.
                itemShareActionAndroidxDatabindingViewDataBindingNullCheck = ((this.shareAction == null) ? (this.shareAction = new ShareAction()) : this.shareAction);
                itemShareActionAndroidxDatabindingViewDataBindingNullCheck.item = item;
                itemKey = item.getKey();
                itemClickActionAndroidxDatabindingViewDataBindingNullCheck = ((this.cartAction == null) ? (this.cartAction = new CartAction()) : this.cartAction);
                itemClickActionAndroidxDatabindingViewDataBindingNullCheck.item = item;
                itemHideActionAndroidxDatabindingViewDataBindingNullCheck = ((this.hideAction == null) ? (this.hideAction = new HideAction()) : this.hideAction);
                itemHideActionAndroidxDatabindingViewDataBindingNullCheck.item = item;
            }

            if (item != null) {
                itemChecked = item.getSelected();
            }

            // Re-registers local field 0 on each pass through this block; passing null, when there
            // is no item or no selected observable, drops the earlier listener.
            updateRegistration(0, itemChecked);

            if (itemChecked != null) {
                itemCheckedGet = itemChecked.get();
            }
        }

        // Example: setItem leaves flags at 0x2, so this block and the tooltip block run but the
        // 0x4 setup does not. With a null item every listener is set to null, the title to null,
        // and the start icon's visibility is bound with false.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.bindVisibility(this.iconStart, itemShowIcon);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconStart, itemShareActionAndroidxDatabindingViewDataBindingNullCheck);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconEnd, itemHideActionAndroidxDatabindingViewDataBindingNullCheck);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, itemClickActionAndroidxDatabindingViewDataBindingNullCheck);
            TextBindingAdapter.setText(this.titleView, itemKey);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingsKt.bindVisibility(this.tooltipContainer, itemCheckedGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // One-time RecyclerView setup that runs only on the 0x4 pass from invalidateAll, so it
            // is not repeated when the item changes.
            ViewBindingsKt.attachStartSnapHelper(this.recyclerView);

            float recyclerViewgetResourcesGetDimensionRecyclerViewKt_decorationOffset = this.recyclerView.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_8);

            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, kr.zalnobex.me.idus.R.dimen.default_space_16, this.recyclerView, recyclerViewgetResourcesGetDimensionRecyclerViewKt_decorationOffset);

            ViewBindingsKt.disableItemAnimator(this.recyclerView);

            TextViewExtensionsKt.setSpannableText(this.subtitleView, this.subtitleView.getResources().getString(kr.zalnobex.me.idus.R.string.ad_session_recommend_tooltip_description));
        }
    }
    /**
     * Bound to the end icon: sets selected to false, which fires local field 0 and rebinds the
     * tooltip visibility with false.
     */
    public static final class HideAction implements Function0<Unit> {
        public RelatedProductItem item;

        @Override
        public final Unit invoke() {
            this.item.getSelected().set(false);
            return null;
        }
    }
    /**
     * Bound to the container: sends a ShowProductList effect with the item's items and false
     * through the item's event notifier.
     */
    public static final class CartAction implements Function0<Unit> {
        public RelatedProductItem item;

        @Override
        public final Unit invoke() {
            RelatedProductItem item = this.item;
            item.getEventNotifier().onEntityUpdated(new CartEffect.ShowProductList(item.getItems(), false));
            return null;
        }
    }
    /**
     * Bound to the start icon: flips selected, so repeated taps alternate the tooltip visibility.
     */
    public static final class ShareAction implements Function0<Unit> {
        public RelatedProductItem item;

        @Override
        public final Unit invoke() {
            ObservableExtensionsKt.toggle(this.item.getSelected());
            return null;
        }
    }

    public ShareAction shareAction;
    public CartAction cartAction;
    public HideAction hideAction;

    /* flag mapping
        flag 0 (0x1L): item.checked
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((RelatedProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
