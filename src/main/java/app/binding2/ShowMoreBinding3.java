/*
 * Binds a ShowMoreItem to a show-more row so that a click on the root layout posts
 * ListEvent.Click.ShowMore to the item's event notifier. setItem sets bit 1 and invalidateAll sets
 * bit 2. On either bit, executeBindings points one reused listener at the current item and
 * installs it on the root as a throttled click handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import listevents.ListEvent;

import showmore.ShowMoreItem;

import app.model.ViewClickExtensionsKt;

public final class ShowMoreBinding3 extends SimpleItemBinding {
    /**
     * The icon and the text have ids but no expressions. They map to indexes 1 and 2 and are not
     * kept as fields.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public ShowMoreListener mShowMoreListener;
    /**
     * Bit 1 is the item and bit 2 a full refresh. Starting at -1 marks everything dirty.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEWS_WITH_IDS.put(R.id.iv_show_more, 1);
        VIEWS_WITH_IDS.put(R.id.tv_show_more, 2);
    }
    
    public ShowMoreBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root layout at 0 and the two id-only views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS);
        AppCompatImageView showMoreIcon = (AppCompatImageView)bindings[1];
        AppCompatTextView showMoreText = (AppCompatTextView)bindings[2];
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public final void setItem(ShowMoreItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShowMoreItem item = this.item;
        ShowMoreListener ltItemShowMoreInvokeShowMoreIt = null;
        if ((dirtyFlags & 3L) != 0L) {
            
            if (item != null) {
                // The listener is created on first use and reused afterwards. A null item leaves
                // this variable null, and that null is what gets installed below.
                ltItemShowMoreInvokeShowMoreIt = (mShowMoreListener == null) ? (mShowMoreListener = new ShowMoreListener()) : mShowMoreListener;
                ltItemShowMoreInvokeShowMoreIt.value = item;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Uses a delay of 0 and attaches to the whole root, so the full row responds to
            // clicks.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, ltItemShowMoreInvokeShowMoreIt);
        }
    }

    public static final class ShowMoreListener implements Function0 {
        public ShowMoreItem value;
        @Override
        public final Object invoke() {
            // value is set by executeBindings before the listener is installed, so it holds the
            // last bound item.
            value.eventNotifier.post(ListEvent.Click.ShowMore.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setItem reports; any other id returns false.
        if (115 == variableId) {
            setItem((ShowMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
