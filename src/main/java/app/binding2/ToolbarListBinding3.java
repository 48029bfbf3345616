/*
 * Abstract binding for the checkout screen. A constraint-layout root holds a toolbar, title and
 * subtitle text, a list and an included loading view binding, and 6 local field ids are reserved.
 * The CheckoutViewModel is kept in dataItem, and the static inflate builds the layout through
 * DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel;

public abstract class ToolbarListBinding3 extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public CheckoutViewModel dataItem;
    /**
     * This is the included layout's own binding, so the loading view's parts are reached through
     * it.
     */
    public final NetworkImageBinding loadingView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public ToolbarListBinding3(DataBindingComponent f_2Var, View view, ConstraintLayout constraintLayout, NetworkImageBinding networkImageBinding, RecyclerView recyclerView, Toolbar toolbar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(f_2Var, view, 6);
        this.root = constraintLayout;
        this.loadingView = networkImageBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    /**
     * Subclasses store the checkout view model in dataItem and request a rebind.
     */
    public abstract void setViewModel(CheckoutViewModel viewModel);

    /** Inflates layout/activity_checkout (its binding is CheckoutBinding). */
    public static ToolbarListBinding3 inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the caller attaches getRoot() itself;
        // the generic result is cast to this class, which fails with ClassCastException if the
        // layout's binding does not extend it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_checkout, null, false);
    }
}
