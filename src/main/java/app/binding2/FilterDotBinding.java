/*
 * Binds a QuickFilterBarEntity to a filter dot row. Its only binding is a click on the root
 * layout, which sends FilterEvent.Click to the entity's item. setItem sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings attaches the listener whenever either bit is set, and
 * passes null when there is no entity. The dot image is found by id but never bound, and the
 * single ClickAction is reused across binds.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import app.model.ViewClickExtensionsKt;
import filter.state.FilterEvent;
import kr.zalnobex.me.idus.R;
import app.quickfilter.QuickFilterBarEntity;

public final class FilterDotBinding extends StateItemBinding2 {
    public static final class ClickAction implements Function0 {
        /**
         * Assigned in executeBindings before the listener is attached. invoke calls getItem at
         * click time.
         */
        public QuickFilterBarEntity entity;

        @Override
        public final Object invoke() {
            this.entity.getItem().onEntityUpdated(FilterEvent.Click.INSTANCE);
            return null;
        }
    }
    public long dirtyFlags;
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    public ClickAction clickAction;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The dot image goes in slot 1, after the root in slot 0.
        sparseIntArray.put(R.id.iv_filter_dot, 1);
        viewsWithIds = sparseIntArray;
    }

    public FilterDotBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 2, null, FilterDotBinding.viewsWithIds));
    }

    private FilterDotBinding(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0);
        AppCompatImageView filterDot = (AppCompatImageView)views[1];
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)views[0];
        ((ConstraintLayout)this.rootLayout).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(QuickFilterBarEntity quickFilterBarEntity) {
        this.item = quickFilterBarEntity;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        ClickAction action;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuickFilterBarEntity quickFilterBarEntity = this.item;
        long changed = flags & 3L;
        // Example: after invalidateAll with no entity, changed is 2, so the root is given a null
        // action.
        if(changed == 0L || quickFilterBarEntity == null) {
            action = null;
        }
        else {
            ClickAction currentAction = this.clickAction;
            if(currentAction == null) {
                currentAction = new ClickAction();
                this.clickAction = currentAction;
            }
            currentAction.entity = quickFilterBarEntity;
            action = currentAction;
        }
        if(changed != 0L) {
            // This is the only view write, so the dot image keeps whatever the layout gives it.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, action);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 0x73 is accepted, with the value cast to QuickFilterBarEntity.
        if (0x73 == variableId) {
            setItem((QuickFilterBarEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
