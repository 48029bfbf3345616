/*
 * Binds four variables (a click callback, a count, a Boolean flag and a title) onto three text
 * views and a spacer of a mapped five-view layout. Each setter stores its value, sets its own
 * dirty bit under the object lock, reports its property id and requests a rebind. executeBindings
 * takes and clears all bits in one locked step, then writes only the views whose inputs changed.
 * Bit 16, set by invalidateAll, is in every mask, so the first pass after construction writes
 * every view.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.Unit;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class BrireToBinding extends BrireToAmountLayout {

    public final Space spacer;
    /**
     * Dirty bits: 1 click callback, 2 count, 4 flag, 8 title, 16 full refresh; zero means nothing
     * waits for executeBindings.
     */
    public long dirtyFlags;

    public BrireToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps the five views of the layout, with no included layouts and no id map, into an array
        // that the private constructor unpacks by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views mapped from the layout.
    private BrireToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] tmpObj) {
        super(bindingComponent, root, (AppCompatTextView) tmpObj[1], (AppCompatTextView) tmpObj[3], (AppCompatTextView) tmpObj[2]);
        // Starts with every bit set; invalidateAll below narrows it to the full-refresh bit before
        // the first pass.
        this.dirtyFlags = -1L;
        ConstraintLayout rootLayout = (ConstraintLayout) tmpObj[0];
        // Clears the tag each mapped view carried; from here on the views are reached through
        // fields.
        rootLayout.setTag(null);
        this.spacer = (Space) tmpObj[4];
        spacer.setTag(null);
        labelA.setTag(null);
        labelB.setTag(null);
        labelC.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
        synchronized (this) {
            // The bit is set under the lock before requestRebind, so the scheduled pass is sure to
            // see it.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public final void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(54);
        this.requestRebind();
    }

    @Override
    public final void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(79);
        this.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(95);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Function0<Unit> onClick = this.onClick;
        Integer count = this.count;
        Boolean flag = this.flag;
        String title = this.title;
        boolean showSpacer = false;
        Drawable drawable = null;
        String labelText = null;
        // Mask 18 is the count bit or full refresh. Example: setCount(3) alone leaves flags at 2,
        // so the point text is rebuilt while the flag-driven views and the click listener keep
        // their values.
        String pointAmount = (flags & 18L) != 0L
                ? String.format(labelC.getResources().getString(R.string.format_point), count) : null;
        long flagFlags = flags & 20L;
        Drawable arrowDrawable;
        if (flagFlags != 0L) {
            // safeUnbox turns a null flag into false, so a missing flag takes the false branch:
            // arrow shown, receive text, spacer visible.
            boolean flagValue = androidx.databinding.ViewDataBinding.safeUnbox(flag);
            if (flagFlags != 0L) {
                flags |= flagValue ? 320L : 160L;
            }

            // With the flag true the drawable is null, which clears the arrow from labelC.
            arrowDrawable = !flagValue
                    ? DrawableUtils.getDrawable(labelC.getContext(), R.drawable.icon_arrow_right_p_5) : drawable;
            labelText = flagValue
                    ? labelA.getResources().getString(R.string.gift_point_available_send_point_amount)
                    : labelA.getResources().getString(R.string.gift_point_receive_point_amount);
            showSpacer = !flagValue;
        } else {
            arrowDrawable = null;
        }

        long titleFlags = flags & 24L;
        if ((flags & 20L) != 0L) {
            ViewBindingsKt.bindVisibility(spacer, showSpacer);
            TextBindingAdapter.setText(labelA, labelText);
            // labelB's visibility is driven by the boxed flag itself, not by the unboxed value.
            ViewBindingsKt.bindVisibility(labelB, flag);
            TextBindingAdapter.setDrawable(labelC, arrowDrawable);
        }

        if (titleFlags != 0L) {
            TextBindingAdapter.setText(labelB, title);
        }

        if ((flags & 18L) != 0L) {
            TextBindingAdapter.setText(labelC, pointAmount);
        }

        if ((flags & 17L) != 0L) {
            // The callback is rebound on labelC with zero delay only when it changed or on a full
            // refresh.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, labelC, onClick);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setOnClick((Function0) variable);
        } else if (54 == variableId) {
            setFlag((Boolean) variable);
        } else if (79 == variableId) {
            setCount((Integer) variable);
        } else if (95 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
