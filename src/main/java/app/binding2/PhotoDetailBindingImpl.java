package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.viewpager2.widget.ViewPager2;

import com.nex3z.flowlayout.FlowLayout;

import app.review.info.PhotoReviewInfo;
import kr.zalnobex.me.idus.api.model.review.ReviewTag;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel;
import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview;
import reviewitem.TitleItemState;

/**
 * Binding of bottom_sheet_photo_review_detail (the photo review sheet, app.photoreview.PhotoReviewDetailSheet): the
 * toolbar with the view model's title ("Photo review (n/total)", set on each page change), the photo pager, the
 * selected page's count ("n/total"), and below it the selected review: writer, rating, date, its tag and its text
 * (TitleItemState.text). The review part hides while loadingState.visible is set (a photo's tap flips it). The
 * base's back button is not in this layout (the toolbar's navigation closes the sheet).
 */
public final class PhotoDetailBindingImpl extends PhotoDetailBinding {
    /** Bit 1: the view model or one of its observed fields changed; bit 2: a full rebind. */
    private long dirtyFlags = -1L;

    public final AppCompatTextView writerText;
    public final RatingView ratingView;
    public final AppCompatTextView dateText;
    public final AppCompatTextView contentText;

    public PhotoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private PhotoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FlowLayout) bindings[8], null, (NestedScrollView) bindings[4],
                (Toolbar) bindings[1], (AppCompatTextView) bindings[3], (ViewPager2) bindings[2]);
        writerText = (AppCompatTextView) bindings[5];
        ratingView = (RatingView) bindings[6];
        dateText = (AppCompatTextView) bindings[7];
        contentText = (AppCompatTextView) bindings[9];
        for (int i = 0; i < 10; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(PhotoReviewDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(kr.zalnobex.me.idus.BR.viewModel);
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
        if (kr.zalnobex.me.idus.BR.viewModel == variableId) {
            setViewModel((PhotoReviewDetailViewModel) variable);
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
        PhotoReviewDetailViewModel model = viewModel;
        Observable[] observed = model == null ? new Observable[3] : new Observable[]{
                model.getLoadingState().getTitle(), model.getSelectedItem(), model.getLoadingState().getVisible()};
        for (int i = 0; i < observed.length; i++) updateRegistration(i, observed[i]);
        if (model == null) return;
        toolbar.setTitle(model.getLoadingState().getTitle().get());
        TitleItemState page = model.getSelectedItem().get();
        PhotoReviewInfo info = page == null ? null : page.getItem();
        PhotoReview review = info == null ? null : info.getReview();
        countText.setText(info == null ? null : (info.getId() + 1) + "/" + model.getTotalCount());
        writerText.setText(review == null ? null : review.getWriterName());
        Float rate = review == null ? null : review.getRate();
        ratingView.setRatingValue(rate == null ? 0f : rate);
        dateText.setText(review == null ? null : review.getCreatedDate());
        contentText.setText(page == null ? null : page.getText());
        ReviewTag tag = review == null ? null : review.getReviewTag();
        String tagText = tag == null ? null : tag.getDisplayTag();
        tagLayout.removeAllViews();
        if (tagText != null && !tagText.isEmpty()) {
            AppCompatTextView chip = new AppCompatTextView(tagLayout.getContext());
            chip.setText(tagText);
            tagLayout.addView(chip);
        }
        tagLayout.setVisibility(tagLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(model.getLoadingState().getVisible().get() ? View.GONE : View.VISIBLE);
    }
}
