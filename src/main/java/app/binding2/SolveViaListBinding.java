/*
 * Abstract binding for a list screen made of an included toolbar, an included loading layout and a
 * RecyclerView, with one SolveViaListViewModel variable. Its static inflate builds the concrete
 * SolveViaListBinding2 and wires up the includes before the first bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel;

public abstract class SolveViaListBinding extends ViewDataBinding {

    /**
     * Holds the included toolbar binding, as the field name compose stands.
     */
    public final ToolbarBinding4 compose;
    public final RecyclerView list;
    public final NetworkImageBinding header;

    public SolveViaListViewModel viewModel;

    public SolveViaListBinding(View view, DataBindingComponent component, RecyclerView recyclerView, NetworkImageBinding networkImageBinding, ToolbarBinding4 toolbar) {
        // Three observable slots are reserved.
        super(component, view, 3);
        this.compose = toolbar;
        this.list = recyclerView;
        this.header = networkImageBinding;
    }

    /**
     * Inflates activity_weekly_artist_list into its SolveViaListBinding2 implementation: the
     * included toolbar and loading layout sit at binding indexes 1 and 2, the list at 3. The
     * implementation's constructor leaves the first bind to its caller, so it is scheduled here.
     */
    public static SolveViaListBinding inflate(android.view.LayoutInflater inflater) {
        DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_weekly_artist_list, null, false);
        // mapBindings fills four slots, using SolveViaListBinding2's include and id tables to
        // place the included layouts and id-only views.
        Object[] views = mapBindings(component, root, 4, SolveViaListBinding2.INCLUDES, SolveViaListBinding2.VIEW_IDS);
        SolveViaListBinding binding = new SolveViaListBinding2(root, component, (RecyclerView) views[3], (NetworkImageBinding) views[2], (ToolbarBinding4) views[1]);
        // Both included bindings are registered as contained bindings before the first bind, so
        // they are rebound along with this one.
        binding.setContainedBinding(binding.compose);
        binding.setContainedBinding(binding.header);
        // Tags the root so DataBindingUtil.getBinding can find this binding from the view.
        binding.setRootTag(root);
        binding.invalidateAll();
        return binding;
    }

    public abstract void setViewModel(SolveViaListViewModel solveViaListViewModel);
}
