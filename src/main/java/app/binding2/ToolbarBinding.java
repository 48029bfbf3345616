/*
 * Abstract binding that holds a Toolbar and a String title variable; subclasses implement
 * setTitle, and DEFAULT_FLAG 0 reserves no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public String title;

    public final Toolbar toolbar;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, DEFAULT_FLAG);
        this.toolbar = toolbar;
    }

    public abstract void setTitle(String title);

}
