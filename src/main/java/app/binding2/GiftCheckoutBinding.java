/*
 * Binds a gift-checkout section to one ObservableStateHolder item: a yes/no radio pair, a notice
 * text, a clickable text view and two included input-field layouts. The item's visible
 * ObservableBoolean is the shared state. The yes radio shows it, the no radio shows its inverse,
 * and two inverse listeners write either radio's state back into it. A change reaches
 * onFieldChange, marks bit 0x1 and triggers a rebind. That pass swaps the notice string and shows
 * or hides the second field and the text view. The includes are invalidated, given the lifecycle
 * owner and executed along with this binding.
 */
package app.binding2;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.presentation.state2.ObservableStateHolder;
import textutils.TextBindingAdapter;
import giftcheckout.GiftCheckoutEvent;
import giftcheckout.GiftCheckoutInput;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class GiftCheckoutBinding extends SelectionBinding {

    /**
     * Eight slots in all. Slots 5 and 6 both inflate the same input-field layout, giving
     * includeFieldA and includeFieldB, and slot 7 is found by the cl_gift_taker id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_gift_checkout_input_field", "layout_gift_checkout_input_field"}, new int[]{5, 6}, new int[]{R.layout.layout_gift_checkout_input_field, R.layout.layout_gift_checkout_input_field});
        VIEW_IDS.put(R.id.cl_gift_taker, 7);
    }

    public final AppCompatTextView textView;
    public final AppCompatRadioButton radioNo;
    public final GiftCheckoutInputFieldBinding includeFieldB;
    public final AppCompatRadioButton radioYes;
    public final AppCompatTextView noticeText;
    public final GiftCheckoutInputFieldBinding includeFieldA;
    public final CheckedListener checkedListener;
    public final UncheckedListener uncheckedListener;
    public ShowNoticeAction contentCallback;
    /**
     * Bits: 0x1 means the item's visible flag changed, 0x2 a new item, 0x4 a full invalidate.
     * executeBindings adds 0x8 or 0x10 locally for the false or true branch of the flag.
     */
    public long dirtyFlags;

    public GiftCheckoutBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 8, INCLUDES, VIEW_IDS));
    }

    private GiftCheckoutBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, 1);
        this.checkedListener = new CheckedListener();
        this.uncheckedListener = new UncheckedListener();
        // invalidateAll overwrites this at the end of the constructor, so the first pass runs with
        // only 0x4. That bit still falls inside every mask that executeBindings tests.
        this.dirtyFlags = -1L;
        final ConstraintLayout clGiftTaker = (ConstraintLayout) bindings[7];
        final LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
        root.setTag(null);
        this.includeFieldA = (GiftCheckoutInputFieldBinding) bindings[5];
        if (this.includeFieldA != null) {
            setContainedBinding(this.includeFieldA);
        }
        this.includeFieldB = (GiftCheckoutInputFieldBinding) bindings[6];
        if (this.includeFieldB != null) {
            setContainedBinding(this.includeFieldB);
        }
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        this.radioYes = (AppCompatRadioButton) bindings[2];
        this.radioYes.setTag(null);
        this.radioNo = (AppCompatRadioButton) bindings[3];
        this.radioNo.setTag(null);
        this.noticeText = (AppCompatTextView) bindings[4];
        this.noticeText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeFieldA.setLifecycleOwner(lifecycleOwner);
        this.includeFieldB.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(final ObservableStateHolder item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 makes the next pass reread and re-register the visible flag and push new
            // inputs to both fields. 115 is the BR id that setVariable matches.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        ObservableStateHolder observableStateHolder = null;
        boolean b2 = false;
        String noticeTxt = null;
        ShowNoticeAction contentCallback = null;
        GiftCheckoutInput primaryState = null;
        GiftCheckoutInput secondaryState = null;
        boolean b3 = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        observableStateHolder = this.item;
        // A null item or null flag leaves b2 false, so the contact notice is chosen and the second
        // field and text view are shown.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ObservableBoolean visible;
            if (observableStateHolder != null) {
                visible = observableStateHolder.getVisible();
            }
            else {
                visible = null;
            }
            this.updateRegistration(0, visible);
            if (visible != null) {
                b2 = visible.get();
            }
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (b2) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
            if (b2) {
                noticeTxt = this.noticeText.getResources().getString(R.string.gift_checkout_kakao_notice);
            }
            else {
                noticeTxt = this.noticeText.getResources().getString(R.string.gift_checkout_contact_notice);
            }
            b3 = !b2;
            // Inputs and the click action are rebuilt only for a new item or an invalidate, not
            // for a flag change alone. With a null item, both inputs and the action are passed on
            // as null.
            if ((dirtyFlags & 0x6L) != 0x0L && observableStateHolder != null) {
                primaryState = observableStateHolder.getPrimaryState();
                contentCallback = this.contentCallback;
                // The action object is created once and reused across rebinds; only its model is
                // updated.
                if (contentCallback == null) {
                    contentCallback = new ShowNoticeAction();
                    this.contentCallback = contentCallback;
                }
                contentCallback.model = observableStateHolder;
                secondaryState = observableStateHolder.getSecondaryState();
            }
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.includeFieldA.setInput(primaryState);
            this.includeFieldB.setInput(secondaryState);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, contentCallback);
        }
        // Setup done only on invalidate: it marks the second include as the second field and
        // attaches the inverse listeners that keep both radios and the flag in sync.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.includeFieldB.setIsSecondField(true);
            CompoundButtonBindingAdapter.setListeners(this.radioYes, null, this.checkedListener);
            CompoundButtonBindingAdapter.setListeners(this.radioNo, null, this.uncheckedListener);
        }
        // Example: the user checks the no radio, so UncheckedListener sets visible to false and
        // onChangeItemVisible marks 0x1. This pass then gets b2 false and b3 true: yes is
        // unchecked and not bold, no is checked and bold, the second field and text view are
        // shown, and the contact notice is set.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.includeFieldB.getRoot(), b3);
            ViewBindingsKt.bindVisibility(this.textView, b3);
            CompoundButtonBindingAdapter.setChecked(this.radioYes, b2);
            ViewBindingsKt.setBoldText(this.radioYes, b2, null);
            CompoundButtonBindingAdapter.setChecked(this.radioNo, b3);
            ViewBindingsKt.setBoldText(this.radioNo, b3, null);
            TextBindingAdapter.setText(this.noticeText, noticeTxt);
        }
        // The includes run last, so they see the inputs set above in this same pass.
        executeBindingsOn(this.includeFieldA);
        executeBindingsOn(this.includeFieldB);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The binding also reports pending work while either include still has some.
        return this.includeFieldA.hasPendingBindings() || this.includeFieldB.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so they rebind fully when this binding executes them.
        this.includeFieldA.invalidateAll();
        this.includeFieldB.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeItemVisible((ObservableBoolean) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeItemVisible(final ObservableBoolean observableBoolean, final int n) {
        // Only property id 0 marks the binding dirty. Any other id is ignored and false is
        // returned.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The text view's click action. invoke sends ShowNotice through the callback of whichever item
     * executeBindings last stored in model.
     */
    public static final class ShowNoticeAction implements Function0 {
        public ObservableStateHolder model;

        @Override
        public final Object invoke() {
            this.model.getCallback().sendEvent(GiftCheckoutEvent.ShowNotice.INSTANCE);
            return null;
        }
    }

    /**
     * Inverse listener for the yes radio. It writes the radio's checked state into visible and
     * does nothing when the item or flag is null.
     */
    public final class CheckedListener implements androidx.databinding.InverseBindingListener {

        @Override
        public final void onChange() {
            final boolean checked = GiftCheckoutBinding.this.radioYes.isChecked();
            final ObservableStateHolder item = GiftCheckoutBinding.this.item;
            if (item != null) {
                final ObservableBoolean visible = item.getVisible();
                if (visible != null) {
                    visible.set(checked);
                }
            }
        }
    }

    /**
     * Inverse listener for the no radio. It writes the negated state, so checking no sets visible
     * to false.
     */
    public final class UncheckedListener implements androidx.databinding.InverseBindingListener {

        @Override
        public final void onChange() {
            final boolean checked = GiftCheckoutBinding.this.radioNo.isChecked();
            final ObservableStateHolder item = GiftCheckoutBinding.this.item;
            if (item != null) {
                final ObservableBoolean visible = item.getVisible();
                if (visible != null) {
                    visible.set(!checked);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted id. The value must be an ObservableStateHolder or null, or the
        // cast throws.
        if (115 == variableId) {
            setItem((ObservableStateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
