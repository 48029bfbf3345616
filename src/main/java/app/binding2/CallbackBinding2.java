/*
 * Abstract binding that declares three bindable variables, a no-argument callback, an enabled flag
 * and a count, each with an abstract setter; it holds no view references of its own.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public abstract class CallbackBinding2 extends ViewDataBinding {

    @Bindable
    public Function0<kotlin.Unit> callback;

    @Bindable
    public Boolean enabled;

    @Bindable
    public Integer count;

    public abstract void setCallback(Function0<kotlin.Unit> callback);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setCount(Integer count);

    /**
     * h is passed through as the local observable field count.
     */
    public CallbackBinding2(Object bindingComponent, View view, final int h) {
        super(bindingComponent, view, h);
    }
}
