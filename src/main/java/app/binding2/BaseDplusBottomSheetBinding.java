package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dplus.bottomsheet.DplusBottomSheetViewModel;

/**
 * Base binding of the D+ bottom sheet: the three benefit rows and the tooltip (included layouts),
 * the views that carry expressions or ids, and the sheet's view model variable.
 */
public abstract class BaseDplusBottomSheetBinding extends ViewDataBinding {
    public final DualIconLabelBinding benefitFirst;
    public final DualIconLabelBinding benefitSecond;
    public final DualIconLabelBinding benefitThird;
    public final FrameLayout flContainer;
    public final ComposeView composeView;
    public final ActionTextBinding tooltipContainer;
    public final AppCompatImageView ivBenefitIcon;
    public final AppCompatImageView ivDplusCheck;
    public final AppCompatTextView tvBenefitTitle;
    public final AppCompatTextView tvBenefitSubtitle;
    public final AppCompatImageView ivDplusBadge;
    public final View divider;
    public final AppCompatTextView tvOrderButton;
    public final AppCompatTextView tvDplusPrice;
    public final AppCompatTextView tvDplusDescription;
    public final AppCompatTextView tvSecondBenefit;
    public final AppCompatTextView tvFirstBenefit;
    public final AppCompatTextView tvDplusNotice;
    protected DplusBottomSheetViewModel viewModel;

    public BaseDplusBottomSheetBinding(DataBindingComponent bindingComponent, View root,
            DualIconLabelBinding benefitFirst, DualIconLabelBinding benefitSecond, DualIconLabelBinding benefitThird,
            FrameLayout flContainer, ComposeView composeView, ActionTextBinding tooltipContainer,
            AppCompatImageView ivBenefitIcon, AppCompatImageView ivDplusCheck, AppCompatTextView tvBenefitTitle,
            AppCompatTextView tvBenefitSubtitle, AppCompatImageView ivDplusBadge, View divider,
            AppCompatTextView tvOrderButton, AppCompatTextView tvDplusPrice, AppCompatTextView tvDplusDescription,
            AppCompatTextView tvSecondBenefit, AppCompatTextView tvFirstBenefit, AppCompatTextView tvDplusNotice) {
        // 7 observable slots: the subclass registers the view model's fields in slots 0 to 6.
        super(bindingComponent, root, 7);
        this.benefitFirst = benefitFirst;
        this.benefitSecond = benefitSecond;
        this.benefitThird = benefitThird;
        this.flContainer = flContainer;
        this.composeView = composeView;
        this.tooltipContainer = tooltipContainer;
        this.ivBenefitIcon = ivBenefitIcon;
        this.ivDplusCheck = ivDplusCheck;
        this.tvBenefitTitle = tvBenefitTitle;
        this.tvBenefitSubtitle = tvBenefitSubtitle;
        this.ivDplusBadge = ivDplusBadge;
        this.divider = divider;
        this.tvOrderButton = tvOrderButton;
        this.tvDplusPrice = tvDplusPrice;
        this.tvDplusDescription = tvDplusDescription;
        this.tvSecondBenefit = tvSecondBenefit;
        this.tvFirstBenefit = tvFirstBenefit;
        this.tvDplusNotice = tvDplusNotice;
    }

    public DplusBottomSheetViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(DplusBottomSheetViewModel viewModel);
}
