/*
 * Binds a feed item to a row and three text views by attaching four throttled click handlers, each
 * sending one command (stop, start, pause or resume) to the item's onEntityUpdated. setItem
 * records bit 1 and schedules a rebind, and invalidateAll records bit 2. executeBindings takes and
 * clears the flags under the lock, reuses or creates the four handler objects, points them at the
 * current item and attaches them. The handlers are cached in fields and repointed at each new
 * item, not recreated.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.event3.BaseEventViewModel;
import app.log.FeedItem;
import app.model.ViewClickExtensionsKt;
import commands.Command;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class DashboardBinding extends ThreeTextRowBinding {
    /**
     * Maps iv_dash to slot 5 of the six-slot array that mapBindings fills; slots 1 to 4 come from
     * layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public FirstEventAction firstAction;
    public SecondEventAction secondAction;
    public ThirdEventAction thirdAction;
    public FourthEventAction fourthAction;
    public long dirtyFlags;

    public static final class FirstEventAction implements Function0 {
        /**
         * Set by executeBindings to the bound item before the handler is attached. invoke
         * dereferences it without a null check.
         */
        public FeedItem item;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            BaseEventViewModel feedItem = this.item;
            feedItem.onEntityUpdated(Command.StopCommand.INSTANCE);
            return null;
        }
    }

    public static final class SecondEventAction implements Function0 {
        public FeedItem item;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            BaseEventViewModel feedItem = this.item;
            feedItem.onEntityUpdated(Command.StartCommand.INSTANCE);
            return null;
        }
    }

    public static final class ThirdEventAction implements Function0 {
        public FeedItem item;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            BaseEventViewModel feedItem = this.item;
            feedItem.onEntityUpdated(Command.PauseCommand.INSTANCE);
            return null;
        }
    }

    public static final class FourthEventAction implements Function0 {
        public FeedItem item;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            BaseEventViewModel feedItem = this.item;
            feedItem.onEntityUpdated(Command.ResumeCommand.INSTANCE);
            return null;
        }
    }

    @Override // app.binding2.ThreeTextRowBinding
    public void setItem(FeedItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 marks the item as changed. The mask 3 in executeBindings covers this bit and
            // the invalidateAll bit 2.
            this.dirtyFlags |= 1;
        }
        // 115 is the BR id that setVariable also accepts for this item.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.n_2
    public void executeBindings() {
        FourthEventAction fourthEventAction;
        ThirdEventAction thirdEventAction;
        SecondEventAction secondEventAction;
        FirstEventAction firstEventAction;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setItem racing with this pass
            // re-marks the binding for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItem feedItem = this.mItem;
        long changedFlags = dirtyFlags & 3;
        // With a null item every handler stays null and the click listeners are set with null.
        // Example: setItem(null) gives changedFlags 1 and takes the else branch.
        if (changedFlags != 0 && feedItem != null) {
            firstEventAction = this.firstAction;
            if (firstEventAction == null) {
                firstEventAction = new FirstEventAction();
                this.firstAction = firstEventAction;
            }
            // The cached handler is reused and repointed at the current item.
            firstEventAction.item = feedItem;
            secondEventAction = this.secondAction;
            if (secondEventAction == null) {
                secondEventAction = new SecondEventAction();
                this.secondAction = secondEventAction;
            }
            secondEventAction.item = feedItem;
            thirdEventAction = this.thirdAction;
            if (thirdEventAction == null) {
                thirdEventAction = new ThirdEventAction();
                this.thirdAction = thirdEventAction;
            }
            thirdEventAction.item = feedItem;
            fourthEventAction = this.fourthAction;
            if (fourthEventAction == null) {
                fourthEventAction = new FourthEventAction();
                this.fourthAction = fourthEventAction;
            }
            fourthEventAction.item = feedItem;
        } else {
            firstEventAction = null;
            secondEventAction = null;
            thirdEventAction = null;
            fourthEventAction = null;
        }
        if (changedFlags != 0) {
            // The row gets the start handler, firstText stop, secondText resume and thirdText
            // pause, each with a delay argument of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.row, secondEventAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.firstText, firstEventAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondText, fourthEventAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.thirdText, thirdEventAction);
        }
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat row, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(bindingComponent, root, row, firstText, secondText, thirdText);
    }

    /** The binder mapper's constructor for fragment_sign_in_main: slots 1-4 are the row and its three texts. */
    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root. Slots 1 to 4 become the row and the three texts, in that order.
        this(bindingComponent, root, (LinearLayoutCompat) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.row.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Sets bit 2 and requests the first rebind, which attaches all four listeners.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_dash, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR id 115 is accepted. Any other id returns false, telling the caller the variable
        // is not part of this binding.
        if (115 == variableId) {
            setItem((FeedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
