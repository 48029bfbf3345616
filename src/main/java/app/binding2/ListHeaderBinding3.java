/*
 * Abstract binding for a header screen with a constraint-layout root. It holds a title, a
 * subtitle, left and right containers, a list and an included toolbar binding. It also holds a
 * RemainTimeViewModel, which the subclass sets through setViewModel, and it reserves 6 local field
 * ids for observables.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.provider3.RemainTimeViewModel;

public abstract class ListHeaderBinding3 extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final LinearLayoutCompat leftContainer;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat rightContainer;
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * This is the included toolbar layout's own binding, so the toolbar's views are reached
     * through it rather than as views here.
     */
    public final ToolbarBinding4 toolbarContainer;
    /**
     * Null until the subclass's setViewModel assigns it.
     */
    public RemainTimeViewModel viewModel;

    public ListHeaderBinding3(DataBindingComponent f_2Var, View view, ConstraintLayout constraintLayout, ToolbarBinding4 toolbarBinding4, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(f_2Var, view, 6);
        this.root = constraintLayout;
        this.toolbarContainer = toolbarBinding4;
        this.leftContainer = linearLayoutCompat;
        this.rightContainer = linearLayoutCompat2;
        this.recyclerView = recyclerView;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    public abstract void setViewModel(RemainTimeViewModel remainTimeViewModel);
}
