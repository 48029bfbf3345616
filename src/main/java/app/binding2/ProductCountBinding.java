/*
 * Fills the two text views of a LinearLayoutCompat count row without any model. After
 * invalidateAll sets bit 4, executeBindings clears contentView's text and puts
 * R.string.id_084_Product_Count, formatted with a single null argument, into listView.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ProductCountBinding extends ContentLayoutBinding {
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so nothing is bound until a
     * caller invalidates.
     */
    public long dirtyFlags;

    public ProductCountBinding(DataBindingComponent component, View view, LinearLayoutCompat container, AppCompatTextView contentView, AppCompatTextView listView) {
        super(component, view, container, contentView, listView);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Masks 5 and 6 both include bit 4, the only bit this class sets, so one invalidateAll
        // pass updates both views.
        long contentDirty = 5L & dirty;
        long countDirty = dirty & 6L;
        // The resource is read from listView's resources; the views are cast to AppCompatTextView
        // because that is the type TextBindingAdapter.setText is called with.
        String countText = countDirty != 0L
                ? ((AppCompatTextView) this.listView).getResources().getString(R.string.id_084_Product_Count, new Object[]{null})
                : null;

        if(contentDirty != 0L) {
            TextBindingAdapter.setText((AppCompatTextView) this.contentView, null);
        }

        if(countDirty != 0L) {
            TextBindingAdapter.setText((AppCompatTextView) this.listView, countText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
