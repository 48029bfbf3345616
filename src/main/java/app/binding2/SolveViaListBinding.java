package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel;

/**
 * Base for the weekly artist list screen with an included toolbar and header image.
 */
public abstract class SolveViaListBinding extends ViewDataBinding {

    public final ToolbarBinding4 compose;
    public final RecyclerView list;
    public final NetworkImageBinding header;

    public SolveViaListViewModel viewModel;

    public SolveViaListBinding(View view, DataBindingComponent component, RecyclerView recyclerView, NetworkImageBinding networkImageBinding, ToolbarBinding4 toolbar) {
        // Three observable fields are tracked by the subclass.
        super(component, view, 3);
        // The included toolbar binding is stored in the field named compose.
        this.compose = toolbar;
        this.list = recyclerView;
        this.header = networkImageBinding;
    }

    public abstract void setViewModel(SolveViaListViewModel solveViaListViewModel);
}
