/*
 * Abstract binding for a single RecyclerView bound to a LanbeTecViewModel through setItem,
 * reserving one observable slot. Its inflate builds the ReviewListBinding3 implementation.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lanbetec.LanbeTecViewModel;

public abstract class RecyclerBinding7 extends ViewDataBinding {
    public static final int includeIndex = 0;
    public LanbeTecViewModel item;
    public final RecyclerView recyclerView;

    public abstract void setItem(LanbeTecViewModel lanbeTecViewModel);

    public RecyclerBinding7(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView2) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView2;
    }

    /** Inflates fragment_artist_review_v2 into its ReviewListBinding3 implementation. */
    public static RecyclerBinding7 inflate(android.view.LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller has to add the root to its
        // container.
        return new ReviewListBinding3(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_artist_review_v2, null, false));
    }
}
