/*
 * Declares a binding for three text views driven by four separate variables (title, count, flag
 * and a click callback) instead of a view model. Each variable is a plain public field with an
 * abstract setter, which the implementing class provides.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class TextTripleBinding2 extends ViewDataBinding {
    public Integer count;

    public Boolean flag;

    public Function0<Unit> onClick;

    public String title;

    public final AppCompatTextView labelA;

    public final AppCompatTextView labelB;

    public final AppCompatTextView labelC;

    public TextTripleBinding2(DataBindingComponent bindingComponent, View rootView, AppCompatTextView labelA, AppCompatTextView labelB, AppCompatTextView labelC) {
        // No observable slots are reserved for this binding.
        super(bindingComponent, rootView, 0);
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
    }

    /**
     * The callback is a Kotlin Function0 that takes no arguments and returns Unit.
     */
    public abstract void setOnClick(Function0<Unit> paramFunction0);

    public abstract void setFlag(Boolean paramBoolean);

    public abstract void setCount(Integer paramInteger);

    public abstract void setTitle(String paramString);
}
