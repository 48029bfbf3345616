/*
 * Abstract binding base for a survey view model shown as a linear progress indicator with a
 * percent text. It reserves one observed-field slot for subclasses and leaves setData to them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import home.survey.SurveyViewModel;

public abstract class ProgressBinding extends ViewDataBinding {

	public SurveyViewModel data;

	public final LinearProgressIndicator progress;
	public final AppCompatTextView percent;

	public ProgressBinding(DataBindingComponent Singleton, View Component, LinearProgressIndicator Progress, AppCompatTextView Percent) {
		super(Singleton, Component, 1);
		progress = Progress;
		percent = Percent;
	}

	public abstract void setData(SurveyViewModel data);
}
