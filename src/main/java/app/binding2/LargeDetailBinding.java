/*
 * Abstract data binding base for the review detail layout, holding its many views: a submit
 * button, two constraint sections, a search input, a tag flow layout, three image buttons, a dot
 * indicator, two images, a review list, a rating view, text views and an image pager. Callers get
 * an instance from inflate, which goes through the data binding library's inflateInternal for
 * activity_review_detail, so the concrete subclass comes from the generated binder mapper. The
 * view model reaches the subclass through setViewModel, and getVm and setVm are aliases over that
 * field and method.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.nex3z.flowlayout.FlowLayout;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;
import kr.zalnobex.me.idus.R;
import review.CalleRelViewModel;

public abstract class LargeDetailBinding extends ViewDataBinding {

    public static final int layoutId;

    public final AppCompatButton submitButton;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final AppCompatEditText searchInput;

    public final FlowLayout tagFlow;

    public final AppCompatImageButton backButton;

    public final AppCompatImageButton shareButton;

    public final AppCompatImageButton likeButton;

    public final DotIndicator pageIndicator;

    public final AppCompatImageView thumbImage;

    public final AppCompatImageView avatarImage;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final RecyclerView reviewList;

    public final RatingView ratingView;

    public final AppCompatTextView priceView;

    public final AppCompatTextView shippingView;

    public final AppCompatTextView countView;

    public final AppCompatTextView nameView;

    public final AppCompatTextView descView;

    public final AppCompatTextView dateView;

    public final AppCompatTextView optionView;

    public final AppCompatTextView moreView;

    public final ViewPager2 imagePager;

    public CalleRelViewModel viewModel; // the screen's view model, review.CalleRelViewModel

    static {
        layoutId = 0;
    }

    public LargeDetailBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        AppCompatButton submitButton,
        ConstraintLayout topLayout,
        ConstraintLayout bottomLayout,
        AppCompatEditText searchInput,
        FlowLayout tagFlow,
        AppCompatImageButton backButton,
        AppCompatImageButton shareButton,
        AppCompatImageButton likeButton,
        DotIndicator pageIndicator,
        AppCompatImageView thumbImage,
        AppCompatImageView avatarImage,
        AppCompatTextView titleView,
        AppCompatTextView subtitleView,
        RecyclerView reviewList,
        RatingView ratingView,
        AppCompatTextView priceView,
        AppCompatTextView shippingView,
        AppCompatTextView countView,
        AppCompatTextView nameView,
        AppCompatTextView descView,
        AppCompatTextView dateView,
        AppCompatTextView optionView,
        AppCompatTextView moreView,
        ViewPager2 imagePager
    ) {
        // Twenty-six local field slots are reserved for observables a subclass may watch from the
        // view model; this count is separate from the 24 view fields.
        super(bindingComponent, root, 26);
        this.submitButton = submitButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.searchInput = searchInput;
        this.tagFlow = tagFlow;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.pageIndicator = pageIndicator;
        this.thumbImage = thumbImage;
        this.avatarImage = avatarImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.reviewList = reviewList;
        this.ratingView = ratingView;
        this.priceView = priceView;
        this.shippingView = shippingView;
        this.countView = countView;
        this.nameView = nameView;
        this.descView = descView;
        this.dateView = dateView;
        this.optionView = optionView;
        this.moreView = moreView;
        this.imagePager = imagePager;
    }

    /**
     * setVm forwards here and getVm reads the viewModel field, so getVm returns the argument only
     * if the implementation stores it in that field.
     */
    public abstract void setViewModel(CalleRelViewModel viewModel);

    /** The view model under the name ReviewDetailActivity binds it by (vm). */
    public CalleRelViewModel getVm() {
        // Reads the field directly rather than calling into the subclass, so it returns whatever
        // setViewModel stored there, and null before any set.
        return viewModel;
    }

    public void setVm(CalleRelViewModel vm) {
        // Delegates to the abstract setter, so storing the field and any rebinding happen in the
        // subclass's implementation.
        setViewModel(vm);
    }

    /** Inflates the review detail screen's layout (activity_review_detail) through the binder mapper. */
    public static LargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false for attach leave the returned root view detached until the
        // caller adds it; the result is cast to LargeDetailBinding, so the mapper has to map this
        // layout to a subclass of it or a ClassCastException follows.
        return ViewDataBinding.<LargeDetailBinding>inflateInternal(inflater, R.layout.activity_review_detail, null, false, DataBindingUtil.getDefaultComponent());
    }
}
