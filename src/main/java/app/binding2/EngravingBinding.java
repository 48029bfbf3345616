/*
 * Shows a StateHolder's primary and secondary strings in four text views. setItem sets dirty flag
 * 1 and invalidateAll sets flag 2, and either flag makes executeBindings read both strings and
 * push them to the views. The primary string fills titleView and toggles titleView and
 * subtitleView; the secondary fills priceView and toggles priceView and countView.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import recommendation.engraving.StateHolder;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class EngravingBinding extends FourTextBinding3 {
    public long dirtyFlags;

    @Override
    public final void setItem(StateHolder item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 115 is the BR id of the item variable, the same id that setVariable routes to this
        // method.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        int titleLength = 0;
        String title = null;
        int detailLength = 0;
        boolean hasDetail = false;
        String detail = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing inside the lock means a setItem that arrives mid-bind sets a fresh flag and
            // triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }

        StateHolder currentItem = this.item;
        if ((dirty & 3) != 0) {
            if (currentItem != null) {
                // Both casts throw ClassCastException if the getter returns a non-String; with a
                // null item both strings stay null.
                title = (String) currentItem.getPrimary();
                detail = (String) currentItem.getSecondary();
            }
            titleLength = title != null ? title.length() : 0;
            detailLength = detail != null ? detail.length() : 0;
            // Example: title "Ring" has length 4, so title and subtitle show; a null or empty
            // detail gives 0 and hides price and count.
            hasDetail = detailLength > 0;
        }

        if ((dirty & 3) != 0) {
            TextBindingAdapter.setText(titleView, title);
            ViewBindingsKt.bindVisibility(titleView, titleLength > 0);
            ViewBindingsKt.bindVisibility(subtitleView, titleLength > 0);
            TextBindingAdapter.setText(priceView, detail);
            ViewBindingsKt.bindVisibility(priceView, hasDetail);
            ViewBindingsKt.bindVisibility(countView, hasDetail);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public EngravingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView,
            AppCompatTextView subtitleView, AppCompatTextView priceView, AppCompatTextView countView) {
        super(bindingComponent, root, titleView, subtitleView, priceView, countView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 115 return false; a value of the wrong type throws ClassCastException in
        // the cast.
        if (115 == variableId) {
            setItem((StateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
