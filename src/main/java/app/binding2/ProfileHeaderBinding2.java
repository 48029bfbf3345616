/*
 * Declares the abstract binding for a header with a Lottie animation, an image and a title. It is
 * driven by three nullable variables (text, visible and active) that subclasses apply through
 * their setters. The static inflate builds an instance from the tab-item layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import kr.zalnobex.me.idus.R;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
	public final LottieAnimationView animationView;
	public final AppCompatImageView imageView;
	public final AppCompatTextView titleView;

	public static final int NO_VALUE = 0;
	/**
	 * These are boxed Booleans, so each flag can hold null as well as true or false.
	 */
	public Boolean active;
	public String text;
	public Boolean visible;

	public abstract void setText(String string);

	public abstract void setVisible(Boolean b);

	public abstract void setActive(Boolean b);

	public ProfileHeaderBinding2(DataBindingComponent anyGeneratedClass, View view,
			LottieAnimationView animationView, AppCompatImageView imageView,
			AppCompatTextView titleView) {
		super(anyGeneratedClass, view, 0);
		this.animationView = animationView;
		this.imageView = imageView;
		this.titleView = titleView;
	}

	/** Inflates the tab item (layout_lottie_tab_item, bound by LottieIconBinding) with the default component. */
	public static ProfileHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Uses the default data-binding component; attachToRoot decides whether the inflated view
		// is added to root right away.
		return ViewDataBinding.<ProfileHeaderBinding2>inflateInternal(inflater, R.layout.layout_lottie_tab_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
