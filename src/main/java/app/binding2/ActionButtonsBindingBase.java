/*
 * Base data binding for the layout_common_dialog layout. It holds that layout's eight views as
 * final fields and keeps label, flag and click-action values in mutable fields. How each value
 * reaches a view is left to a subclass through the abstract setters. The static inflate method
 * builds the view tree with no parent and the library's default binding component, and returns the
 * binding the library creates for that layout, typed as this class.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.functions.Function0;

public abstract class ActionButtonsBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int NO_FLAG = 0;
    public final FrameLayout buttonFrame;
    public final LinearLayoutCompat buttonRow;
    public final AppCompatTextView firstText;
    public final AppCompatButton firstButton;
    public final AppCompatTextView secondText;
    public final AppCompatButton secondButton;
    public final AppCompatImageView iconView;
    public final AppCompatTextView thirdText;
    /**
     * The Function0 fields hold click callbacks, and the CharSequence and Boolean fields hold the
     * texts and flags a subclass binds. The flags are boxed, so each may be null until a value is
     * set.
     */
    public Function0 firstAction;
    public CharSequence firstLabel;
    public Boolean showFirstFlag;
    public Boolean showSecondFlag;
    public CharSequence secondLabel;
    public Boolean showThirdFlag;
    public CharSequence thirdLabel;
    public CharSequence fourthLabel;
    public CharSequence fifthLabel;
    public Function0 secondAction;
    public Function0 thirdAction;

    public ActionButtonsBindingBase(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final AppCompatButton firstButton, final AppCompatButton secondButton, final FrameLayout buttonFrame, final AppCompatImageView iconView, final LinearLayoutCompat buttonRow, final AppCompatTextView firstText, final AppCompatTextView secondText, final AppCompatTextView thirdText) {
        // The zero tells ViewDataBinding that this binding observes no local observable fields.
        super(bindingComponent, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonFrame = buttonFrame;
        this.iconView = iconView;
        this.buttonRow = buttonRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Each abstract setter receives one bound value; the subclass decides which view it reaches
     * and when a rebind is requested.
     */
    public abstract void setOnPrimaryClick(final Function0<kotlin.Unit> p0);

    public abstract void setTitle(final CharSequence p0);

    public abstract void setOnSecondaryClick(final Function0<kotlin.Unit> p0);

    public abstract void setSecondaryText(final CharSequence p0);

    public abstract void setChecked(final Boolean p0);

    public abstract void setSelected(final Boolean p0);

    public abstract void setVisible(final Boolean p0);

    public abstract void setOnTertiaryClick(final Function0<kotlin.Unit> p0);

    public abstract void setPrimaryText(final CharSequence p0);

    public abstract void setSubtitle(final CharSequence p0);

    public abstract void setCaption(final CharSequence p0);

    public static ActionButtonsBindingBase inflate(android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToParent false returns a detached root, which the
        // caller must add to a container itself.
        return androidx.databinding.ViewDataBinding.<ActionButtonsBindingBase>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.layout_common_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
