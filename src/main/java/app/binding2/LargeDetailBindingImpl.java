package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;
import review.CalleRelViewModel;
import reviewdetail.ReviewDetailEvent;

/**
 * Binding of activity_review_detail (the review detail screen, ReviewDetailActivity): the review's photos in the
 * pager with its indicator, the writer (picture, name), rating and date, the review text (nameView, whose ellipsis
 * the screen checks) with its "more" label, the like state and count, the reviewed product (image, name, option)
 * and the comment list, from the view model's view state, and the writer's delete button (own review only). The search input, submit button, tag flow, share and
 * back buttons, price and shipping texts of the base are absent from this layout.
 */
public final class LargeDetailBindingImpl extends LargeDetailBinding {
    /** Bit 1: the view model or one of its observed fields changed; bit 2: a full rebind. */
    private long dirtyFlags = -1L;

    /** The writer's delete button (binding_17), shown on the signed-in user's own review. */
    public final AppCompatTextView deleteView;

    public LargeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, null));
    }

    private LargeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[12], null, null,
                null, null, (AppCompatImageButton) bindings[10], (DotIndicator) bindings[2], (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[14],
                (RecyclerView) bindings[16], (RatingView) bindings[6], null, null, (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[8], null, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[9], (ViewPager2) bindings[1]);
        for (int i = 0; i < 17; i++) ((View) bindings[i]).setTag(null);
        deleteView = (AppCompatTextView) bindings[17];
        deleteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CalleRelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(kr.zalnobex.me.idus.BR.vm);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (kr.zalnobex.me.idus.BR.vm == variableId || kr.zalnobex.me.idus.BR.viewModel == variableId) {
            setViewModel((CalleRelViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty == 0) return;
        CalleRelViewModel model = viewModel;
        CalleRelViewModel.ViewState state = model != null ? model.getViewState() : null;
        Observable[] observed = state == null ? new Observable[13] : new Observable[]{state.getContent(),
                state.getWriterName(), state.getWriterImageUrl(), state.getCreatedDate(), state.getRate(), state.isLike(),
                state.getLikeCount(), state.getProductName(), state.getProductImageUrl(), state.getOption(),
                state.getHasImages(), state.isMoreVisible(), state.isEditable()};
        for (int i = 0; i < observed.length; i++) updateRegistration(i, observed[i]);
        if (state == null) return;
        nameView.setText(state.getContent().get());
        moreView.setVisibility(state.isMoreVisible().get() ? View.VISIBLE : View.GONE);
        titleView.setText(state.getWriterName().get());
        dateView.setText(state.getCreatedDate().get());
        Float rate = state.getRate().get();
        ratingView.setRatingValue(rate == null ? 0f : rate);
        ViewBindingsKt.loadImage(avatarImage, state.getWriterImageUrl().get(), "center_crop",
                DrawableUtils.getDrawable(avatarImage.getContext(), R.drawable.ic_logo_empty),
                DrawableUtils.getDrawable(avatarImage.getContext(), R.drawable.ic_logo_empty), true);
        likeButton.setSelected(state.isLike().get());
        countView.setText(state.getLikeCount().get());
        subtitleView.setText(state.getProductName().get());
        optionView.setText(state.getOption().get());
        ViewBindingsKt.loadImage(thumbImage, state.getProductImageUrl().get(), "center_crop",
                DrawableUtils.getDrawable(thumbImage.getContext(), R.drawable.ic_logo_empty),
                DrawableUtils.getDrawable(thumbImage.getContext(), R.drawable.ic_logo_empty), false);
        int photos = state.getHasImages().get() ? View.VISIBLE : View.GONE;
        imagePager.setVisibility(photos);
        pageIndicator.setVisibility(photos);
        // The screen's actions go to the view model's UI events (ReviewDetailActivity routes them): the product row
        // opens the reviewed product, the "more" label expands the text, the delete button asks to delete the review;
        // the like button likes or unlikes it (the view model asks the server).
        final String productUuid = state.getProductUuid().get();
        bottomLayout.setOnClickListener(productUuid == null || productUuid.isEmpty() ? null
                : v -> model.onEntityUpdated(new ReviewDetailEvent.ProductClick(productUuid)));
        moreView.setOnClickListener(v -> model.onEntityUpdated(new ReviewDetailEvent.ExpandContent(true)));
        likeButton.setOnClickListener(v -> model.toggleLike());
        deleteView.setVisibility(state.isEditable().get() ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(v -> model.onEntityUpdated(ReviewDetailEvent.DeleteReview.INSTANCE));
    }
}
