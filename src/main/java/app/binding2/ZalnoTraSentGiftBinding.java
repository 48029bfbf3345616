/*
 * Binds a SentGiftItem to a sent-gift row with title, subtitle and formatted count texts, a
 * clickable container, and an included product layout whose binding receives the same item.
 * setInfo stores the item, sets bit 1 and requests a rebind. executeBindings sets the texts,
 * passes the item down and attaches a throttled action that sends OpenDetail with the gift and
 * order ids. It then runs the included binding. Bit 2 means a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import zalnotra.ZalnoTraEvent;
import kr.zalnobex.me.idus.R;
import sentgift.SentGiftItem;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ZalnoTraSentGiftBinding extends ConstraintTextBinding3 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        String[] layouts = new String[]{"layout_gift_shop_sent_gift_product"};
        // The included product layout sits inside the view at slot 0 and fills slot 5. iv_arrow is
        // mapped to slot 6 without a field of its own.
        INCLUDES.setIncludes(0, layouts, new int[]{5}, new int[]{R.layout.layout_gift_shop_sent_gift_product});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_arrow, 6);
    }

    public final FourTextBinding sentGiftBinding;
    public ZalnoTraSentGiftAction sentGiftAction;
    public long dirtyFlags;

    public ZalnoTraSentGiftBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ZalnoTraSentGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the clickable container, and slots 2 to 4 are the title, subtitle and count
        // views held by the superclass.
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        dirtyFlags = -1L;
        container.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        sentGiftBinding = (FourTextBinding) bindings[5];
        if (sentGiftBinding != null) {
            setContainedBinding(sentGiftBinding);
        }

        titleView.setTag(null);
        subtitleView.setTag(null);
        countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setInfo(SentGiftItem info) {
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(115);
        requestRebind();
    }

    // Always throws a NullPointerException.
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        SentGiftItem currentInfo = info;
        long infoFlags = flags & 3L;
        ZalnoTraSentGiftBinding.ZalnoTraSentGiftAction action = null;
        String title;
        String subtitle;
        String countText;
        if (infoFlags != 0L) {
            long count;
            if (currentInfo != null) {
                count = currentInfo.count;
                action = sentGiftAction;
                if (action == null) {
                    action = new ZalnoTraSentGiftBinding.ZalnoTraSentGiftAction();
                    sentGiftAction = action;
                }

                action.item = currentInfo;
                title = currentInfo.title;
                subtitle = currentInfo.subtitle;
            } else {
                title = null;
                subtitle = null;
                count = 0L;
            }

            // The count is formatted even for a null item, using 0. For example, a count of 3
            // reaches format_count as a boxed long 3.
            String countFormat = countView.getResources().getString(R.string.format_count);
            countText = String.format(countFormat, new Object[]{count});
        } else {
            countText = null;
            title = null;
            subtitle = null;
        }

        if (infoFlags != 0L) {
            // With a null item, the container gets a null action and the included binding receives
            // null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, container, action);
            sentGiftBinding.setInfo(currentInfo);
            TextBindingAdapter.setText(titleView, title);
            TextBindingAdapter.setText(subtitleView, subtitle);
            TextBindingAdapter.setText(countView, countText);
        }

        // The included binding runs its pending work on every pass, after it has been handed the
        // item.
        executeBindingsOn(sentGiftBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included product binding also counts as pending here.
        return sentGiftBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 check, so every view is rebound, and the included
            // binding is invalidated too.
            dirtyFlags = 2L;
        }

        sentGiftBinding.invalidateAll();
        requestRebind();
    }

    public static final class ZalnoTraSentGiftAction implements Function0 {

        public SentGiftItem item;

        @Override
        public final Object invoke() {
            SentGiftItem currentItem = item;
            // item is assigned in executeBindings before this action is attached to the container.
            currentItem.eventHandler.sendEvent(new ZalnoTraEvent.SentGift.OpenDetail(currentItem.giftId, currentItem.orderId));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (115 == variableId) {
            setInfo((SentGiftItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
