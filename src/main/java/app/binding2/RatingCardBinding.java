/*
 * Abstract binding for a rating card layout with two containers, an included tag binding, three
 * images, a flow layout, a rating view and six labels. It declares setViewState for a SchemeItem.
 * This class only stores the views and leaves all binding to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.recommendation.scheme.SchemeItem;
import com.nex3z.flowlayout.FlowLayout;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class RatingCardBinding extends ViewDataBinding {
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageTwo;
    public final ConstraintLayout leftContainer;
    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelSix;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;
    public final FlowLayout reviewRestriction;
    public final RatingView ratingView;
    public final ConstraintLayout rightContainer;
    /**
     * The tag layout is a child binding of its own, not a plain view.
     */
    public final TagFlowBinding tagLayout;
    /**
     * Current state, stored by subclasses through setViewState; null until set.
     */
    public SchemeItem viewState;

    public RatingCardBinding(DataBindingComponent component, View root, ConstraintLayout leftContainer, ConstraintLayout rightContainer, TagFlowBinding tagLayout, AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree, FlowLayout reviewRestriction, RatingView ratingView, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix) {
        // 3 is the number of observable fields subclasses can register, local ids 0 to 2.
        super(component, root, 3);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.tagLayout = tagLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.reviewRestriction = reviewRestriction;
        this.ratingView = ratingView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    public abstract void setViewState(SchemeItem viewState);
}
