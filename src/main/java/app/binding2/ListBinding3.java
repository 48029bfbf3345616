package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.f_2;
import androidx.databinding.n_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with a container and a list and no bound variable, so it has no setter.
 */
public abstract class ListBinding3 extends n_2 {

    public final LinearLayoutCompat container;

    public final RecyclerView list;

    public ListBinding3(f_2 bindingComponent, View root, LinearLayoutCompat container, RecyclerView list) {
        super(bindingComponent, root, 0);

        this.container = container;
        this.list = list;
    }

}
