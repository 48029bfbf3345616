/*
 * Abstract binding for an icon with title and subtitle text views. It has three variables, each
 * with an abstract setter: the title text, the subtitle text and an action click callback.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class SheetHeaderBinding extends ViewDataBinding {

    public CharSequence subtitleText;

    public CharSequence titleText;

    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    public Function0<Unit> onActionClick;

    public SheetHeaderBinding(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DataBindingComponent dataBindingComponent) {
        // No observable slots are reserved, so the views change only through the setters.
        super(dataBindingComponent, view, 0);
        this.icon = appCompatImageView;
        // The first text view becomes the title and the second the subtitle.
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }

    public abstract void setTitleText(CharSequence charSequence);

    public abstract void setOnActionClick(Function0<Unit> function0);

    public abstract void setSubtitleText(CharSequence charSequence);
}
