/*
 * Binds one related-recommendation card: it loads the view model's image and title into the views
 * and, on a tap on the root layout, sends a DetailSection.SectionData built from the view model's
 * item, position and section fields to its event listener. bindViewModel sets bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. executeBindings clears both bits under the lock and
 * applies them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import relatedrecommend.RelatedRecommendViewModel;
import app.event3.EntityEventListener;
import app.detail.event.DetailSection;
import callback.ClickHandler;
import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;
import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;

public final class ProductImageBinding4 extends ItemBinding2 implements ClickHandler.ClickListener {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView photoView;
    public final AppCompatTextView nameText;
    public final ClickHandler clickListener;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate; the constructor's invalidateAll
     * replaces the -1 start with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.cv_image, 3);
    }

    public ProductImageBinding4(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds);
        CardView cvImage = (CardView) views[3];
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.photoView = (AppCompatImageView) views[1];
        this.photoView.setTag(null);
        this.nameText = (AppCompatTextView) views[2];
        this.nameText.setTag(null);
        this.setRootTag(root);
        // One ClickHandler with source id 1 forwards the root's clicks to onClick; executeBindings
        // attaches it under bit 2.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void bindViewModel(RelatedRecommendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        RelatedRecommendViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            EntityEventListener eventNotifier = viewModel.eventNotifier;
            eventNotifier.onEntityUpdated(new DetailSection.SectionData(viewModel.itemId, viewModel.position, viewModel.sectionType, viewModel.sectionId, viewModel.sectionTitle));
        }
    }

    @Override
    public final void executeBindings() {
        String viewModelTitle = null;
        String viewModelImageUrl = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RelatedRecommendViewModel viewModel = this.viewModel;
        long viewModelDirty = 3L & dirtyFlags;
        // Mask 3 reloads on either a new view model or a full invalidate; with a null view model,
        // the title and url stay null.
        if (viewModelDirty != 0L && viewModel != null) {
            viewModelTitle = viewModel.title;
            viewModelImageUrl = viewModel.imageUrl;
        }

        if ((dirtyFlags & 2L) != 0L) {
            // Attached only on a full invalidate, since the listener does not depend on the view
            // model.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if (viewModelDirty != 0L) {
            AppCompatImageView photoView = this.photoView;
            // Loads the url with center_crop, passing ic_logo_empty for both drawable arguments; a
            // null url from a missing view model still goes through this call.
            ViewBindingsKt.loadImage(photoView, viewModelImageUrl, "center_crop", DrawableUtils.getDrawable(photoView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.photoView.getContext(), R.drawable.ic_logo_empty), false);
            TextBindingAdapter.setText(this.nameText, viewModelTitle);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, which both masks in executeBindings include, so a full pass rebinds
            // the listener and the contents.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
