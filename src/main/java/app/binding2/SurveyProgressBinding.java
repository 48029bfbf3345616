/*
 * Shows survey progress as a progress-bar value and a step label, both derived from the current
 * survey type. setData raises bit 2, invalidateAll sets bit 4, and a change in the registered
 * survey-type field raises bit 1. Any of these makes executeBindings re-read the type and update
 * both views together.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType;
import home.survey.SurveyViewModel;
import app.model.ViewBindingsKt;

public final class SurveyProgressBinding extends ProgressBinding {
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int countOrFilter, Object field, int fieldId) {
        // Slot 0 is the survey-type field; other slots cause no rebind.
        switch (countOrFilter) {
            case 0: {
                return onChangeSurveyType((ObservableField) field, fieldId);
            }
            case 1: {
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setData(SurveyViewModel data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    private boolean onChangeSurveyType(ObservableField<SurveyType> field, int fieldId) {
        // Only field id 0 marks the type as changed.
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
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0;
        }
        SurveyViewModel data = this.data;
        String percentText = null;
        int beforeProgressLength = 0;
        int progressValue = 0;
        ObservableField<SurveyType> surveyTypeField;
        SurveyType currentSurveyType;
        if ((dirtyBits & 7) != 0) {
            if (data != null) {
                surveyTypeField = data.getSurveyType();
            } else {
                surveyTypeField = null;
            }
            // Points slot 0 at the current model's field, or clears it when the model or field is
            // null, so a replaced model stops triggering rebinds.
            updateRegistration(0, (ObservableField) surveyTypeField);
            if (surveyTypeField != null) {
                currentSurveyType = (SurveyType) surveyTypeField.get();
            } else {
                currentSurveyType = null;
            }
            // With no survey type the progress stays 0 and the step index stays 0, so the label
            // shows step 1.
            int stepIndex = 0;
            if (currentSurveyType != null) {
                progressValue = currentSurveyType.getProcess();
                stepIndex = currentSurveyType.ordinal();
            }
            String template = this.percent.getResources().getString(R.string.survey_step_text);
            // Steps count from one in enum order. Example: ordinal 2 gives step 3, the text is
            // formatted with 3, and the span covers the single character "3"; ordinal 9 gives step
            // 10 and a span two characters long.
            int currentStep = stepIndex + 1;
            percentText = String.format(template, currentStep);
            // Length of the step number, highlighted at the start of the text
            String stepText = String.valueOf(currentStep);
            if (stepText != null) {
                beforeProgressLength = stepText.length();
            }
        }
        if ((dirtyBits & 7) != 0) {
            this.progress.setProgress(progressValue);
            // A bold span in gray_scale02 covers characters 0 up to the length of the step number.
            ViewBindingsKt.setBoldColorSpan(this.percent, percentText, 0, beforeProgressLength, ViewDataBinding.getColorFromResource(this.percent, R.color.gray_scale02));
        }
    }

    /**
     * Only stores the views; unlike the two-argument constructor, it neither clears tags nor calls
     * invalidateAll.
     */
    public SurveyProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearProgressIndicator progress, AppCompatTextView percent) {
        super(bindingComponent, view, progress, percent);
    }

    /** Binds an inflated layout_survey_step_bar (the binder mapper's entry): the progress bar (binding_1) and the step text (binding_2). */
    public SurveyProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    private SurveyProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root at index 0 only has its tag cleared; invalidateAll runs last, so the first pass
        // binds both views.
        this(bindingComponent, view, (LinearProgressIndicator) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.progress.setTag(null);
        this.percent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setData((SurveyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
