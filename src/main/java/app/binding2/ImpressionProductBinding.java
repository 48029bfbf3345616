/*
 * Binds a DravaRioItem to a card layout. setItem stores the item and marks it dirty;
 * executeBindings later shows the item's count in the text view, hands the item to the
 * ImpressionBoundView for impression tracking, and installs a click action that posts an
 * impression event through the item's callback. A long of dirty bits gates this work: bit 1 means
 * the item changed and bit 2 means a full rebind. executeBindings reads and clears the bits under
 * the object lock. setVariable accepts only variable id 115.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.dravario.DravaRioItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import orderevents.OrderEvents;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ImpressionProductBinding extends TextRecyclerBinding {
    public final ImpressionBoundView impressionView;
    /**
     * Created on first bind and retargeted to each new item, so one listener object serves every
     * rebind.
     */
    public ImpressionClickAction mItemCallback;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; the constructor's invalidateAll then narrows it to 2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Maps layout ids of views found by id rather than by binding tag to slots 4, 5 and 6 of the
     * array filled by mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.cl_user_recommend, 4);
        viewIdMap.put(R.id.tv_title, 5);
        viewIdMap.put(R.id.rv_product_image, 6);
    }

    public ImpressionProductBinding(final DataBindingComponent bindingComponent, final View root) {
        // 7 is the number of slots mapBindings fills: tagged views in 0 to 3 and the viewIdMap
        // entries in 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // receives the bound views once so they can be passed on to the super constructor
    private ImpressionProductBinding(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // Slot 3 goes up as a plain View, slot 1 as the text view and slot 6 as the RecyclerView,
        // in the order the TextRecyclerBinding constructor expects.
        super(root, (View) mapBindings[3], (AppCompatTextView) mapBindings[1], bindingComponent, (RecyclerView) mapBindings[6]);
        final ConstraintLayout clUserRecommend = (ConstraintLayout) mapBindings[4];
        final AppCompatTextView tvTitle = (AppCompatTextView) mapBindings[5];
        // Clears the binding tags that mapBindings used to locate views; setRootTag then links the
        // root view to this binding.
        this.root.setTag(null);
        ((CardView) mapBindings[0]).setTag(null);
        (this.impressionView = (ImpressionBoundView) mapBindings[2]).setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, so the views are filled even before any item is set.
        this.invalidateAll();
    }

    @Override
    public final void setItem(final DravaRioItem callback) {
        this.callback = callback;
        synchronized (this) {
            // Sets the item bit under the lock that executeBindings and hasPendingBindings also
            // take, so no bit is lost between a read and a reset.
            mDirtyFlags |= 1L;
        }
        // 115 is the same id that setVariable matches.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DravaRioItem callback = this.callback;
        ImpressionClickAction clickAction = null;
        String text = null;
        // The mask 0x3 accepts either the item bit or the full-rebind bit. Right after
        // construction the flags are 2, so 2 & 3 = 2 and the views bind even with a null item.
        long dirtyFlags2 = dirtyFlags & 0x3;
        if(dirtyFlags2 != 0L) {
            // With a null item, text and clickAction stay null and those null values are passed to
            // the views below.
            if(callback != null) {
                text = callback.getCount();
                clickAction = mItemCallback;
                if(clickAction == null) {
                    clickAction = new ImpressionClickAction();
                    mItemCallback = clickAction;
                }
                // Retargets the shared action at the current item before it is installed as the
                // listener.
                clickAction.item = callback;
            }
        }

        if(dirtyFlags2 != 0) {
            // A delay of 0 is passed to the throttled listener helper.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, clickAction);
            this.impressionView.setImpressionTrackable(callback);
            TextBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 rather than OR-ing, which drops a pending item bit. Bit 2
            // still passes the 0x3 mask, so the same full bind runs.
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    /**
     * Runs on click and posts the ImpressionEvent singleton to the callback of the item that the
     * last executeBindings assigned.
     */
    public static final class ImpressionClickAction implements Function0 {

        public DravaRioItem item;

        @Override
        public final Object invoke() {
            this.item.callback.post(OrderEvents.ImpressionEvent.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this binding does not own that variable.
        if (115 == variableId) {
            setItem((DravaRioItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
