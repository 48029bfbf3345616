/*
 * Holds the views of the custom engraving list screen, bound to a CustomEngravingViewModel: a root
 * layout, a floating action button, three image views, a nested ActionButtonBinding2 header, three
 * RecyclerViews and a toolbar. The static inflate pairs the activity_custom_engraving_list layout
 * with the SearchProductListBinding subclass and builds it directly. The constructor only stores
 * the references it receives.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import recommendation.engraving.CustomEngravingViewModel;

public abstract class MainScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    /**
     * Public and non-final, so code can read or replace it without calling setViewModel.
     */
    public CustomEngravingViewModel viewModel;

    public final ConstraintLayout rootLayout;
    public final FloatingActionButton fabScrollToTop;
    public final AppCompatImageView logoImage;
    public final AppCompatImageView bannerImage;
    public final AppCompatImageView closeImage;
    /**
     * An included layout is exposed as its own binding, so its inner views are reached through
     * headerSection.
     */
    public final ActionButtonBinding2 headerSection;
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final RecyclerView rvProducts;
    public final Toolbar toolbar;

    static {
        DEFAULT_INDEX = 0;
    }

    public MainScreenBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            FloatingActionButton fabScrollToTop,
            AppCompatImageView logoImage,
            AppCompatImageView bannerImage,
            AppCompatImageView closeImage,
            ActionButtonBinding2 headerSection,
            RecyclerView topList,
            RecyclerView bottomList,
            RecyclerView rvProducts,
            Toolbar toolbar
    ) {
        // The base class tracks ten observable local fields for this binding.
        super(bindingComponent, root, 10);
        this.rootLayout = rootLayout;
        this.fabScrollToTop = fabScrollToTop;
        this.logoImage = logoImage;
        this.bannerImage = bannerImage;
        this.closeImage = closeImage;
        this.headerSection = headerSection;
        this.topList = topList;
        this.bottomList = bottomList;
        this.rvProducts = rvProducts;
        this.toolbar = toolbar;
    }

    /** Inflates activity_custom_engraving_list into its SearchProductListBinding implementation. */
    public static MainScreenBinding inflate(android.view.LayoutInflater inflater) {
        // Built directly rather than through DataBindingUtil, with no parent and without
        // attaching, so the caller must add the returned root to a container.
        return new SearchProductListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_custom_engraving_list, null, false));
    }

    public abstract void setViewModel(CustomEngravingViewModel viewModel);
}
