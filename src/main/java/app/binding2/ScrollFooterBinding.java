/*
 * Binds a BindingModel page to a scrolling layout with a footer: its first field, cast to String,
 * becomes the text of emptyView, and its fourth field, cast to Function0, becomes the throttled
 * click action of the divider view. setPage marks bit 1 and requests a rebind. executeBindings
 * applies both values only when bit 1 or the full-rebind bit 2 is pending, and clears them when no
 * page is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.BindingModel;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

import app.model.ViewClickExtensionsKt;

public final class ScrollFooterBinding extends ScrollBinding {
    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so nothing is pending until
     * setPage or an explicit invalidateAll.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseIntArray;
        sparseIntArray.put(R.id.handlerImage, 3);
        VIEW_INDEX_MAP.put(R.id.scrollView, 4);
        VIEW_INDEX_MAP.put(R.id.container, 5);
        VIEW_INDEX_MAP.put(R.id.content, 6);
        VIEW_INDEX_MAP.put(R.id.button_bottom_space, 7);
    }

    @Override // app.binding2.ScrollBinding
    public final void setPage(BindingModel bindingModel) {
        this.page = bindingModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BindingModel model = this.page;
        long pageDirty = dirty & 3L;
        String text;
        Function0 function0;
        if (pageDirty != 0L && model != null) {
            // The casts throw ClassCastException if first is not a String or fourth is not a
            // Function0.
            text = (String) model.first;
            function0 = (Function0) model.fourth;
        } else {
            text = null;
            function0 = null;
        }
        if (pageDirty != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.divider, function0);
            TextBindingAdapter.setText(this.emptyView, text);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is covered by mask 3, so a full rebind reapplies the page's text and click
            // action.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ScrollFooterBinding(DataBindingComponent bindingComponent, View view, Space space, RecyclerView recyclerView, View view2, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView) {
        // The views are passed straight to ScrollBinding; no tags are cleared and no root tag is
        // set here.
        super(bindingComponent, view, space, recyclerView, view2, nestedScrollView, appCompatTextView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setPage((BindingModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
