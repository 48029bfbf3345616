/*
 * Binds an ImageItemState to a selectable image item. The item shows an image loaded from a URL
 * and a label, plus a second image that is visible only while the item is selected. A selected
 * label is drawn bold in primary_500, an unselected one in gray 333. Clicking the root runs
 * ImageClickAction, which sends a GiftListAction.Share with the item's share text unless the item
 * is already selected. Dirty bits: 1 for the observed isSelected, 2 for a new view model, 4 for
 * invalidateAll.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import imageitem.ImageItemState;
import app.gift.list3.GiftListAction;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class ItemImageBinding extends ImageLabelBinding {

    public final AppCompatImageView imageView2;
    public final ConstraintLayout root;
    public ImageClickAction clickAction;
    /**
     * Starts with every bit set so work counts as pending until the constructor's invalidateAll
     * sets it to 4.
     */
    public long dirtyFlags = -1L;

    public ItemImageBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root) {
        // mapBindings locates 4 views: 0 the ConstraintLayout root, 1 the image, 2 the selection
        // image, 3 the label.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 4, null, null));
    }

    // The views are mapped once and shared with the super constructor
    private ItemImageBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            Object[] views) {
        super(
                root,
                (AppCompatImageView) views[1],
                (AppCompatTextView) views[3],
                bindings);

        // imageView and labelText are superclass fields, already set by the super call above.
        this.imageView.setTag(null);

        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        this.root = rootLayout;
        rootLayout.setTag(null);

        AppCompatImageView imageView2 = (AppCompatImageView) views[2];
        this.imageView2 = imageView2;
        imageView2.setTag(null);

        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ImageItemState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ImageItemState vm = viewModel;

        long selectionFlags = 7L & dirty;

        String labelText = null;
        String imageUrl = null;
        ObservableBoolean isSelected = null;
        ImageClickAction clickAction = null;

        boolean isClicked = false;
        int labelColor = 0;

        if (selectionFlags != 0L) {

            // The URL, the label and the click target are read only for mask 6, a new model or
            // invalidate; a selection-only change keeps the views' current values.
            if ((dirty & 0x00000006L) != 0L && vm != null) {
                imageUrl = vm.getImageUrl();
                labelText = vm.getLabel();

                // A single ImageClickAction is created lazily per binding and reused, with only
                // its item changed, so a rebind does not build a new listener.
                ImageClickAction clickAction2 = this.clickAction;
                if (clickAction2 == null) {
                    clickAction2 = new ImageClickAction();
                    this.clickAction = clickAction2;
                }
                clickAction2.item = vm;
                clickAction = clickAction2;
            }

            if (vm != null) {
                isSelected = vm.isSelected();
            }

            // Slot 0 now observes this model's isSelected, so toggling it calls onFieldChange case
            // 0, which sets bit 1 and triggers a rebind.
            updateRegistration(0, isSelected);

            isClicked = isSelected != null && isSelected.get();

            if (selectionFlags != 0L) {
                dirty |= isClicked ? 16L : 8L;
            }

            // Example: selected gives primary_500; unselected, or a null model, gives gray_333.
            labelColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.labelText, !isClicked ? R.color.gray_333 : R.color.primary_500);
        }

        if ((dirty & 0x00000006L) != 0L) {
            // The placeholder and the error drawable are the same circle_gray_f5 resource, so a
            // failed load looks like a load still in progress.
            Drawable loadingDrawable = DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.circle_gray_f5);
            Drawable errorDrawable = DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.circle_gray_f5);
            ViewBindingsKt.loadImage(
                    this.imageView,
                    imageUrl,
                    "center_crop",
                    loadingDrawable,
                    errorDrawable,
                    true);
            // With a null model, clickAction stays null and the root gets a null listener action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(
                    0L, this.root,
                    clickAction);

            TextBindingAdapter.bindText(this.labelText, labelText);
        }

        if ((dirty & 0x00000007L) != 0L) {
            // The second image is shown only while the item is selected.
            ViewBindingsKt.bindVisibility(this.imageView2, isClicked);
            this.labelText.setTextColor(labelColor);
            ViewBindingsKt.setBoldText(this.labelText, isClicked, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldIndex) {

        switch (localFieldId) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) fieldValue;
                // Only field id 0, the one ObservableBoolean reports changes with, marks the
                // selection dirty.
                if (fieldIndex == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;

    }

    /**
     * Runs as the root's click action. invoke reads the selection when the click happens, not when
     * the item was bound, so a selection change after binding is respected without a rebind.
     */
    public static final class ImageClickAction implements Function0 {

        public ImageItemState item;

        @Override
        public final Object invoke() {
            ImageItemState item = this.item;
            // Clicks on the already selected item are ignored
            if (!item.isSelected().get()) {
                item.getEventSender().onEntityUpdated( // the view model takes the theme in onBeforeEntityUpdated
                        new GiftListAction.Share(item.getShareText()));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR id 115 maps to the view model; other ids return false.
        if (115 == variableId) {
            setViewModel((ImageItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
