/*
 * Binds an empty-list header: a button shows the list header's observable title, and a label shows
 * an empty-state message chosen by list type. Dirty bit 1 comes from the observed title field, bit
 * 2 from setState and bit 4 from invalidateAll. A title change refreshes only the button text,
 * while bits 2 and 4 also refresh the click listener and the label. Tapping the button sends the
 * header's description as a ShowMessage event through the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType;

import app.form.state.ShippingFormViewModel;
import giftlist.GiftListEvent;
import app.gift.list2.GiftListViewModel;
import textutils.TextBindingAdapter;
import app.util3.ObservableExtensionsKt;
import app.model.ViewClickExtensionsKt;

public final class GiftListItemBinding extends ActionBarBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public GiftListItemBinding.GiftListClickAction clickAction;

    static {
        // These two views get slots 3 and 4. The root, the label and the button occupy slots 0, 1
        // and 2, for a total of 5 slots.
        viewIdMap.put(R.id.iv_logo, 3);
        viewIdMap.put(R.id.ll_banner_container, 4);
    }

    /** Binds an inflated layout_gift_empty_list (the binder mapper's entry; GiftListBinding includes it as its header). */
    public GiftListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private GiftListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the button, slot 4 the container and slot 1 the label. The logo in slot 3
        // is mapped but not kept in a field.
        this(bindingComponent, root, (AppCompatButton) bindings[2], (LinearLayoutCompat) bindings[4],
                (AppCompatTextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public GiftListItemBinding(DataBindingComponent bindingComponent, View root0, AppCompatButton button,
            LinearLayoutCompat container, AppCompatTextView label) {
        super(bindingComponent, root0, button, container, label);
    }

    @Override
    public final void setState(GiftListViewModel state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GiftListViewModel state = this.state;
        String title = null;
        Object listType = null;
        GiftListItemBinding.GiftListClickAction clickActionDirty;
        String emptyText;
        // Mask 7 covers all three input bits. A title change alone still passes this check but
        // skips the state-dependent block guarded by mask 6.
        if ((dirtyFlags & 7L) != 0L) {
            ShippingFormViewModel header;
            if (state != null) {
                header = state.getHeader();
            } else {
                header = null;
            }
            ObservableField headerTitle;
            if (header != null) {
                headerTitle = header.getTitle();
            } else {
                headerTitle = null;
            }
            boolean received = false;
            // Registers the header's title field as local field 0, which makes its changes arrive
            // in onFieldChange and set bit 1. Passing null unregisters it when there is no state
            // or header.
            updateRegistration(0, headerTitle);
            title = headerTitle != null ? (String) headerTitle.get() : null;
            long stateDirty = dirtyFlags & 6L;
            if (stateDirty != 0L) {
                if (state != null) {
                    listType = state.getListType();
                    clickActionDirty = clickAction;
                    if (clickActionDirty == null) {
                        clickActionDirty = new GiftListItemBinding.GiftListClickAction();
                        clickAction = clickActionDirty;
                    }
                    clickActionDirty.item = state;
                } else {
                    clickActionDirty = null;
                }
                // Only GiftListType.RECEIVED counts as received. With a null state, listType stays
                // null, so the label shows the gift_gived_empty text.
                if (listType == GiftListType.RECEIVED) {
                    received = true;
                }
                if (stateDirty != 0L) {
                    dirtyFlags |= received ? 16L : 8L;
                }
                // The string is resolved from the label's own resources, so it follows that view's
                // configuration.
                emptyText = label.getResources()
                        .getString(received ? R.string.gift_taked_empty : R.string.gift_gived_empty);
            } else {
                emptyText = null;
                clickActionDirty = null;
            }
        } else {
            emptyText = null;
            clickActionDirty = null;
        }
        if ((7L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(button, title);
        }
        // Mask 6 is bits 2 and 4: the click listener and the empty text depend only on the state,
        // so a title-only change leaves them unchanged.
        if ((dirtyFlags & 6L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, button, clickActionDirty);
            TextBindingAdapter.setText(label, emptyText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both mask 7 and mask 6, so the next bind refreshes the button
            // title, the click listener and the label.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header title registered in executeBindings, is observed, and
        // only a fieldId of 0 marks it dirty.
        if (localFieldId == 0) {
            ObservableField headerTitle = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    public static final class GiftListClickAction implements Function0 {
        public GiftListViewModel item;

        @Override
        public final Object invoke() {
            GiftListViewModel state = item;
            // getStringOrEmpty keeps the message non-null when the description has no value. Like
            // the other click actions, this reads item without a null check and relies on
            // executeBindings having assigned a non-null state.
            state.sendEvent(new GiftListEvent.ShowMessage(ObservableExtensionsKt.getStringOrEmpty(state.getHeader().getDescription())));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setState((GiftListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
