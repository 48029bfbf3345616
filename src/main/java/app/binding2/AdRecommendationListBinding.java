/*
 * Abstract data binding for an ad recommendation list that holds the root ConstraintLayout, a
 * floating action button, a nested ToolbarBinding4 header, a SwipeRefreshLayout and a
 * RecyclerView, plus the AdRecommendationListViewModel setter. Its static inflate method builds
 * the layout and hands the root view straight to the AdRecommendationListBinding2 subclass, so
 * callers get a concrete binding without DataBindingUtil choosing the class.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel;

public abstract class AdRecommendationListBinding  extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final ConstraintLayout root;


    public final FloatingActionButton fab;

    public final ToolbarBinding4 header;

    public final SwipeRefreshLayout refresh;

    public final RecyclerView list;

    public AdRecommendationListViewModel viewModel;

    public abstract void setViewModel( AdRecommendationListViewModel dVar);

    public AdRecommendationListBinding(
     DataBindingComponent bVar,  View view, ConstraintLayout constraintLayout,
     FloatingActionButton floatingActionButton, ToolbarBinding4 navigationToolbarBinding,
     RecyclerView recyclerView,
     SwipeRefreshLayout swipeRefreshLayout) {
            // Five observable local fields are tracked for this binding.
            super(bVar, view,5);
        this.root = constraintLayout;
        this.fab = floatingActionButton;
        this.header = navigationToolbarBinding;
        this.list = recyclerView;
        this.refresh = swipeRefreshLayout;
    }

    /** Inflates activity_ad_recommendation_list into its AdRecommendationListBinding2 implementation. */
    public static AdRecommendationListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the root detached, so the
        // caller must add the binding's root view to a hierarchy itself.
        return new AdRecommendationListBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_ad_recommendation_list, null, false));
    }
}
