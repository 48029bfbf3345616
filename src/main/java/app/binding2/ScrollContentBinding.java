/*
 * Binds a scrolling sheet layout in which a model supplies a title text and a click callback.
 * setModel sets dirty bit 1 and invalidateAll bit 2. executeBindings reads the model's c and d
 * fields when either bit is set, puts c on the title view, and uses d as the throttled click
 * listener of the divider view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.rb2;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ScrollContentBinding extends ScrollListBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps these view ids to slots 3 through 7 for the base binding. The list, divider, scroll
        // and title views reach this class through the public constructor.
        viewIdMap.put(R.id.handlerImage, 3);
        viewIdMap.put(R.id.scrollView, 4);
        viewIdMap.put(R.id.container, 5);
        viewIdMap.put(R.id.content, 6);
        viewIdMap.put(R.id.button_bottom_space, 7);
    }

    public ScrollContentBinding(DataBindingComponent bindingComponent, View root0, RecyclerView list, View divider,
            NestedScrollView scroll, AppCompatTextView title) {
        super(bindingComponent, root0, list, divider, scroll, title);
    }

    @Override
    public final void setModel(rb2 model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        rb2 model = this.model;
        // Mask 3 covers both setModel and invalidateAll, so either one rewrites the click listener
        // and the title.
        long modelDirty = dirtyFlags & 3L;
        CharSequence modelTitle;
        Function0 modelClick;
        if (modelDirty != 0L && model != null) {
            // The fields are cast to CharSequence and Function0. A null model, or no dirty bit,
            // leaves both null, which clears the title and removes the click action.
            modelTitle = (CharSequence) model.c;
            modelClick = (Function0) model.d;
        } else {
            modelTitle = null;
            modelClick = null;
        }
        if (modelDirty != 0L) {
            // The listener goes on the view held as divider, with a throttle delay of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, divider, modelClick);
            TextBindingAdapter.setText(title, modelTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so the next bind reapplies both views from the current
            // model.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((rb2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
