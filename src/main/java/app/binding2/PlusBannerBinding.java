/*
 * Binds an EventTextHolder to a banner. The label shows the holder's text, a click on the
 * container calls publish on the holder, and the label carries an end arrow drawable. setItem sets
 * dirty bit 1 and invalidateAll sets bit 2. Text and click listener are written for either bit,
 * while the arrow is set only on bit 2, because it never depends on the holder. One ClickAction is
 * created on first use and re-pointed at the current holder on each bind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;
import ui.event2.EventTextHolder;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import compound.CompoundDrawableUtils;

public final class PlusBannerBinding extends LayoutMembershipBannerBinding {
    public static final class ClickAction implements Function0 {
        /**
         * Assigned in executeBindings, so publish is called on the holder bound most recently.
         */
        public EventTextHolder item;

        @Override
        public final Object invoke() {
            this.item.publish();
            return null;
        }
    }
    public static final SparseIntArray viewsWithIds;
    public ClickAction clickAction;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The plus icon goes in slot 2 by id; slots 0 and 1 are the tagged container and label.
        sparseIntArray.put(R.id.iv_d_plus, 2);
        viewsWithIds = sparseIntArray;
    }

    /**
     * This constructor only passes the given views to the base. It neither clears tags, sets the
     * root tag nor calls invalidateAll.
     */
    public PlusBannerBinding(androidx.databinding.DataBindingComponent component, View view, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView) {
        super(component, view, linearLayoutCompat, appCompatTextView);
    }

    /** The mapper's constructor: slot 0 is the root container, 1 the label, 2 the plus icon (by id). */
    public PlusBannerBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, viewsWithIds));
    }

    private PlusBannerBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[1]);
        this.container.setTag(null);
        this.label.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(EventTextHolder eventTextHolder) {
        this.item = eventTextHolder;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        CharSequence text;
        ClickAction action;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EventTextHolder eventTextHolder = this.item;
        long changed = flags & 3L;
        // A null holder gives null text and a null action, and both are still written when a bit
        // is set.
        if(changed == 0L || eventTextHolder == null) {
            action = null;
            text = null;
        }
        else {
            ClickAction currentAction = this.clickAction;
            if(currentAction == null) {
                currentAction = new ClickAction();
                this.clickAction = currentAction;
            }
            currentAction.item = eventTextHolder;
            text = eventTextHolder.getText();
            action = currentAction;
        }
        if(changed != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, action);
            TextBindingAdapter.setText(this.label, text);
        }
        // Example: a later setItem gives flags 1, so the text changes but the arrow is not set
        // again. The first bind after invalidateAll has flags 2 and sets it.
        if((flags & 2L) != 0L) {
            AppCompatTextView appCompatTextView = this.label;
            CompoundDrawableUtils.setEndDrawable(appCompatTextView, DrawableUtils.getDrawable(appCompatTextView.getContext(), R.drawable.arrow_right_p5), 20);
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
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 0x73 is accepted, with the value cast to EventTextHolder.
        if (0x73 == variableId) {
            setItem((EventTextHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
