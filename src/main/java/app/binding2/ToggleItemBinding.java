/*
 * Binds a collapsible label row to a LabelViewModel. A click on the root changes the model's
 * expanded flag, and the binding then rotates the arrow and shows or hides the description text.
 * mDirtyFlags uses three bits: 0x1 for the expanded observable, 0x2 for a new view model and 0x4
 * for a full invalidate. Callbacks only set bits and request a rebind, and executeBindings copies
 * and clears them before writing to the views.
 */
package app.binding2;

import app.model.ViewBindingsKt;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewClickExtensionsKt;
import bindingadapter.RotationBindingAdapterKt;
import app.search.state2.ListState;
import textutils.TextBindingAdapter;
import label.LabelViewModel;
import app.util3.ObservableExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class ToggleItemBinding extends LabelBinding3 {

    /**
     * Created on the first pass that has a view model and reused afterwards; only its viewModel
     * field is swapped.
     */
    public ToggleClickAction action;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x4 before the first pass.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView arrowImage;

    public final AppCompatTextView titleText;

    public ToggleItemBinding(
        DataBindingComponent bindingComponent,
        View view
    ) {
        // Four view slots, with no included layouts and no id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ToggleItemBinding(
        DataBindingComponent bindingComponent,
        View view,
        Object[] binds
    ) {
        // Slot 1 goes to the base class as label, and slots 0, 2 and 3 are kept in this class.
        super(
            bindingComponent,
            view,
            (AppCompatTextView) binds[1]
        );
        this.rootLayout = (ConstraintLayout) binds[0];
        this.rootLayout.setTag(null);
        this.arrowImage = (AppCompatImageView) binds[2];
        this.arrowImage.setTag(null);
        this.titleText = (AppCompatTextView) binds[3];
        this.titleText.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Only registration slot 0, the expanded observable, is watched. A change with fieldId 0 sets
     * 0x1 and asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableBoolean expanded = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setViewModel(LabelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelViewModel viewModel = this.viewModel;
        // 0x7 means any of the three bits is set. The expanded value is then re-read and
        // re-registered, so a model swap moves the listener to the new observable.
        long expandedDirtyFlags = dirtyFlags & 0x7L;
        boolean expanded = false;
        ToggleClickAction clickAction = null;
        float rotationFrom = 0.0f;
        float rotationTo;
        SpannableStringBuilder description;
        String title;
        if (expandedDirtyFlags != 0L) {
            ObservableBoolean viewModelExpanded = null;
            if (viewModel != null) {
                viewModelExpanded = viewModel.expanded;
            }
            this.updateRegistration(0, viewModelExpanded);
            if (viewModelExpanded != null) {
                expanded = viewModelExpanded.get();
            }
            if (expandedDirtyFlags != 0L) {
                dirtyFlags |= expanded ? 0x50L : 0x28L;
            }
            // Example: expanded true rotates from 0 to 180, and false rotates from 180 to 0.
            rotationTo = expanded ? 180.0f : 0.0f;
            if (!expanded) {
                rotationFrom = 180.0f;
            }
            // Texts and the click action are read only for a new model or a full invalidate (0x6).
            // A pure expanded change (0x1) leaves them as they are, because their writes below use
            // the same 0x6 mask.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                title = viewModel.title;
                clickAction = this.action;
                if (clickAction == null) {
                    clickAction = new ToggleClickAction();
                    this.action = clickAction;
                }
                clickAction.viewModel = viewModel;
                description = viewModel.description;
            } else {
                description = null;
                title = null;
            }
        } else {
            description = null;
            title = null;
            rotationTo = 0.0f;
        }
        // The description goes to titleText and the title goes to label. With a null model both
        // are cleared and a null action is passed.
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickAction);
            TextBindingAdapter.setText(this.titleText, description);
            TextBindingAdapter.setText(this.label, title);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
                RotationBindingAdapterKt.rotateChevronImage(this.arrowImage, rotationFrom, rotationTo);
                // titleText is visible only while expanded is true.
                ViewBindingsKt.bindVisibility(this.titleText, expanded);
        }
    }

    /**
     * There are no included bindings, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x6 and 0x7 masks, so the next pass rebinds the texts,
                // the listener, the arrow and the visibility.
                this.mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    // Listener Stub Implementations
    // callback impls
    public static final class ToggleClickAction
            implements Function0 {
        /**
         * Must be set before a click reaches invoke; executeBindings assigns it before attaching
         * the action.
         */
        public LabelViewModel viewModel;

        @Override
        public final Object invoke() {
            LabelViewModel ViewModel = this.viewModel;
            ObservableBoolean expanded = ViewModel.expanded;

            // Any change this makes to expanded reaches onFieldChange through slot 0 and sets 0x1,
            // so the arrow and text visibility follow. ListState.Loading is then posted to the
            // model's events.
            ObservableExtensionsKt.toggle(expanded);

            ViewModel.events.post(ListState.Loading.INSTANCE);
            return null;
        }
    }

    /**
     * Only variable id 115 is accepted, the same id that setViewModel announces; other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((LabelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
