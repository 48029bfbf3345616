/*
 * Binds a show-more row. Tapping its root layout sends the event feed's see-all button event to
 * the model's event notifier. setModel sets bit 1 and invalidateAll sets bit 2. executeBindings
 * then attaches a reused click action that points at the current model, or a null action when
 * there is no model. The image and text children are mapped but not bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eventfeed.EventFeedEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.feed.event.FeedEventShowMoreItem;
import app.model.ViewClickExtensionsKt;

public final class ShowMoreBinding extends ItemModelBinding {
    /**
     * The same view as bindings[0], the row root, which carries the click listener.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Created on the first pass that has a model, then reused.
     */
    public ShowMoreClickAction clickHandler;

    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;
    static {
        // The icon and label take slots 1 and 2 of the three-slot array but are not kept in
        // fields.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.iv_show_more, 1);
        sparseIntArray.put(R.id.tv_show_more, 2);
    }

    public ShowMoreBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once, before the superclass is constructed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_ID_MAP));
    }

    private ShowMoreBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(FeedEventShowMoreItem itemModel) {
        // The model is stored before the dirty bit is set, so the scheduled pass sees it.
        this.model = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        ShowMoreClickAction clickAction;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedEventShowMoreItem itemModel = this.model;
        // Example: setModel on a clean binding gives flags 1, and 1 & 3 is 1, so the listener is
        // rebuilt for the new model. If the model is null instead, the action passed is null.
        long changed = flags & 3;
        if (changed != 0 && itemModel != null) {
            ShowMoreClickAction showMoreClickAction = this.clickHandler;
            if (showMoreClickAction == null) {
                showMoreClickAction = new ShowMoreClickAction();
                this.clickHandler = showMoreClickAction;
            }
            // Because the reused action's model is replaced, an already attached listener reports
            // for the latest model.
            showMoreClickAction.model = itemModel;
            clickAction = showMoreClickAction;
        } else {
            clickAction = null;
        }

        if (changed != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickAction);
        }
    }

    public static final class ShowMoreClickAction implements Function0 {
        public FeedEventShowMoreItem model;

        @Override
        public final Object invoke() {
            // The event is a shared singleton, so every tap sends the same object; only the
            // notifier comes from the model.
            this.model.getEventNotifier().onEntityUpdated(EventFeedEvent.EventFeedSeeAllEvent.EventFeedSeeAllButtonEvent.INSTANCE);
            return null;
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned instead of ORed, since bit 2 alone already rebinds everything.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 goes to setModel; other ids return false.
        if (115 == variableId) {
            setModel((FeedEventShowMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
