/*
 * Binds two text views, a primary and a secondary, to the matching texts of a SummaryModel.
 * setSummary sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes the flags under the
 * lock and, if either bit is set, writes both texts, using null for both when no summary is bound.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import summary.SummaryModel;
import textutils.TextBindingAdapter;

public final class TextPairBinding5 extends TwoTextBinding3 {

    /**
     * Takes the views directly and only passes them on; the mapping constructor below is the one
     * that clears tags, sets the root tag and queues the first rebind.
     */
    public TextPairBinding5(DataBindingComponent bindingComponent, View root, AppCompatTextView primaryText,
            AppCompatTextView secondaryText) {
        super(bindingComponent, root, primaryText, secondaryText);
    }

    /** The constructor the binder mapper calls: the two texts are the layout's binding_1 and binding_2. */
    public TextPairBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextPairBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change needs a rebind.
        return false;
    }

    @Override
    public final void setSummary(SummaryModel Summary) {
        // The summary is stored before the dirty bit is set, so a rebind started by this call
        // reads the new summary.
        this.summaryModel = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 115 is the id that setVariable maps to the summary, so observers of the binding learn
        // that it changed.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SummaryModel summaryModel = this.summaryModel;
        long summaryDirty = dirtyFlags & 0x3L;
        String summaryModelSecondaryText;
        String summaryModelPrimaryText;

        // The getters are read only when a rebind is due and a summary exists; otherwise both
        // texts become null, which clears the views.
        if (summaryDirty != 0 && summaryModel != null) {
            summaryModelSecondaryText = summaryModel.getSecondaryText();
            summaryModelPrimaryText = summaryModel.getPrimaryText();
        } else {
            summaryModelSecondaryText = null;
            summaryModelPrimaryText = null;
        }
        if (summaryDirty != 0) {
            TextBindingAdapter.setText(this.primaryText, summaryModelPrimaryText);
            TextBindingAdapter.setText(this.secondaryText, summaryModelSecondaryText);
        }
    }

    /**
     * Starts at zero; invalidateAll in the mapping constructor sets 0x2, so the first pass writes
     * both texts.
     */
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the summary's id; any other id returns false.
        if (115 == variableId) {
            setSummary((SummaryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
