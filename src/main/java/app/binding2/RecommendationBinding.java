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
}
