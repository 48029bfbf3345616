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

	public abstract void setViewModel(ProfileUpdateViewModel viewModel);
}
