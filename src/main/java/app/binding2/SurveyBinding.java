/*
 * Binds a survey screen to an EventNotifier: from its survey state pair it observes a network
 * status and a title, shows the title in titleText, feeds the status to the included retry layout
 * and hides the survey container only when the status is FAILURE. setViewModel and onFieldChange
 * set bits in dirtyFlags; executeBindings takes and clears them under the lock, applies only the
 * matching parts, then runs the retry binding. The retry action is SurveyClickHandler, which sends
 * GiftState.Empty to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.provider2.EventNotifier;
import norvevel.GiftState;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.state.AddressUseCase; // the survey VM's status/title pair (EventNotifier.surveyState)
import app.model.ViewBindingsKt;

public final class SurveyBinding extends ToolbarListBinding2 {
    /**
     * Bits: 1 status field changed (local field 0), 2 title field changed (local field 1), 4 new
     * view model, 8 full invalidation.
     */
    public long dirtyFlags;
    /**
     * Created once and reused; each pass with a view model rewrites its viewModel.
     */
    public SurveyClickHandler clickHandler;
    /**
     * Child binding for the included layout_retry at slot 4.
     */
    public final NetworkStatusBinding retryBinding;
    public final LinearLayoutCompat surveyContainer;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    public SurveyBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, indices 0 to 5: root, toolbar, container, title, the retry include and the
        // id-mapped RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private SurveyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[5], (AppCompatTextView) bindings[3], (Toolbar) bindings[1]);
        // Every bit is set until invalidateAll at the end of the constructor replaces the value
        // with 8.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.retryBinding = (NetworkStatusBinding) bindings[4];
        if (this.retryBinding != null) {
            setContainedBinding(this.retryBinding);
        }

        this.surveyContainer = (LinearLayoutCompat) bindings[2];
        this.surveyContainer.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included retry binding shares this lifecycle owner.
        this.retryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(EventNotifier viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 115 is the view-model id accepted by setVariable.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Handles local field 0, the status field; bit 1 is part of mask 13 in executeBindings.
     */
    public final boolean onChangeRetryStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Clearing under the lock leaves changes made during this pass as bits for the next
            // one.
            this.dirtyFlags = 0L;
        }

        EventNotifier viewModel = this.viewModel;
        boolean contentVisible = false;
        SurveyClickHandler clickHandler = null;
        NetworkStatus networkStatus;
        CharSequence title;
        // 15 covers every bit; with none set, only the retry binding's own pass runs below.
        if ((15L & flags) != 0L) {
            AddressUseCase state = viewModel != null ? viewModel.getSurveyState() : null;
            // 13 is 8|4|1: full invalidation, new view model or status change.
            if ((13L & flags) != 0L) {
                ObservableField statusField = state != null ? (ObservableField) state.getFirst() : null; // status: the pair's first
                // Passing null drops the registration left from an earlier state.
                this.updateRegistration(0, statusField);
                networkStatus = statusField != null ? (NetworkStatus) statusField.get() : null;
                // Any status other than FAILURE, null included, shows the container; for example
                // no view model gives a null status, so contentVisible is true.
                if (networkStatus != NetworkStatus.FAILURE) {
                    contentVisible = true;
                }
            } else {
                networkStatus = null;
            }

            // 14 is 8|4|2: full invalidation, new view model or title change.
            if ((14L & flags) != 0L) {
                ObservableField titleField = state != null ? (ObservableField) state.getSecond() : null; // title: the pair's second
                this.updateRegistration(1, titleField);
                title = titleField != null ? (CharSequence) titleField.get() : null;
            } else {
                title = null;
            }

            // 12 is 8|4, so only a new view model or full invalidation relinks the handler;
            // without a view model clickHandler stays null.
            if ((12L & flags) != 0L && viewModel != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new SurveyClickHandler();
                    this.clickHandler = clickHandler;
                }

                clickHandler.viewModel = viewModel;
            }
        } else {
            title = null;
            networkStatus = null;
        }

        if ((12L & flags) != 0L) {
            // A null handler is passed when there is no view model.
            this.retryBinding.setRetryAction(clickHandler);
        }

        if ((13L & flags) != 0L) {
            this.retryBinding.setNetworkStatus(networkStatus);
            // Applied together with the status, so the retry layout and the container change in
            // the same pass.
            ViewBindingsKt.bindVisibility(this.surveyContainer, contentVisible);
        }

        if ((14L & flags) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
        }

        if ((8L & flags) != 0L) {
            // The toolbar back action is bound only on a full invalidation.
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }

        // Runs the retry child now so it shows the action and status set above.
        executeBindingsOn(this.retryBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending while this binding or the retry binding has unapplied bits.
        return this.retryBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops other bits; 8 alone matches masks 13, 14, 12 and 8, so everything
            // is reapplied, and the retry child is invalidated too.
            this.dirtyFlags = 8L;
        }

        this.retryBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to onChangeRetryStatus; local field 1, the title, marks bit 2 only
        // for a whole-object change (field id 0); other ids return false.
        if (localFieldId != 0) {
            if (localFieldId == 1 && fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }

                return true;
            }
            return false;
        }
        return this.onChangeRetryStatus(fieldId);
    }

    static {
        // layout_retry is included in the root view (slot 0) at slot 4.
        String[] layoutNames = new String[]{"layout_retry"};
        int[] indexes = new int[]{4};
        int[] layoutIds = new int[]{R.layout.layout_retry};
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, layoutNames, indexes, layoutIds);
        viewIds = new SparseIntArray();
        // rv_survey is found by id into slot 5.
        viewIds.put(R.id.rv_survey, 5);
    }

    /**
     * Function0 given to the retry layout; it sends GiftState.Empty.INSTANCE to the notifier set
     * by executeBindings and returns null.
     */
    public static final class SurveyClickHandler implements Function0 {
        public EventNotifier viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.onEntityUpdated(GiftState.Empty.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (115 == variableId) {
            setViewModel((EventNotifier) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
