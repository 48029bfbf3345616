/*
 * Abstract binding with a root layout and an included FlagBinding header, exposing three bindable
 * variables (an enabled flag, a count and an InfoData), each set by its own abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fu.InfoData;

public abstract class InfoItemBinding extends ViewDataBinding {

    @Bindable
    public Boolean enabled;

    @Bindable
    public Integer count;

    @Bindable
    public InfoData info;

    public final ConstraintLayout root;
    public final FlagBinding header;

    public InfoItemBinding(DataBindingComponent f, View view, ConstraintLayout root, FlagBinding header) {
        // Reserves two local observable field slots.
        super(f, view, 2);
        this.root = root;
        this.header = header;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setCount(Integer count);

    public abstract void setInfo(InfoData info);
}
