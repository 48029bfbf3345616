/*
 * Abstract binding for a recommendation card with left and right icons, left and right containers
 * and three texts. Subclasses take a RecommendCardItem and a TooltipState through two separate
 * setters.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tooltip.TooltipState;
import recommenditem.RecommendCardItem;

public abstract class ThreeTextBinding2 extends ViewDataBinding {
    public RecommendCardItem item;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final LinearLayoutCompat leftContainer;
    public final LinearLayoutCompat rightContainer;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public TooltipState viewModel;

    public abstract void setItem( RecommendCardItem threeTextItem);

    public abstract void setViewModel( TooltipState stringProvider);

    public ThreeTextBinding2(DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        // Declares two observed local fields. Views are stored in parameter order: the two image
        // views as the left then right icon, the two layouts as the left then right container, and
        // the three texts as first, second and third.
        super(bindingComponent, view, 2);
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.leftContainer = linearLayoutCompat;
        this.rightContainer = linearLayoutCompat2;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
    }
}
