/*
 * Binds a selectable text view to a SelectableItem: its label and bold state, plus a background
 * and text color that follow the observable selected flag, and a throttled click that reports a
 * selection. Bit 1 marks a change of selected, bit 2 a new view model and bit 4 a full
 * invalidation; executeBindings restyles on any of them but rebinds the click callback only on
 * bits 2 or 4. One ToggleClickCallback is cached and its item repointed to the latest non-null
 * view model.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import ui.state.SelectableItem;
import app.reward.RewardType;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ToggleTextBinding extends ModelBinding3 {
    /**
     * Created on the first bind that has a view model and reused afterwards; only its item field
     * changes.
     */
    public ToggleClickCallback mViewModelOnClickKotlinJvmFunctionsFunction0;
    public long mDirtyFlags;
    public final AppCompatTextView textView;

    public ToggleTextBinding(DataBindingComponent bindingComponent, View root) {
        // One local observable slot is reserved for viewModel.selected, and the single mapped view
        // is the text view.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        // Replaced by invalidateAll below with bit 4, which every mask in executeBindings
        // includes.
        this.mDirtyFlags = -1L;
        this.textView = (AppCompatTextView)bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(SelectableItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected flag registered in executeBindings; a whole-value change (fieldId
        // 0) sets bit 1 and returns true to request a rebind.
        switch (localFieldId) {
            case 0 :
                ObservableBoolean ViewModelSelected = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectableItem viewModel = this.viewModel;
        // With no view model the label is null, selected reads false and the registration is
        // cleared, so the view gets the unselected background, gray_scale01 text and a null label.
        long rebindFlags = dirtyFlags & 7L;
        boolean viewModelSelectedGetBoolean = false;
        int viewModelSelectedGetColorView = 0;
        Drawable viewModelSelectedViewDrawable = null;
        ToggleClickCallback viewModel1 = null;
        String viewModelLabel;

        if (rebindFlags != 0) {
            ObservableBoolean viewModelSelected;
            if (viewModel != null) {
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
                // read viewModel.selected
                viewModelSelected = viewModel.getSelected();
            } else {
                viewModelLabel = null;
                viewModelSelected = null;
            }
            updateRegistration(0, viewModelSelected);

            if (viewModelSelected != null) {
                // read viewModel.selected.get()
                viewModelSelectedGetBoolean = viewModelSelected.get();
            }

            if (rebindFlags != 0) {
                if (viewModelSelectedGetBoolean) {
                    dirtyFlags |= 80L;
                } else {
                    dirtyFlags |= 40L;
                }
            }

            // Selected picks rectangle_solid_333333_corner_1000 with white text; unselected picks
            // rectangle_solid_f5f5f5_corner_1000 with gray_scale01.
            viewModelSelectedViewDrawable = DrawableUtils.getDrawable(textView.getContext(), viewModelSelectedGetBoolean ? R.drawable.rectangle_solid_333333_corner_1000 : R.drawable.rectangle_solid_f5f5f5_corner_1000);

            viewModelSelectedGetColorView = ViewDataBinding.getColorFromResource(textView, viewModelSelectedGetBoolean ? R.color.white : R.color.gray_scale01);

            // Example: a change of selected alone sets only bit 1; 1&6 is zero, so the existing
            // listener and its item are kept while the colors are restyled.
            if ((dirtyFlags & 6L) != 0 && viewModel != null) {
                viewModel1 = mViewModelOnClickKotlinJvmFunctionsFunction0;

                if (viewModel1 == null) {
                    viewModel1 = new ToggleClickCallback();
                    this.mViewModelOnClickKotlinJvmFunctionsFunction0 = viewModel1;
                }
                viewModel1.item = viewModel;
            }
        } else {
            viewModelLabel = null;
        }
        if ((dirtyFlags & 7L) != 0) {
            this.textView.setBackground(viewModelSelectedViewDrawable);
            this.textView.setTextColor(viewModelSelectedGetColorView);
            ViewBindingsKt.setBoldText(this.textView, viewModelSelectedGetBoolean, viewModelLabel);
        }
        if ((dirtyFlags & 6L) != 0) {
            // When bit 2 or 4 is set but the view model is null, viewModel1 stays null and null is
            // passed as the listener.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, viewModel1);
        }
    }

    /**
     * Click action for the text view; invoke reads item without a null check, so item has to be
     * set first.
     */
    public static final class ToggleClickCallback implements Function0 {
        public SelectableItem item;

        @Override
        public final Object invoke() {
            SelectableItem selectableItem = item;
            // only unselected items report a selection
            if (!selectableItem.getSelected().get()) {
                // The chosen item goes to its callback as RewardType.Typed, the event its view model handles.
                selectableItem.getCallback().onEntityUpdated(new RewardType.Typed(selectableItem));
            }
            // Function0 requires a return value; null stands for no result.
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
