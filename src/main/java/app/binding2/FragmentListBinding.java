/*
 * Declares the base binding for a writable-review list screen: a coordinator root, a header, a
 * divider, a RecyclerView and an empty text, with a WritableReviewViewModel set through
 * setViewModel. The static inflate methods build the binding from the layout
 * fragment_writable_review_list.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.review2.WritableReviewViewModel;

public abstract class FragmentListBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final View divider;

    public final AppCompatTextView emptyText;

    public final LinearLayoutCompat headerLayout;

    public final RecyclerView recyclerView;

    public final CoordinatorLayout rootLayout;

    public WritableReviewViewModel viewModel;

    public FragmentListBinding(DataBindingComponent component, View view, CoordinatorLayout rootLayout, LinearLayoutCompat headerLayout, View divider, RecyclerView recyclerView, AppCompatTextView emptyText) {
        // Seven observable field slots are reserved for the concrete binding.
        super(component, view, 7);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(WritableReviewViewModel viewModel);

    public static FragmentListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static FragmentListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The result is typed as FragmentListBinding, so
        // the binding class made for this layout must extend this type.
        return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.fragment_writable_review_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
