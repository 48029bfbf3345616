/*
 * Binds a CancelStatusItem to three text rows: completion, request and impossibility. Each row
 * shows its text from the item and is colored gray_d9 when the item marks it dimmed, and gray_333
 * otherwise. setItem sets dirty bit 1 and invalidateAll sets bit 2. executeBindings rewrites all
 * three rows whenever either bit is set. The title, row layouts and dividers are located only so
 * that the base class receives its two dividers; none of them is bound here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import textutils.TextBindingAdapter;
import cancel.CancelStatusItem;
import kr.zalnobex.me.idus.R;

public final class CancelOptionsBinding extends DividerItemBinding {
    /**
     * Maps view ids to slots in the array from mapBindings. Slot 0 is the root and slots 1 to 3
     * are the tagged texts, so the id-mapped views start at slot 4.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final AppCompatTextView cancelImpossibilityText;
    public final AppCompatTextView cancelRequestText;
    public final AppCompatTextView cancelTitleText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.tv_title, 4);
        sparseIntArray.put(R.id.layout_cancel_completion, 5);
        sparseIntArray.put(R.id.divider1, 6);
        sparseIntArray.put(R.id.layout_cancel_request, 7);
        sparseIntArray.put(R.id.divider2, 8);
        sparseIntArray.put(R.id.layout_cancel_impossibility, 9);
        viewsWithIds = sparseIntArray;
    }

    public CancelOptionsBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Ten slots: the root, three bound texts and the six id-mapped views.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 10, null, CancelOptionsBinding.viewsWithIds));
    }

    private CancelOptionsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        // Slots 6 and 8 are divider1 and divider2, passed to DividerItemBinding.
        super(component, view, ((View)views[6]), ((View)views[8]));
        View firstDivider = (View)views[6];
        View secondDivider = (View)views[8];
        LinearLayoutCompat completionLayout = (LinearLayoutCompat)views[5];
        LinearLayoutCompat impossibilityLayout = (LinearLayoutCompat)views[9];
        LinearLayoutCompat requestLayout = (LinearLayoutCompat)views[7];
        AppCompatTextView titleView = (AppCompatTextView)views[4];
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows the
        // flags to 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)views[0]).setTag(null);
        AppCompatTextView completionTextView = (AppCompatTextView)views[1];
        // cancelTitleText holds the completion row's text from slot 1, not the tv_title view in
        // slot 4.
        this.cancelTitleText = completionTextView;
        completionTextView.setTag(null);
        AppCompatTextView requestTextView = (AppCompatTextView)views[2];
        this.cancelRequestText = requestTextView;
        requestTextView.setTag(null);
        AppCompatTextView impossibilityTextView = (AppCompatTextView)views[3];
        this.cancelImpossibilityText = impossibilityTextView;
        impossibilityTextView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(CancelStatusItem statusItem) {
        this.item = statusItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(0x73);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CancelStatusItem statusItem = this.item;
        // Bits 1 and 2 are the only triggers. A zero result skips every view write below.
        long changed = flags & 3L;
        String completionText = null;
        boolean impossibilityDimmed = false;
        int completionColor = 0;
        String impossibilityText;
        String requestText;
        int requestColor;
        int impossibilityColor;
        if(changed != 0L) {
            boolean completionDimmed;
            boolean requestDimmed;
            // A null item leaves every text null and every row undimmed, so the rows receive null
            // text and are drawn in gray_333.
            if(statusItem != null) {
                completionText = statusItem.completionText;
                impossibilityDimmed = statusItem.impossibilityDimmed;
                completionDimmed = statusItem.completionDimmed;
                requestDimmed = statusItem.requestDimmed;
                impossibilityText = statusItem.impossibilityText;
                requestText = statusItem.requestText;
            }
            else {
                requestText = null;
                impossibilityText = null;
                completionDimmed = false;
                requestDimmed = false;
            }
            if(changed != 0L) {
                flags |= (impossibilityDimmed ? 8L : 4L);
            }
            if((flags & 3L) != 0L) {
                flags |= (completionDimmed ? 32L : 16L);
            }
            if((flags & 3L) != 0L) {
                flags |= (requestDimmed ? 128L : 64L);
            }
            // Each color is resolved against its own row's view. For example, requestDimmed true
            // with the other two flags false gives gray_d9 for the request row and gray_333 for
            // the other rows.
            impossibilityColor = impossibilityDimmed ? androidx.databinding.ViewDataBinding.getColorFromResource(this.cancelImpossibilityText, R.color.gray_d9)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(this.cancelImpossibilityText, R.color.gray_333);
            completionColor = completionDimmed ? androidx.databinding.ViewDataBinding.getColorFromResource(this.cancelTitleText, R.color.gray_d9)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(this.cancelTitleText, R.color.gray_333);
            requestColor = requestDimmed ? androidx.databinding.ViewDataBinding.getColorFromResource(this.cancelRequestText, R.color.gray_d9)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(this.cancelRequestText, R.color.gray_333);
        }
        else {
            requestText = null;
            impossibilityText = null;
            requestColor = 0;
            impossibilityColor = 0;
        }
        // All three texts and colors are written together, so every new item refreshes every row.
        if((flags & 3L) != 0L) {
            TextBindingAdapter.setText(this.cancelTitleText, completionText);
            this.cancelTitleText.setTextColor(completionColor);
            TextBindingAdapter.setText(this.cancelRequestText, requestText);
            this.cancelRequestText.setTextColor(requestColor);
            TextBindingAdapter.setText(this.cancelImpossibilityText, impossibilityText);
            this.cancelImpossibilityText.setTextColor(impossibilityColor);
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
            // Bit 2 alone is enough to rebind every row.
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
        // Only id 0x73 is accepted. A value of another type fails the CancelStatusItem cast.
        if (0x73 == variableId) {
            setItem((CancelStatusItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
