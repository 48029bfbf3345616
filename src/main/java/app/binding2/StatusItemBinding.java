/*
 * Binds one selectable status row from an ActivityItemViewModel. The category label is shown bold
 * or plain and colored orange or gray, with an indicator visible only when the row is selected.
 * dirtyFlags uses bit 1 for a change of the model's isSelected observable, bit 2 for a new model
 * and bit 4 for a full rebind. executeBindings clears these bits under a lock and refreshes the
 * text and indicator on any bit, but the click listener only on bits 2 and 4. A tap sends a
 * MessageEvent with the category id through the model's dispatcher.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import activityitem.ActivityItemViewModel;
import display.category.DisplayCategoryItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.sheet.model.SheetEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class StatusItemBinding extends ConstraintBinding3 {
    public StatusClickHandler clickAction;
    public long dirtyFlags = -1L;
    public final AppCompatTextView titleText;
    public final View indicatorView;

    public StatusItemBinding(DataBindingComponent bindingComponent, View view) {
        // No id map is passed, so all 3 slots are filled from the layout's binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private StatusItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0]);
        root.setTag(null);
        titleText = (AppCompatTextView) bindings[1];
        titleText.setTag(null);
        indicatorView = (View) bindings[2];
        indicatorView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(ActivityItemViewModel model) {
        this.model = model;
        // Bit 2 makes the next pass re-register isSelected and re-point the click handler; 115
        // matches the id in setVariable.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ActivityItemViewModel model = this.model;
        boolean selected = false;
        int textColor = 0;
        String name = null;
        StatusClickHandler clickHandler = null;
        if ((flags & 7L) != 0L) {
            ObservableBoolean isSelected;
            DisplayCategoryItem category;
            if (model != null) {
                isSelected = model.isSelected;
                category = model.category;
            } else {
                isSelected = null;
                category = null;
            }
            // Binds local field 0 to the new model's isSelected, so toggling it calls
            // onFieldChange and sets bit 1. A null model leaves the row unselected.
            updateRegistration(0, isSelected);
            if (isSelected != null) {
                selected = isSelected.get();
            }
            flags |= selected ? 16L : 8L;
            name = category != null ? category.getLabel() : null;
            // Selected rows get orange_500 text and others gray_333. For example, isSelected true
            // also shows the indicator and bolds the label.
            textColor = ViewDataBinding.getColorFromResource(titleText, selected ? R.color.orange_500 : R.color.gray_333);
            // The handler is re-pointed only on a model or full pass that has a model. On a
            // selection-only pass clickHandler stays null, but the listener line below is skipped,
            // so the existing listener stays in place.
            if ((flags & 6L) != 0L && model != null) {
                clickHandler = clickAction;
                if (clickHandler == null) {
                    clickHandler = new StatusClickHandler();
                    clickAction = clickHandler;
                }
                clickHandler.viewModel = model;
            }
        }
        if ((flags & 6L) != 0L) {
            // With a null model this passes a null handler.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, root, clickHandler);
        }
        if ((flags & 7L) != 0L) {
            titleText.setTextColor(textColor);
            ViewBindingsKt.setBoldText(titleText, selected, name);
            ViewBindingsKt.bindVisibility(indicatorView, selected);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 reported with the all-fields id is handled; everything else returns
        // false.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Cached click callback. It reads category at tap time, so the model's category must be
     * non-null when the row is tapped.
     */
    public static final class StatusClickHandler implements Function0 {
        public ActivityItemViewModel viewModel;

        @Override
        public final Object invoke() {
            ActivityItemViewModel activityItemViewModel = viewModel;
            activityItemViewModel.eventDispatcher.onEntityUpdated(new SheetEvent.MessageEvent(activityItemViewModel.category.getId()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ActivityItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
