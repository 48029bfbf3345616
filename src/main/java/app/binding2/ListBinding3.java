/*
 * Abstract binding that exposes a LinearLayoutCompat container and a RecyclerView from its layout,
 * with no variables and no observable fields. Whatever the list shows is set by code holding these
 * view references.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding3 extends ViewDataBinding {

    public final LinearLayoutCompat container;

    public final RecyclerView list;

    public ListBinding3(DataBindingComponent bindingComponent, View root, LinearLayoutCompat container, RecyclerView list) {
        super(bindingComponent, root, 0);

        this.container = container;
        this.list = list;
    }

}
