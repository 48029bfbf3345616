/*
 * Makes a whole see-more row clickable for a SeeMoreItemViewModel. The constructor resolves the
 * icon and text by view id through the static table, then invalidateAll schedules the first
 * binding. executeBindings attaches a throttled click handler to the root whenever a view model
 * change or a full invalidation is pending. A tap sends an InactiveRecommendAll cart effect, built
 * from the item's label and subtitle, to the item's event notifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pritanix.SeeMoreItemViewModel;
import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class SeeMoreBinding extends OrderViewModelBinding {

    /**
     * Maps iv_see_more and tv_see_more to slots 1 and 2 so that mapBindings finds these views by
     * id; the static initializer fills it.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public SeeMoreAction action;

    // view
    public final ConstraintLayout rootLayout;

    public SeeMoreBinding(final DataBindingComponent component, final View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the root layout, and 1 and 2 are the icon and text found through
        // sViewsWithIds.
        final Object[] objects = ViewDataBinding.mapBindings(component, view, 3, null, SeeMoreBinding.sViewsWithIds);
        final AppCompatImageView seeMoreIcon = (AppCompatImageView) objects[1];
        final AppCompatTextView seeMoreText = (AppCompatTextView) objects[2];
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final SeeMoreItemViewModel viewModel = super.viewModel;
        long changed = dirtyFlags & 3L;

        // setup listener
        SeeMoreAction handler = null;
        // A null view model leaves handler null, and that null is still passed to the root.
        if (changed != 0L && viewModel != null) {
            handler = action;
            if (handler == null) {
                handler = new SeeMoreAction();
                action = handler;
            }
            handler.item = viewModel;
        }
        if (changed != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rootLayout, handler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags and drops a pending 0x1 bit; 0x2 alone still passes the 3L
            // mask, so the rebind covers it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(final SeeMoreItemViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_see_more, 1);
        SeeMoreBinding.sViewsWithIds.put(R.id.tv_see_more, 2);
    }

    // handler
    public static final class SeeMoreAction implements Function0 {
        public SeeMoreItemViewModel item;

        @Override
        public Object invoke() {
            // The label and subtitle are read at tap time, so they reflect the item as it is then.
            item.getEventNotifier().onEntityUpdated(new CartEffect.InactiveRecommendAll(item.getLabel(), item.getSubtitle()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((SeeMoreItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
