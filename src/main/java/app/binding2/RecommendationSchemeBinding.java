/*
 * Abstract data binding for a recommendation list holding an AppBarLayout, a root
 * ConstraintLayout, a floating action button, a nested ToolbarBinding4, back and share buttons, a
 * RecyclerView and title and subtitle text views, plus the RecommendationListSchemeViewModel
 * setter. inflate builds activity_recommendation_list_scheme and passes its root straight to
 * RecommendationListBinding2.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel;

public abstract class RecommendationSchemeBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final AppBarLayout appBar;

    public final ConstraintLayout root;

    public final FloatingActionButton fab;

    public final ToolbarBinding4 header;

    public final AppCompatImageView backButton;

    public final RecyclerView list;

    public final AppCompatImageView shareButton;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    public RecommendationListSchemeViewModel viewModel;

    public abstract void setViewModel( RecommendationListSchemeViewModel dVar);

    public static RecommendationSchemeBinding inflate(android.view.LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root stays detached until the
        // caller adds it.
        return new RecommendationListBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_recommendation_list_scheme, null, false));
    }

    public RecommendationSchemeBinding( DataBindingComponent bVar,  View view, AppBarLayout appBarLayout,  ConstraintLayout constraintLayout, FloatingActionButton floatingActionButton,  ToolbarBinding4 navigationToolbarBinding,  AppCompatImageView appCompatImageView,  AppCompatImageView appCompatImageView2,  RecyclerView recyclerView,  AppCompatTextView appCompatTextView,  AppCompatTextView appCompatTextView2){
            // Eight observable local fields are tracked.
            super( bVar, view, 8);
    this.appBar = appBarLayout;
    this.root = constraintLayout;
    this.fab = floatingActionButton;
    this.header = navigationToolbarBinding;
    // Same-typed arguments map by position: the first image view is backButton and the second
    // shareButton, the first text view title and the second subtitle.
    this.backButton = appCompatImageView;
    this.shareButton = appCompatImageView2;
    this.list = recyclerView;
    this.title = appCompatTextView;
    this.subtitle = appCompatTextView2;
    }

}
