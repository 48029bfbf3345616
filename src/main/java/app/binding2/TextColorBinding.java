/*
 * Binds an AgeRange to a clickable row with one label. The label shows the range's text and turns
 * bold and darker while its selected flag is true, and a click sends an AgeRangeItem event to the
 * range's view item. The selected observable is registered in slots 0 and 1, each with its own
 * listener, so one change sets bits 0x1 and 0x2. That reruns both the selected-state step and the
 * color-and-bold step.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import ui.home.items.HomeItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import trend.ranking.AgeRange;
import textutils.TextBindingAdapter;

public final class TextColorBinding extends AbstractStatusBinding {
    /**
     * Created on the first bind that has a status and reused after that; only its item field
     * changes on later binds.
     */
    public ClickAction clickAction;

    /* flag mapping
        flag 0 (0x1L): mStatus.selected
        flag 1 (0x2L): mStatus.selected
        flag 2 (0x4L): mStatus
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public TextColorBinding(DataBindingComponent bindingComponent, View root) {
        // Finds the two views without an id map: index 0 is the root layout and index 1 is the
        // label passed up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null
        ));
    }
    private TextColorBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (AppCompatTextView) views[1]
        );
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in every mask, so a full invalidate recomputes the label, the action, the
            // color, the bold and the selected state.
            dirtyFlags = 0x8L;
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
    public final void setStatus(AgeRange Status) {
        this.mStatus = Status;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1 for the selected-state step and slot 1 sets 0x2 for the color-and-bold
        // step; only field id 0 counts.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedField(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeSelectedField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AgeRange Status = this.mStatus;
        int textColor = 0;
        boolean statusSelectedGetValue1 = false;
        java.lang.String statusLabel;
        ClickAction statusClickAction;
        boolean statusSelectedGetValue;

        if ((dirtyFlags & 0xfL) != 0) {
            // The label and click action depend only on which status is bound, so they are rebuilt
            // only on 0xc; with no status both are null.
            if ((dirtyFlags & 0xcL) != 0 && Status != null) {
                statusLabel = Status.getLabel();
                statusClickAction = clickAction;
                if (statusClickAction == null) {
                    statusClickAction = new ClickAction();
                    clickAction = statusClickAction;
                }
                statusClickAction.item = Status;
            } else {
                statusLabel = null;
                statusClickAction = null;
            }

            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean StatusSelectedField;
                if (Status != null) {
                    StatusSelectedField = Status.getSelected();
                } else {
                    StatusSelectedField = null;
                }
                // Slot 0 follows the selected observable; null drops the old listener when the
                // status is gone.
                updateRegistration(0, StatusSelectedField);
                if (StatusSelectedField != null) {
                    statusSelectedGetValue = StatusSelectedField.get();
                } else {
                    statusSelectedGetValue = false;
                }
            } else {
                statusSelectedGetValue = false;
            }

            long selectedDirtyFlags = dirtyFlags & 0xeL;
            if (selectedDirtyFlags != 0) {
                ObservableBoolean StatusSelectedField;
                if (Status != null) {
                    StatusSelectedField = Status.getSelected();
                } else {
                    StatusSelectedField = null;
                }
                updateRegistration(1, StatusSelectedField);
                if (StatusSelectedField != null) {
                    statusSelectedGetValue1 = StatusSelectedField.get();
                }

                if (selectedDirtyFlags != 0) {
                    if (statusSelectedGetValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // Example: selected true picks gray_333, while false or a missing status picks
                // gray_666; the same boolean also sets bold below.
                textColor = ViewDataBinding.getColorFromResource(label, statusSelectedGetValue1 ? R.color.gray_333 : R.color.gray_666);
            }
        } else {
            statusSelectedGetValue = false;
            statusLabel = null;
            statusClickAction = null;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // The click listener goes on the root layout, not only the label, with a delay of 0L.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, statusClickAction);
            TextBindingAdapter.setText(this.label, statusLabel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.label.setTextColor(textColor);
            ViewBindingsKt.setTextBold(this.label, statusSelectedGetValue1, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the slot-0 reading, so this step runs on bit 0x1, while color and bold follow
            // slot 1.
            ViewBindingsKt.setViewSelected(this.label, null, statusSelectedGetValue);
        }
    }

    public static final class ClickAction implements Function0
    {

        public AgeRange item;

        @Override
        public final Object invoke() {
            // item must be non-null at click time; executeBindings sets it before attaching this
            // action and passes null instead when no status is bound.
            AgeRange ageRange = item;
            ageRange.getViewItem().onEntityUpdated(new HomeItem.AgeRangeItem(ageRange));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setStatus((AgeRange) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
