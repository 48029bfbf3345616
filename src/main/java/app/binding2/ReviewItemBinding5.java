package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import kr.zalnobex.me.idus.presentation.review.my.written.item.WrittenReviewItemViewModel;

/**
 * Binds a WrittenReviewItemViewModel into an included RecyclerOnlyBinding header, a rating and text views.
 * The value 1 reserves an observable slot, here used for the included header.
 */
public abstract class ReviewItemBinding5 extends ViewDataBinding {
    public final RecyclerOnlyBinding headerView;
    public WrittenReviewItemViewModel item;
    public final AppCompatTextView contentView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView countView;
    public final AppCompatTextView dateView;
    public final RatingView ratingView;
    public final AppCompatTextView titleView;

    public abstract void setItem(WrittenReviewItemViewModel writtenReviewItem);

    public ReviewItemBinding5(DataBindingComponent dataBindingComponent, View view, RecyclerOnlyBinding headerView, ConstraintLayout rootLayout, RatingView ratingView, AppCompatTextView titleView, AppCompatTextView dateView, AppCompatTextView contentView, AppCompatTextView countView) {
        super(dataBindingComponent, view, 1);
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.ratingView = ratingView;
        this.titleView = titleView;
        this.dateView = dateView;
        this.contentView = contentView;
        this.countView = countView;
    }
}
