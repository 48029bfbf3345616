/*
 * Holds the views of a detail layout and its view model for data binding. The constructor receives
 * every child view and nested binding already located, and stores them in public final fields so
 * callers reach them without lookups. Three DualIconLabelBinding rows and one ActionTextBinding
 * header sit alongside plain image, text and container views. The view model field is not set by
 * this class; setDetailState is abstract and is implemented by a concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;

import app.dplus.bottomsheet.DplusBottomSheetViewModel;

abstract public class DetailContentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Fixed at 0 by the static block below; nothing else in this class reads it.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public DetailContentBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            DualIconLabelBinding titleView,
            DualIconLabelBinding subtitleView,
            DualIconLabelBinding ratingView,
            FrameLayout container,
            ComposeView composeView,
            ActionTextBinding headerView,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AppCompatTextView nameText,
            AppCompatTextView priceText,
            AppCompatImageView thumbnail,
            View divider,
            AppCompatTextView reviewCountText,
            AppCompatTextView shareCountText,
            AppCompatTextView likeCountText,
            AppCompatTextView commentCountText,
            AppCompatTextView dateText,
            AppCompatTextView categoryText) {
        // The 9 is the number of observable slots the base ViewDataBinding reserves, so a subclass
        // can register observables with updateRegistration under local ids 0 through 8.
        super(bindings, root, 9);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.ratingView = ratingView;
        this.container = container;
        this.composeView = composeView;
        this.headerView = headerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.nameText = nameText;
        this.priceText = priceText;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.reviewCountText = reviewCountText;
        this.shareCountText = shareCountText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.dateText = dateText;
        this.categoryText = categoryText;
    }

    /**
     * Not final and not assigned by the constructor, so it stays null until something sets a view
     * model; code reading it must handle null.
     */
    public DplusBottomSheetViewModel viewModel;
    public final DualIconLabelBinding titleView;
    public final DualIconLabelBinding subtitleView;
    public final DualIconLabelBinding ratingView;
    public final FrameLayout container;
    public final ComposeView composeView;
    public final ActionTextBinding headerView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final AppCompatImageView thumbnail;
    public final View divider;
    public final AppCompatTextView reviewCountText;
    public final AppCompatTextView shareCountText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView commentCountText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView categoryText;

    public abstract void setDetailState(DplusBottomSheetViewModel viewModel);

}
