package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import reviewitem.ReviewItemUiModel;
import textutils.TextBindingAdapter;
import writablereviewevent.ReviewWritableEvent;

/**
 * Binds a ReviewItemUiModel (one order line the user can still review, item_writable_review): the product image,
 * artist, product name, option and date texts, the due date and reward labels (hidden when empty), a click on the
 * product that sends OpenProductDetail and a click on the write button that sends OpenReviewWrite to the row's
 * list view model.
 */
public final class ItemWritableReviewBinding extends ViewDataBinding {
    public final AppCompatImageView productImageView;
    public final AppCompatTextView artistNameView;
    public final AppCompatTextView productNameView;
    public final AppCompatTextView optionView;
    public final AppCompatTextView dateView;
    public final AppCompatTextView dueDateView;
    public final AppCompatTextView rewardView;
    public final AppCompatTextView writeButton;
    public ReviewItemUiModel item;
    public ProductClickHandler productClickHandler;
    public WriteClickHandler writeClickHandler;

    /** Bit 1: the item changed; bit 2: a full rebind. */
    public long dirtyFlags = -1L;

    public ItemWritableReviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private ItemWritableReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.productImageView = (AppCompatImageView) bindings[1];
        this.artistNameView = (AppCompatTextView) bindings[2];
        this.productNameView = (AppCompatTextView) bindings[3];
        this.optionView = (AppCompatTextView) bindings[4];
        this.dateView = (AppCompatTextView) bindings[5];
        this.dueDateView = (AppCompatTextView) bindings[6];
        this.rewardView = (AppCompatTextView) bindings[7];
        this.writeButton = (AppCompatTextView) bindings[8];
        for (int i = 1; i < 9; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(ReviewItemUiModel item) {
        this.item = item;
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
            setItem((ReviewItemUiModel) variable);
            return true;
        }
        return false;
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
        if ((dirty & 3L) == 0) return;
        ReviewItemUiModel current = this.item;
        ProductClickHandler productHandler = null;
        WriteClickHandler writeHandler = null;
        if (current != null) {
            // The handlers are created once and reused; only their item is updated.
            if ((productHandler = productClickHandler) == null) {
                productHandler = new ProductClickHandler();
                productClickHandler = productHandler;
            }
            productHandler.item = current;
            if ((writeHandler = writeClickHandler) == null) {
                writeHandler = new WriteClickHandler();
                writeClickHandler = writeHandler;
            }
            writeHandler.item = current;
        }
        ViewBindingsKt.loadImage(productImageView, current != null ? current.getImageUrl() : null, "center_crop",
                DrawableUtils.getDrawable(productImageView.getContext(), R.drawable.ic_logo_empty),
                DrawableUtils.getDrawable(productImageView.getContext(), R.drawable.ic_logo_empty), false);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, productImageView, productHandler);
        TextBindingAdapter.setText(artistNameView, current != null ? current.getArtistName() : null);
        TextBindingAdapter.setText(productNameView, current != null ? current.getProductName() : null);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, productNameView, productHandler);
        TextBindingAdapter.setTextOrGone(optionView, current != null ? current.getOption() : null);
        TextBindingAdapter.setTextOrGone(dateView, current != null ? current.getDateLabel() : null);
        TextBindingAdapter.setTextOrGone(dueDateView, current != null ? current.getDueDateLabel() : null);
        TextBindingAdapter.setTextOrGone(rewardView, current != null ? current.getRewardLabel() : null);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, writeButton, writeHandler);
    }

    /** A tap on the product: its detail opens. */
    public static final class ProductClickHandler implements Function0 {
        public ReviewItemUiModel item;

        @Override
        public Object invoke() {
            item.getReviewStateInterface().onEntityUpdated(new ReviewWritableEvent.OpenProductDetail(item.getProductUuid()));
            return null;
        }
    }

    /** A tap on write: the review form of this order's product opens. */
    public static final class WriteClickHandler implements Function0 {
        public ReviewItemUiModel item;

        @Override
        public Object invoke() {
            item.getReviewStateInterface().onEntityUpdated(new ReviewWritableEvent.OpenReviewWrite(item.getProductUuid(), item.getOrderUuid()));
            return null;
        }
    }
}
