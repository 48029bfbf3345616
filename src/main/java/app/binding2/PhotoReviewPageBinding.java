package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import app.model.ViewBindingsKt;
import app.review.info.PhotoReviewInfo;
import photoreviewevent.PhotoReviewState;
import photoreviewevent.PhotoReviewUpdate;
import reviewitem.TitleItemState;

/**
 * Binding of layout_photo_review_detail_item, one page of the photo review sheet's pager (app.reviewpager.
 * PhotoReviewAdapter sets the page, a reviewitem.TitleItemState, under variable id 115): the review's photo, and
 * the previous and next arrows, shown while the page has a previous / next review (isPrevEnabled / isNextEnabled).
 * An arrow's tap posts PhotoReviewState.PageSelected for the neighbouring review's position to the page's view
 * model (the sheet moves its pager there); the photo's tap posts PhotoReviewUpdate.Changed (the view model flips
 * the review text's visibility).
 */
public final class PhotoReviewPageBinding extends ViewDataBinding {
    private long dirtyFlags = -1L;

    public TitleItemState item;
    public final PhotoView photoView;
    public final AppCompatImageView prevButton;
    public final AppCompatImageView nextButton;

    public PhotoReviewPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PhotoReviewPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        photoView = (PhotoView) bindings[1];
        prevButton = (AppCompatImageView) bindings[2];
        nextButton = (AppCompatImageView) bindings[3];
        for (int i = 0; i < 4; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(TitleItemState item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(kr.zalnobex.me.idus.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (kr.zalnobex.me.idus.BR.viewModel == variableId) {
            setItem((TitleItemState) variable);
            return true;
        }
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty == 0) return;
        final TitleItemState page = item;
        final PhotoReviewInfo info = page == null ? null : page.getItem();
        ViewBindingsKt.loadImage(photoView, info == null ? null : info.getImageUrl(), null, null, null, false);
        prevButton.setVisibility(page != null && page.isPrevEnabled() ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(page != null && page.isNextEnabled() ? View.VISIBLE : View.GONE);
        if (page == null || info == null) {
            photoView.setOnClickListener(null);
            prevButton.setOnClickListener(null);
            nextButton.setOnClickListener(null);
            return;
        }
        photoView.setOnClickListener(v -> page.getEventDispatcher().onEntityUpdated(PhotoReviewUpdate.Changed.INSTANCE));
        prevButton.setOnClickListener(v -> page.getEventDispatcher().onEntityAdded(new PhotoReviewState.PageSelected(info.getId() - 1)));
        nextButton.setOnClickListener(v -> page.getEventDispatcher().onEntityAdded(new PhotoReviewState.PageSelected(info.getId() + 1)));
    }
}
