package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel;

/**
 * Base for the recommendation list screen with a FAB and two included sections.
 */
public abstract class RecommendationBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    public RecommendationListViewModel viewModel;

    public static final int sIncludeId = 0;
    /**
     * Included binding for the filter section.
     */
    public final FragmentRefreshBinding filterSection;
    public final ToolbarBinding4 listSection;

    public RecommendationBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton fab, FragmentRefreshBinding filterSection, ToolbarBinding4 listSection) {
        // Four observable local fields are watched on the view model.
        super(bindingComponent, root, 4);
        this.fab = fab;
        this.filterSection = filterSection;
        this.listSection = listSection;
    }

    /**
     * Subclasses store the view model and request a rebind.
     */
    public abstract void setViewModel(RecommendationListViewModel viewModel);

    /**
     * Inflates activity_recommendation_list into its RecommendationListBinding implementation: the FAB carries the
     * tag binding_1, the toolbar and the list section are the included layouts in slots 2 and 3.
     */
    public static RecommendationBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_recommendation_list, null, false);
        Object[] views = ViewDataBinding.mapBindings(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, 4, RecommendationListBinding.INCLUDES, null);
        return new RecommendationListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root,
                (FloatingActionButton) views[1], (FragmentRefreshBinding) views[3], (ToolbarBinding4) views[2]);
    }
}
