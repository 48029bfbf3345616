/*
 * Abstract binding base for a constraint layout that holds an icon and a label, with a text
 * variable whose setter subclasses supply.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding2 extends ViewDataBinding {

	/**
	 * This is passed to the superclass as the count of locally observed fields, so this base
	 * registers none.
	 */
	public static final int DEFAULT_INDEX = 0;

	public String text;
	public final ConstraintLayout container;
	public final AppCompatImageView icon;
	public final AppCompatTextView label;

	public ConstraintTextBinding2(DataBindingComponent Singleton, View Component, ConstraintLayout Container, AppCompatImageView Icon, AppCompatTextView Label) {
		super(Singleton, Component, DEFAULT_INDEX);
		container = Container;
		icon = Icon;
		label = Label;
	}

	public abstract void setText(String text);
}
