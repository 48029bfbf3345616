/*
 * Abstract data-binding holder for a section with a title, a content layout and a RecyclerView. It
 * is driven by one BralaZoState through setItem, which a subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bralazo.BralaZoState;

public abstract class RecyclerBinding8 extends ViewDataBinding {
    public BralaZoState item;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatTextView titleView;

    public RecyclerBinding8(View root, AppCompatTextView titleView, LinearLayoutCompat contentLayout,
                            DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        // Reserves two observable slots for a subclass to register fields of the state through
        // updateRegistration.
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    public abstract void setItem(BralaZoState item);
}
