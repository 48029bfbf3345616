/*
 * Abstract binding base for a row with two image views and a text view. It holds a subtitle and a
 * click callback, and subclasses implement the setters that apply them to the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ActionTextBinding extends ViewDataBinding {

	public CharSequence subtitle;
	public Function0<Unit> onClick;
	public final AppCompatImageView leftIcon;
	public final AppCompatImageView rightIcon;
	public final AppCompatTextView text;

	public ActionTextBinding(DataBindingComponent Singleton, View Component, AppCompatImageView LeftIcon, AppCompatImageView RightIcon,  AppCompatTextView Text) {
		// Zero is passed as the count of locally observed fields, so this base tracks none.
		super(Singleton, Component, 0);
		leftIcon = LeftIcon;
		rightIcon = RightIcon;
		text = Text;
	}

	public abstract void setSubtitle(CharSequence subtitle);

	public abstract void setOnClick(Function0<Unit> onClick);
}
