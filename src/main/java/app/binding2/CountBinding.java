/*
 * Binds a CountViewModel to a section layout by setting its root view's height to the section's
 * observable count. setSection and changes to the count each OR a bit into dirtyFlags and lead to
 * a rebind. executeBindings then takes and clears the bits under the lock, registers the current
 * count field so later changes are heard, and passes the value to setHeight.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import count.CountViewModel;
import app.model.ViewBindingsKt;

public final class CountBinding extends AbstractSectionBinding {
    /**
     * Bits: 0x1 count changed, 0x2 section replaced, 0x4 full invalidate. Starts at zero, so
     * nothing is pending until invalidateAll or setSection runs.
     */
    public long dirtyFlags;
    public CountBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout
        );
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setSection(CountViewModel Section) {
        this.mSection = Section;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 counts as a change; returning true lets ViewDataBinding request
                // the rebind, so no requestRebind call is made here.
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountViewModel Section = this.mSection;
        int SectionCountGet = 0;


        if ((dirtyFlags & 0x7L) != 0) {
                ObservableInt SectionCountField = null;

                if (Section != null) {
                    SectionCountField = Section.count;
                }
                // Registering null when the section or its count is absent drops any earlier
                // listener, so a replaced section stops driving this view.
                updateRegistration(0, SectionCountField);

                if (SectionCountField != null) {
                    SectionCountGet = SectionCountField.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing section or count gives 0 here; a count of 48 passes 48.
            ViewBindingsKt.setHeight(this.root, SectionCountGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setSection((CountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
