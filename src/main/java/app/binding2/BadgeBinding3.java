/*
 * Binds a StatefulViewModel to a single ConstraintLayout: on each pass it applies the model's
 * width to the layout and attaches a click handler that calls the model's onClick. setModel marks
 * a dirty bit and requests a rebind, and executeBindings consumes the bits. No observable fields
 * are tracked, so views update only after setModel or invalidateAll.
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

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.showmore.StatefulViewModel;
import kr.zalnobex.me.idus.R;

public final class BadgeBinding3 extends StatefulBinding {
    /**
     * Maps the two show-more view ids to slots 1 and 2 of the mapped views array.
     */
    public static final SparseIntArray VIEW_ID_INDICES = new SparseIntArray();
    public BadgeRefreshAction clickAction;
    /**
     * Dirty bits are 1 for the model and 2 for a full rebind; mask 3 in executeBindings covers
     * both.
     */
    public long pendingFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_ID_INDICES.put(R.id.iv_showMore, 1);
        VIEW_ID_INDICES.put(R.id.tv_showMore, 2);
    }

    public BadgeBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_INDICES));
    }

    private BadgeBinding3(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        AppCompatImageView ivShowMore = (AppCompatImageView)views[1];
        AppCompatTextView tvShowMore = (AppCompatTextView)views[2];
        this.rootLayout = (ConstraintLayout)views[0];
        this.rootLayout.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setModel(StatefulViewModel model) {
        this.model = model;
        synchronized(this) {
            this.pendingFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        StatefulViewModel model = this.model;
        long modelDirty = dirtyFlags & 3L;
        BadgeRefreshAction clickActionCastToBadgeRefreshAction;
        int width;
        if (modelDirty != 0L && model != null) {
            // The action object is created once, then pointed at the current model on each pass.
            clickActionCastToBadgeRefreshAction = this.clickAction;
            if (clickActionCastToBadgeRefreshAction == null) {
                clickActionCastToBadgeRefreshAction = new BadgeRefreshAction();
                this.clickAction = clickActionCastToBadgeRefreshAction;
            }

            clickActionCastToBadgeRefreshAction.item = model;
            width = model.getWidth();
        } else {
            clickActionCastToBadgeRefreshAction = null;
            width = 0;
        }

        if (modelDirty != 0L) {
            ViewBindingsKt.setWidth(this.rootLayout, width);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickActionCastToBadgeRefreshAction);
        }
    }

    /**
     * Click callback whose invoke forwards to item.onClick; executeBindings sets item before the
     * listener is attached.
     */
    public static final class BadgeRefreshAction implements Function0 {
        public StatefulViewModel item;

        @Override
        public final Object invoke() {
            this.item.onClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((StatefulViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
