/*
 * Abstract binding whose layout holds three included layouts, exposed as ButtonBinding2,
 * ItemButtonBinding and ToolbarBinding4 bindings, with a ButtonData passed through setDetail.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.content.ButtonData;

public abstract class TripleViewBinding extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final ButtonBinding2 viewOne;

    public final ItemButtonBinding viewTwo;

    public final ToolbarBinding4 viewThree;

    public ButtonData detail;

    static {
        layoutIndex = 0;
    }

    public TripleViewBinding(DataBindingComponent bindingComponent,
            View root,
            ButtonBinding2 viewOne,
            ItemButtonBinding viewTwo,
            ToolbarBinding4 viewThree) {
        // Four observable fields are tracked, so the base class keeps four listener slots.
        super(bindingComponent, root, 4);

        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
    }

    public abstract void setDetail(ButtonData detail);

}
