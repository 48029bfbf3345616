/*
 * Binds the inactive-account screen to a LoginViewModel set as its label. The error message in the
 * model's state sets the description text and whether the button is visible, the network status
 * feeds an included loading layout, and a click on the button reloads and logs in again. setLabel
 * and observable changes set bits in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, then updates only the views whose mask matches. The message
 * and status fields are registered in slots 0 and 1, so onFieldChange can route their changes back
 * to the right bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.login.LoginStatus;
import app.login.LoginViewModel;
import app.login.event.LoginEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import textutils.TextBindingAdapter;

public final class InactiveAccountBinding extends ButtonTextBinding2 {


    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        String[] layouts = {"layout_loading"};
        // The root, at index 0, includes layout_loading, whose binding lands in slot 4 of the
        // mapped array and is later kept as loadingView.
        INCLUDES.setIncludes(0, layouts, new int[]{4}, new int[]{R.layout.layout_loading});
        VIEW_ID_MAP = new SparseIntArray();
        // The description id is mapped to slot 5, which the private constructor reads as a text
        // view.
        VIEW_ID_MAP.put(R.id.description, 5);
    }

    /**
     * The click handler is created once, on the first rebind with a non-null label. Later rebinds
     * only change the view model it points at.
     */
    public RetryHandler retryHandler;
    // 0x1: message changed, 0x2: status changed, 0x4: label set, 0x8: full rebind
    public long dirtyFlags = -1L;
    /**
     * Binding of the included layout_loading. It receives the network status and is invalidated,
     * executed and checked for pending work along with this binding.
     */
    public final NetworkImageBinding loadingView;
    public final AppCompatTextView descriptionView;

    public InactiveAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The 6 slots hold the root, the text view, the description text, the button, the included
        // loading binding and the id-mapped description view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_ID_MAP));
    }

    private InactiveAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton) bindings[3], (AppCompatTextView) bindings[1]);
        AppCompatTextView description = (AppCompatTextView) bindings[5];

        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingView = (NetworkImageBinding) bindings[4];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        if (this.loadingView != null) setContainedBinding(this.loadingView);

        this.descriptionView = (AppCompatTextView) bindings[2];
        this.descriptionView.setTag(null);
        this.textView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included loading layout, so both bindings observe against
        // one lifecycle.
        this.loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setLabel(LoginViewModel label) {
        this.label = label;
        synchronized (this) {
            // 0x4 marks the label itself as replaced. The masks 0xd, 0xe and 0xc all include this
            // bit, so a new label refreshes the message, the status and the click handler
            // together.
            dirtyFlags |= 0x4L;
        }
        // property id of the bound variable
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Reached through onFieldChange when the message field in slot 0 changes. It marks only 0x1,
     * so only the views that depend on the message rebind. Returning true tells the caller the
     * change was handled.
     */
    public final boolean onChangeLabelStateMessage(int fieldId) {
        // field id 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        RetryHandler retryHandler = null;
        LoginViewModel label;
        String labelErrorMessage = null;
        NetworkStatus labelStatus;
        String formatDecimalInsideParenthesis;
        boolean boolean1 = false;
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        label = this.label;


        // 0xf covers every bit, so this block runs on any change. With only 0x8 set after
        // invalidateAll, every sub-branch still runs, because each sub-mask includes 0x8.
        if ((dirtyFlags & 0xfL) != 0) {


            // read label.state
            LoginStatus labelState = label != null ? label.getState() : null;


            // For example, a message change sets 0x1. Since 0x1 & 0xd is non-zero, the message is
            // re-read here, while the status branch (mask 0xe) is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                // read label.state.message
                ObservableField labelStateMessage = labelState != null ? labelState.getMessage() : null;
                // Re-registering slot 0 moves the listener to whatever message field the current
                // state holds, or clears the registration when that field is null.
                updateRegistration(0, labelStateMessage);


                if (labelStateMessage != null) {
                    labelErrorMessage = (String) labelStateMessage.get();
                } else {
                    labelErrorMessage = null;
                }
                if (labelErrorMessage != null) {
                    boolean1 = labelErrorMessage.isEmpty();
                } else {
                    boolean1 = true;
                }
                // The button is shown only when a message exists. A null or empty message gives
                // false, and any other text gives true.
                boolean1 = !boolean1;
            } else {
                labelErrorMessage = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {


                // read label.state.status
                ObservableField labelStateStatus = labelState != null ? labelState.getStatus() : null;
                updateRegistration(1, labelStateStatus);


                if (labelStateStatus != null) {
                    labelStatus = (NetworkStatus) labelStateStatus.get();
                } else {
                    labelStatus = null;
                }
            } else {
                labelStatus = null;
            }
            // The handler is refreshed only under 0xc, and only for a non-null label. With a null
            // label retryHandler stays null, and null is what the click binding below receives.
            if ((dirtyFlags & 0xcL) != 0 && label != null) {

                retryHandler = this.retryHandler;
                if (retryHandler == null) {
                    retryHandler = new RetryHandler();
                    this.retryHandler = retryHandler;
                }
                retryHandler.viewModel = label;
            }
        } else {
            retryHandler = null;
            labelStatus = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingsKt.bindVisibility(this.button, boolean1);
            TextBindingAdapter.setText(this.descriptionView, labelErrorMessage);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Bound under the same 0xc mask that refreshed retryHandler above, so the listener and
            // the handler's view model change together.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, retryHandler);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.loadingView.setNetworkStatus(labelStatus);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The button text is a fixed string resource, so it is set only on a full rebind
            // (0x8).
            formatDecimalInsideParenthesis = this.textView.getResources().getString(R.string.recover_inactive_account);
            TextBindingAdapter.setText(this.textView, formatDecimalInsideParenthesis);
        }
        // Runs the included loading binding's pending work after this pass, so the status set
        // above reaches its views in the same frame.
        executeBindingsOn(this.loadingView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending when the included loading binding has work of its
        // own.
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone still selects every branch in executeBindings,
            // because each mask includes it.
            dirtyFlags = 0x8L;
        }
        // Invalidates the included binding as well, so a full rebind reaches the loading views
        // too.
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 is the message
        // field and 1 is the status field.
        switch (localFieldId) {
            case 0:
                ObservableField labelStateMessage = (ObservableField) object;
                return onChangeLabelStateMessage(fieldId);
            case 1:
                return onChangeLabelStateStatus((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLabelStateStatus
            (ObservableField LabelStateStatus, int fieldId) {
        // Marks 0x2, which only the 0xe mask includes, so only the loading view's status is
        // rebound.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Click callback for the button. It holds the current label, reports a Reload event to that
     * label, and only then starts the login again.
     */
    public static final class RetryHandler implements Function0 {
        public LoginViewModel viewModel;

        @Override
        public final Object invoke() {
            LoginViewModel viewModel = this.viewModel;
            viewModel.onEntityUpdated(LoginEvent.Reload.INSTANCE);
            viewModel.login();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the same id that setLabel announces. Any other id is refused by returning false.
        if (115 == variableId) {
            setLabel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
