/*
 * Binds a GiftCardListItemData to a gift card row made of three texts, an included theme item
 * layout and a click on the whole row. setItem marks bit 1 and requests a rebind. executeBindings
 * copies the item's texts and theme item into the views and points the cached click handler at the
 * item. On click, the handler publishes a selection event through the item's listener. No
 * observable is registered, so only setItem or invalidateAll start a pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType;

import app.event3.EntityEventListener;
import giftcard.GiftCardListItemData;
import giftcard.GiftCardThemeItem;
import giftcardlist.GiftCardActions;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;

public final class GiftCardListItemBinding extends ThreeTextBinding {
    /**
     * Seven slots come from the layout. The theme item layout is included into slot 0, the row
     * root, at slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Slots 5 and 6 are views found only by id.
     */
    public static final SparseIntArray VIEW_IDS;
    public GiftCardListItemBinding.GiftCardClickHandler clickHandler;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate. The constructor's invalidateAll replaces
     * this all-set start value with 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat layoutContents;
    public final HeaderBinding2 themeItemBinding;

    static {
        String[] layouts = {"layout_gift_card_list_theme_item"};
        INCLUDES.setIncludes(0, layouts, new int[]{4}, new int[]{kr.zalnobex.me.idus.R.layout.layout_gift_card_list_theme_item});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.layout_contents, 5);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.iv_arrow, 6);
    }

    public GiftCardListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private GiftCardListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]);
        AppCompatImageView arrowView = (AppCompatImageView) bindings[6];
        ConstraintLayout contentsLayout = (ConstraintLayout) bindings[5];
        this.layoutContents = (LinearLayoutCompat) bindings[0];
        this.layoutContents.setTag(null);
        // Links the included theme binding to this one as its container.
        this.themeItemBinding = (HeaderBinding2) bindings[4];
        if (this.themeItemBinding != null) {
            setContainedBinding(this.themeItemBinding);
        }

        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItem(GiftCardListItemData item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GiftCardListItemData item = this.item;
        // Mask 3 means a new item or a full invalidate, and either one rebinds every view.
        long itemDirty = dirtyFlags & 3L;
        GiftCardThemeItem themeItem;
        String thirdValue;
        GiftCardListItemBinding.GiftCardClickHandler clickHandler;
        String secondValue;
        String firstValue;
        // With a null item, all texts, the theme item and the click handler fall back to null.
        if (itemDirty != 0L && item != null) {
            themeItem = item.themeItem;
            thirdValue = item.thirdText;
            clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new GiftCardListItemBinding.GiftCardClickHandler();
                this.clickHandler = clickHandler;
            }

            // The handler reads the item's listener, list type and id only at click time.
            clickHandler.giftCardItem = item;
            secondValue = item.secondText;
            firstValue = item.firstText;
        } else {
            themeItem = null;
            firstValue = null;
            thirdValue = null;
            clickHandler = null;
            secondValue = null;
        }

        if (itemDirty != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.layoutContents, clickHandler);
            this.themeItemBinding.setViewModel(themeItem);
            TextBindingAdapter.setText(this.firstText, firstValue);
            TextBindingAdapter.setText(this.secondText, secondValue);
            TextBindingAdapter.setText(this.thirdText, thirdValue);
        }

        // Runs the included theme binding in the same pass, after its view model was set above.
        executeBindingsOn(this.themeItemBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // There is pending work if this binding or the theme binding still has work.
        if (this.themeItemBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough because mask 3 includes it.
            this.mDirtyFlags = 2L;
        }

        this.themeItemBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is ever attributed to a local field.
        return false;
    }

    // Publishes a selection event for the clicked gift card.
    public static final class GiftCardClickHandler implements Function0 {
        /**
         * Set during executeBindings before the listener is attached.
         */
        public GiftCardListItemData giftCardItem;

        @Override
        public final Object invoke() {
            GiftCardListItemData item = this.giftCardItem;
            EntityEventListener eventListener = item.eventListener;
            GiftCardListType listType = item.listType;
            String id = item.id;
            // The event carries the item's id and list type and goes to the item's onEntityAdded
            // listener.
            eventListener.onEntityAdded(new GiftCardActions.GiftCardSelectEvent(id, listType));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the item variable id, the same one setItem notifies.
        if (115 == variableId) {
            setItem((GiftCardListItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
