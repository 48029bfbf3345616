/*
 * Declares the abstract binding for a layout with a left and a right button, plus a checked flag
 * and a SurveyCategory2 state that subclasses apply through the two abstract setters.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import survey.SurveyCategory2;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
	public final AppCompatButton leftButton;
	public final AppCompatButton rightButton;

	public boolean checked;
	public SurveyCategory2 state;

	public abstract void setChecked(boolean b);

	public abstract void setState(SurveyCategory2 state);

	public ActionButtonsBinding2(DataBindingComponent anyGeneratedClass, View view,
			AppCompatButton leftButton, AppCompatButton rightButton) {
		// The 0 tells the base binding that this layout tracks no observable fields.
		super(anyGeneratedClass, view, 0);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}
}
