package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.provider3.RemainTimeViewModel;

/**
 * Base binding of the remaining-time screen: the primary and secondary layouts, the included toolbar,
 * the left container, the list and the memo and reason texts, plus the bound view model.
 */
public abstract class BaseRemainTimeBinding extends ViewDataBinding {
    public final ConstraintLayout primaryLayout;
    public final ToolbarBinding4 toolbarContainer;
    public final LinearLayoutCompat secondaryLayout;
    public final LinearLayoutCompat leftContainer;
    public final RecyclerView recyclerView;
    public final AppCompatTextView memoTextView;
    public final AppCompatTextView reasonTextView;

    protected RemainTimeViewModel viewModel;

    protected BaseRemainTimeBinding(DataBindingComponent component, View view, ConstraintLayout primaryLayout, ToolbarBinding4 toolbarContainer, LinearLayoutCompat secondaryLayout, LinearLayoutCompat leftContainer, RecyclerView recyclerView, AppCompatTextView memoTextView, AppCompatTextView reasonTextView) {
        super(component, view, 6);
        this.primaryLayout = primaryLayout;
        this.toolbarContainer = toolbarContainer;
        this.secondaryLayout = secondaryLayout;
        this.leftContainer = leftContainer;
        this.recyclerView = recyclerView;
        this.memoTextView = memoTextView;
        this.reasonTextView = reasonTextView;
    }

    public abstract void setViewModel(RemainTimeViewModel viewModel);
}
