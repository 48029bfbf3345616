/*
 * Concrete binding that fills the inherited button, text, image and container views from a
 * CouponItemViewModel and keeps them current. Observable title, subtitle, expanded and count
 * fields of the model each set one bit in dirtyFlags when they change. A new model sets another
 * bit, and invalidateAll sets a bit that covers everything. executeBindings takes and clears those
 * bits, reads only the affected fields, re-registers them in slots 0 to 3, and pushes their values
 * to the views. Clicks come in two forms: the option container toggles expanded directly, and the
 * action button calls a reusable Function0 that emits a button-clicked event.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.checkout.order.CouponAction;
import app.checkout.order.CouponEvent;
import textutils.TextBindingAdapter;
import callback.ClickHandler;
import coupon.CouponItemViewModel;
import kotlin.jvm.functions.Function0;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class PhoneNumberBindingImpl extends ButtonListBinding2 implements ClickHandler.ClickListener {
    /**
     * Created on the first bind that has a non-null view model, then reused; only its model is
     * replaced on later binds.
     */
    public CouponItemViewModelClickActionImpl clickAction;
    // Bits 0-3: observed view model fields, bit 4: view model, bit 5: full rebind
    public long dirtyFlags;
    /**
     * Assigned in the constructor with source id 1 and attached to optionContainer on a full
     * rebind; onClick below handles its events.
     */
    public final ClickHandler clickListener;
    public PhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 8 views of the layout into an array by binding index, and the
        // private constructor below casts each entry to the view type the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }
    private PhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((AppCompatButton) (bindings[7])), ((LinearLayoutCompat) (bindings[4])), ((AppCompatTextView) (bindings[5])), ((AppCompatTextView) (bindings[6])), ((AppCompatTextView) (bindings[2])), ((AppCompatImageView) (bindings[3])), ((LinearLayoutCompat) (bindings[1])));
        // All bits are set until invalidateAll at the end of the constructor replaces them with
        // the full-rebind bit.
        dirtyFlags = -1L;
        // The action button gets the tag "phoneNum", and the other mapped views have their binding
        // tags cleared to null; setRootTag then links the root view back to this binding.
        this.actionButton.setTag("phoneNum");
        ((LinearLayoutCompat) (bindings[0])).setTag(null);
        this.itemContainer.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        this.thumbnailView.setTag(null);
        this.optionContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // invalidate target and focus
        invalidateAll();
    }
    @Override
    public final void setViewModel(CouponItemViewModel ViewModel) {
        // The field is assigned before the bit is set, so a rebind already scheduled will read the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 alone does not refresh the text or visibility blocks by name, but each
            // block's mask in executeBindings contains 0x10 through 0x30, so a new model refreshes
            // every model-driven view.
            dirtyFlags |= 0x10L;
        }
        // 115 is the same variable id that setVariable accepts, so observers of this binding's
        // properties learn that the view model changed.
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Each of these handlers reacts only to field id 0, the whole-value change of the observable,
     * marks its bit, and returns true so the binding schedules a rebind; other ids return false
     * and cause no work.
     */
    public final boolean onChangeExpanded(int index) {
        if (index == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(int index) {
        if (index == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(int index) {
        if (index == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId) {
        // Toggles the expanded state and notifies the view model
        CouponItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            androidx.databinding.ObservableBoolean expanded = viewModel.expanded;
            // Flipping the ObservableBoolean always changes its value. Once registered in slot 2,
            // this reaches onChangeExpanded, which sets bit 0x4, and the next executeBindings
            // updates the container's visibility and the thumbnail's rotation.
            expanded.set((expanded.get() == false));
            viewModel.eventNotifier.dispatch(CouponAction.ResetAction.INSTANCE);
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so any change that arrives during
        // binding sets fresh bits and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String SubtitleGet = null;
        float ExpandedViewModelExpandedGetRotationFrom = 0.0F;
        float ExpandedViewModelExpandedGetRotationTo = 0.0F;
        boolean ExpandedViewModelExpandedGet = false;
        java.lang.String TitleGet = null;
        CouponItemViewModelClickActionImpl ViewModelClickAction = null;
        java.lang.String ViewModelSubtitleGet = null;
        final CouponItemViewModel viewModel = this.viewModel;
        // 0x3f is the union of all six bits; if none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x30 is the new-model bit plus the full-rebind bit: the click action needs
            // refreshing only when the model object itself may have changed.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read CouponItemViewModelClickActionImpl
                    ViewModelClickAction = this.clickAction;
                    if (ViewModelClickAction == null) {
                        ViewModelClickAction = new CouponItemViewModelClickActionImpl();
                        this.clickAction = ViewModelClickAction;
                    }
                    ViewModelClickAction.model = viewModel;
                }
            }
            // Example: a title change alone gives flags 0x1, which passes this test (0x1 & 0x31)
            // but fails the 0x32, 0x34 and 0x38 tests, so only the title is read and only
            // priceView is set.
            if ((dirtyFlags & 0x31L) != 0) {
                // read ViewModel.title
                androidx.databinding.ObservableField ViewModelTitle = null;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.title;
                }
                // Registering in slot 0, even with null, replaces any earlier observable in that
                // slot, so a swapped or cleared model stops sending title changes for the old
                // field.
                updateRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    TitleGet = ((java.lang.String) (ViewModelTitle.get()));
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read ViewModel.subtitle
                androidx.databinding.ObservableField ViewModelSubtitle = null;
                if (viewModel != null) {
                    ViewModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(1, ViewModelSubtitle);
                if (ViewModelSubtitle != null) {
                    ViewModelSubtitleGet = ((java.lang.String) (ViewModelSubtitle.get()));
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read ViewModel.expanded
                androidx.databinding.ObservableBoolean ViewModelExpanded = null;
                if (viewModel != null) {
                    ViewModelExpanded = viewModel.expanded;
                }
                updateRegistration(2, ViewModelExpanded);
                if (ViewModelExpanded != null) {
                    ExpandedViewModelExpandedGet = ViewModelExpanded.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (ExpandedViewModelExpandedGet) {
                        dirtyFlags |= 0x280L;
                    } else {
                        dirtyFlags |= 0x140L;
                    }
                }
                // The rotation runs in opposite directions: expanded true animates from 0 to 180
                // degrees, false from 180 back to 0.
                ExpandedViewModelExpandedGetRotationFrom = ExpandedViewModelExpandedGet ? 0.0F : 180.0F;
                ExpandedViewModelExpandedGetRotationTo = ExpandedViewModelExpandedGet ? 180.0F : 0.0F;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read ViewModel.count
                androidx.databinding.ObservableField ViewModelCount = null;
                if (viewModel != null) {
                    ViewModelCount = viewModel.count;
                }
                updateRegistration(3, ViewModelCount);
                if (ViewModelCount != null) {
                    // The count value ends up in SubtitleGet and is shown on countView below; the
                    // model's subtitle goes to nameView and its title to priceView.
                    SubtitleGet = ((java.lang.String) (ViewModelCount.get()));
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // When the model is null, ViewModelClickAction stays null and null is passed as the
            // click action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, actionButton, ViewModelClickAction);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingsKt.bindVisibility(this.itemContainer, ExpandedViewModelExpandedGet);
            RotationAnimatorKt.animateRotation(this.thumbnailView, ExpandedViewModelExpandedGetRotationFrom, ExpandedViewModelExpandedGetRotationTo);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextBindingAdapter.setText(this.nameView, ViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextBindingAdapter.setText(this.priceView, TitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextBindingAdapter.setText(this.countView, SubtitleGet);
        }
        // The listener does not depend on the model, so it is attached only when the full-rebind
        // bit is set, which happens in invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.optionContainer.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not combined, but 0x20 is part of every block's mask, so
                // no earlier pending bit is lost.
                dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration indices in executeBindings: 0 title, 1
        // subtitle, 2 expanded, 3 count; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle(fieldId);
            case 1 :
                return onChangeSubtitle(fieldId);
            case 2 :
                return onChangeExpanded(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /* Click action that forwards the button click to the view model's event notifier. */
    public static final class CouponItemViewModelClickActionImpl implements Function0 {
        /**
         * Set in executeBindings before the action is installed; invoke dereferences it without a
         * check, so it must be non-null when the button fires.
         */
        public CouponItemViewModel model;
        @Override
        public final Object invoke(){
            model.eventNotifier.emit(CouponEvent.ButtonClicked.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable this binding accepts; any other id returns false, and the value
        // is left unused.
        if (115 == variableId) {
            setViewModel((CouponItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
