/*
 * Abstract binding holding a button and a RecyclerView from the inflated layout, with no
 * observable field slots (count 0).
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonRecyclerBinding2 extends ViewDataBinding {

    /**
     * Final and set to 0 once, in the static block below.
     */
    public static final int idNone;

    public final AppCompatButton button;
    public final RecyclerView recyclerView;

    public ButtonRecyclerBinding2(DataBindingComponent bindingComponent, View root, AppCompatButton button, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.recyclerView = recyclerView;
    }

    static {
        idNone = 0;
    }
}
