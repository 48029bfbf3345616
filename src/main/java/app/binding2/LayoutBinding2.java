/*
 * Abstract binding for a titled section with a divider, whose container is either a linear layout
 * or a recycler view depending on the constructor. The first constructor registers no observable
 * local ids and the second registers one. rootLayout is typed as ViewGroup so it can hold either
 * container.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutBinding2 extends ViewDataBinding {
    public final View divider;
    public final ViewGroup rootLayout;
    public final AppCompatTextView titleView;

    public LayoutBinding2(DataBindingComponent _component, View _root, LinearLayoutCompat rootLayout2, AppCompatTextView titleView2, View divider2) {
        super(_component, _root, 0);
        this.rootLayout = rootLayout2;
        this.titleView = titleView2;
        this.divider = divider2;
    }

    /**
     * The parameter order differs from the other constructor, which keeps the two signatures
     * distinct.
     */
    public LayoutBinding2(View _root, View divider2, AppCompatTextView titleView2, DataBindingComponent _component, RecyclerView rootLayout2) {
        super(_component, _root, 1);
        this.rootLayout = rootLayout2;
        this.titleView = titleView2;
        this.divider = divider2;
    }
}
