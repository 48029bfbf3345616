/*
 * Binds a survey screen to a SurveyViewModel. The model's observable loading flag switches between
 * a container shown while loading and a coordinator shown otherwise. Two click handlers, on the
 * toolbar and on a title view, either reset the screen state or send the survey type's retry
 * action. The included step bar binding receives the view model and is invalidated, queried and
 * run alongside this one. executeBindings registers the loading field in slot 0, so a change sets
 * dirty bit 1 and redraws only this layout's two containers.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType;

import home.survey.SurveyViewModel;

import app.state.ViewState;

public final class SurveyBinding2 extends CollapsingToolbarBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * Both handlers are created on the first pass that has a view model and are reused afterwards,
     * with their viewModel field repointed each time.
     */
    public SurveyRetryHandler retryHandler;
    public SurveyStartHandler startHandler;
    /**
     * Dirty bits: 1 loading, 2 slot 1 change, 4 view model, 8 full refresh.
     */
    public long dirtyFlags;
    public final ConstraintLayout layoutContainer;
    public final CoordinatorLayout coordinatorContainer;

    static {
        includeLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        String[] includeLayoutNames = {"layout_survey_step_bar"};
        // The collapsing toolbar in slot 5 includes layout_survey_step_bar, which is bound into
        // slot 6.
        includeLayouts.setIncludes(5, includeLayoutNames, new int[] {6}, new int[] {R.layout.layout_survey_step_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 7);
        viewIdMap.put(R.id.app_bar, 8);
        // Views with ids only: title in slot 7, app bar in slot 8 and fragment container in slot
        // 9; of these, only slot 9 is passed to the base class.
        viewIdMap.put(R.id.fragment_survey, 9);
    }

    public SurveyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includeLayouts, viewIdMap));
    }

    // Receives the views mapped from the layout.
    private SurveyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CollapsingToolbarLayout) bindings[5], (FrameLayout) bindings[9],
                (ProgressBinding) bindings[6], (Toolbar) bindings[1], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.collapsingToolbar.setTag((Object) null);
        androidx.databinding.ViewDataBinding includedBinding = this.appBar;
        // Attaches the included step-bar binding to this one when it was mapped.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        ConstraintLayout container = (ConstraintLayout) bindings[2];
        this.layoutContainer = container;
        container.setTag((Object) null);
        CoordinatorLayout coordinator = (CoordinatorLayout) bindings[4];
        this.coordinatorContainer = coordinator;
        coordinator.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.titleText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included step bar observes the same lifecycle as the screen.
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SurveyViewModel viewModel = this.viewModel;
        // Mask 13 is the loading bit, the view model bit or full refresh.
        long loadingFlags = flags & 13L;
        SurveyStartHandler startClick = null;
        boolean loading = false;
        SurveyRetryHandler retryClick;
        boolean notLoading;
        if (loadingFlags != 0L) {
            ObservableBoolean loadingField;
            if (viewModel != null) {
                loadingField = viewModel.getLoading();
            } else {
                loadingField = null;
            }

            this.updateRegistration(0, loadingField);
            if (loadingField != null) {
                // With no model or field, loading stays false and notLoading becomes true.
                loading = loadingField.get();
            }

            notLoading = !loading;

            // Handlers are refreshed only when the model changed or on a full refresh. A pass from
            // a loading change alone leaves them and the listeners as they were, because the
            // listener block below is skipped.
            if ((flags & 12L) != 0L && viewModel != null) {
                retryClick = this.retryHandler;
                if (retryClick == null) {
                    retryClick = new SurveyRetryHandler();
                    this.retryHandler = retryClick;
                }

                retryClick.viewModel = viewModel;
                startClick = this.startHandler;
                if (startClick == null) {
                    startClick = new SurveyStartHandler();
                    this.startHandler = startClick;
                }

                startClick.viewModel = viewModel;
            } else {
                retryClick = null;
            }
        } else {
            loading = false;
            notLoading = false;
            retryClick = null;
        }

        if ((flags & 12L) != 0L) {
            // The same view model reaches the included step bar, whose own pass runs at the end.
            this.appBar.setData(viewModel);
            // The toolbar gets the start handler and the title view gets the retry handler; both
            // are null when there is no view model.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.toolbar, startClick);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, retryClick);
        }

        if (loadingFlags != 0L) {
            // Example: loading true shows layoutContainer and hides coordinatorContainer, and
            // false does the reverse.
            ViewBindingsKt.bindVisibility(this.layoutContainer, loading);
            ViewBindingsKt.bindVisibility(this.coordinatorContainer, notLoading);
        }

        executeBindingsOn(this.appBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included step bar also counts.
        return this.appBar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }

        this.appBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                // Included step bar changed
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        // Slot 0 is the loading field; only field id 0 marks it dirty.
        return this.onChangeViewModelLoading(fieldId);
    }

    public static final class SurveyRetryHandler implements Function0 {

        public SurveyViewModel viewModel;

        @Override
        public final Object invoke() {
            // Does nothing while the survey type is unset; otherwise it sends that type's retry
            // action entity to the model.
            SurveyViewModel surveyViewModel = this.viewModel;
            SurveyType surveyType = (SurveyType) surveyViewModel.getSurveyType().get();
            if (surveyType != null) {
                surveyViewModel.sendAction(surveyType.getRetryActionEntity());
            }

            return null;
        }
    }

    public static final class SurveyStartHandler implements Function0 {

        public SurveyViewModel viewModel;

        @Override
        public final Object invoke() {
            // Emits an empty view state only when a survey type is set; the type itself is not
            // used further.
            SurveyViewModel surveyViewModel = this.viewModel;
            SurveyType surveyType = (SurveyType) surveyViewModel.getSurveyType().get();
            if (surveyType != null) {
                surveyViewModel.emitState(new ViewState.Empty());
            }

            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((SurveyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
