package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import profile.update.ProfileUpdateViewModel;

/**
 * Parameter order differs from the field order: root and component come first and the views are
 * reversed.
 */
public abstract class IncludeListBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public ProfileUpdateViewModel viewModel;
	public final ToolbarBinding4 stateLayout;
	public final NetworkImageBinding headerView;
	public final RecyclerView recyclerView;

	public IncludeListBinding(View root, DataBindingComponent component, RecyclerView recyclerView, NetworkImageBinding headerView, ToolbarBinding4 stateLayout) {
		// Three observable slots, ids 0 to 2.
		super(component, root, 3);
		this.stateLayout = stateLayout;
		this.headerView = headerView;
		this.recyclerView = recyclerView;
	}

	/**
	 * Inflates activity_user_info into its NavigationListBinding2 implementation: the included toolbar
	 * and loading layout sit at binding indexes 1 and 2, the list at 3. The implementation's
	 * constructor leaves the first bind to its caller, so it is scheduled here.
	 */
	public static IncludeListBinding inflate(android.view.LayoutInflater inflater) {
		DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
		View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_user_info, null, false);
		Object[] views = mapBindings(component, root, 4, NavigationListBinding2.INCLUDES, NavigationListBinding2.VIEW_ID_MAP);
		IncludeListBinding binding = new NavigationListBinding2(root, component, (RecyclerView) views[3], (NetworkImageBinding) views[2], (ToolbarBinding4) views[1]);
		binding.setContainedBinding(binding.stateLayout);
		binding.setContainedBinding(binding.headerView);
		binding.setRootTag(root);
		binding.invalidateAll();
		return binding;
	}

	public abstract void setViewModel(ProfileUpdateViewModel viewModel);
}
