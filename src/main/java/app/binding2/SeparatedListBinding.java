/*
 * Abstract binding for a written-review list with a button row, a separator and a RecyclerView,
 * plus a ListModel variable. Its inflate method constructs the concrete RefreshListBinding3
 * directly rather than asking DataBindingUtil for it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import reviewlist.ListModel;

public abstract class SeparatedListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ListModel model;
    public final LinearLayoutCompat buttonRow;
    public final View separator;
    public final RecyclerView recyclerView;

    static {
        // Fixed at zero by the static initializer.
        DEFAULT_VALUE = 0;
    }

    public SeparatedListBinding(DataBindingComponent f, View view, LinearLayoutCompat buttonRow, View separator, RecyclerView recyclerView) {
        // Reserves four local observable field slots.
        super(f, view, 4);
        this.buttonRow = buttonRow;
        this.separator = separator;
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(ListModel model);

    /** Inflates fragment_written_review_list into its RefreshListBinding3 implementation, attaching the root to the parent when asked. */
    public static SeparatedListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params, while the attach is done
        // explicitly below.
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_written_review_list, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The result is always a RefreshListBinding3 bound with the default component.
        return new RefreshListBinding3(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }

}
