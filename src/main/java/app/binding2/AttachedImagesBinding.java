/*
 * Binds a ReviewImageListViewModel and a Boolean flag onto an image-attachment row: title and
 * subtitle texts, an upload container, an add-image control and an image count. Setters and
 * observable callbacks set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. The item's
 * five observables are registered inside executeBindings, so a later change in one of them marks
 * only its own bit. Tapping the add control runs ImageAttachAction, which reports a Header state
 * to the item's listener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import app.review.image.ReviewImageListViewModel;
import app.review.write2.ReviewWriteItemState;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class AttachedImagesBinding extends RecyclerBinding11 {

    /**
     * Reused across rebinds; executeBindings points it at the current item instead of allocating a
     * new action each pass.
     */
    public ImageAttachAction clickAction;

    /**
     * Bit map: 0x01 title text, 0x02 uploading, 0x04 image count, 0x08 can-add, 0x10 subtitle
     * text, 0x20 flag, 0x40 item, 0x80 invalidateAll. Starts with every bit set, though the
     * constructor's invalidateAll replaces it with 0x80.
     */
    public long dirtyFlags = -1L;

    public final AppCompatTextView titleView;

    public final LinearLayoutCompat attachContainer;

    public final AppCompatTextView countView;

    public final AppCompatTextView nameView;

    public final LinearLayoutCompat thumbContainer;

    public final AppCompatTextView countLabel;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean flag = this.flag;
        final ReviewImageListViewModel item = this.item;
        // 0xa0 is the flag bit plus the invalidateAll bit; the flag is not read from item, so it
        // stays outside the 0xdf group below.
        long flagDirty = 0xa0L & dirtyFlags;
        CharSequence subtitle = null;
        boolean uploading = false;
        CharSequence title;
        boolean hasTitle;
        boolean hasSubtitle;
        boolean hasImages;
        String countText;
        boolean canAddImage;
        ImageAttachAction clickAction;
        // 0xdf covers every bit except the flag; when none of them is set, all derived values keep
        // the empty defaults from the else branch.
        if ((0xdfL & dirtyFlags) != 0L) {
            // Each mask joins one observable's bit with the item and invalidateAll bits, e.g. 0xc1
            // = 0x80 | 0x40 | 0x01, so a new item re-reads every field while a title change
            // re-reads only the title.
            if ((dirtyFlags & 0xc1L) != 0L) {
                final ObservableField titleText = item != null ? item.getTitleText() : null;
                // Registering at slot 0 routes later changes of this field to onFieldChange with
                // localFieldId 0; with a null item, the null registration drops any earlier
                // observer.
                updateRegistration(0, titleText);
                title = titleText != null ? (CharSequence) titleText.get() : null;
                // A null or empty title counts as absent, so its view is hidden.
                hasTitle = (title != null ? title.length() : 0) > 0;
            } else {
                hasTitle = false;
                title = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                hasSubtitle = false;
                final ObservableBoolean uploadingState = item != null ? item.getUploading() : null;
                updateRegistration(1, uploadingState);
                uploading = uploadingState != null ? uploadingState.get() : false;
            } else {
                hasSubtitle = false;
                uploading = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                final ObservableInt imageCount = item != null ? item.getImageCount() : null;
                updateRegistration(2, imageCount);
                int count = imageCount != null ? imageCount.get() : 0;
                hasImages = count > 0;
                // attached image count next to the limit of 6
                countText = String.format(countLabel.getResources().getString(R.string.attached_image_count),
                        Integer.valueOf(count), Integer.valueOf(6));
            } else {
                countText = null;
                hasImages = false;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                final ObservableBoolean canAddState = item != null ? item.getCanAddImage() : null;
                updateRegistration(3, canAddState);
                canAddImage = canAddState != null ? canAddState.get() : false;
            } else {
                canAddImage = false;
            }
            // Without an item, null reaches the click setter below, so the control gets no action.
            if ((dirtyFlags & 0xc0L) != 0L && item != null) {
                clickAction = this.clickAction;
                if (clickAction == null) {
                    clickAction = new ImageAttachAction();
                    this.clickAction = clickAction;
                }
                clickAction.item = item;
            } else {
                clickAction = null;
            }
            // subtitle starts null and hasSubtitle false, so a null field or empty text leaves the
            // subtitle view hidden.
            if ((dirtyFlags & 0xd0L) != 0L) {
                final ObservableField subtitleText = item != null ? item.getSubtitleText() : null;
                updateRegistration(4, subtitleText);
                if (subtitleText != null) {
                    subtitle = (CharSequence) subtitleText.get();
                }
                if ((subtitle != null ? subtitle.length() : 0) > 0) {
                    hasSubtitle = true;
                }
            }
        } else {
            hasSubtitle = false;
            subtitle = null;
            title = null;
            countText = null;
            clickAction = null;
            canAddImage = false;
            hasImages = false;
            hasTitle = false;
        }
        // Runs only when flag or invalidateAll changed; a new item alone never touches titleView.
        if (flagDirty != 0L) {
            ViewBindingsKt.visibility(titleView, flag);
        }
        // The upload container's visibility follows the uploading state.
        if ((dirtyFlags & 0xc2L) != 0L) {
            ViewBindingsKt.visibility(attachContainer, uploading);
        }
        // countView shows the title text and nameView below shows the subtitle text, each hidden
        // when its text is empty.
        if ((dirtyFlags & 0xc1L) != 0L) {
            textutils.TextBindingAdapter.setText(countView, title);
            ViewBindingsKt.visibility(countView, hasTitle);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            textutils.TextBindingAdapter.setText(nameView, subtitle);
            ViewBindingsKt.visibility(nameView, hasSubtitle);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            thumbContainer.setEnabled(canAddImage);
        }
        // The listener is rebound only on the item or invalidateAll bits, since clickAction
        // depends on nothing else.
        if ((dirtyFlags & 0xc0L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, thumbContainer, clickAction);
        }
        // countLabel's text and the recycler's visibility both derive from the image count.
        if ((dirtyFlags & 0xc4L) != 0L) {
            textutils.TextBindingAdapter.setText(countLabel, countText);
            ViewBindingsKt.visibility(recyclerView, hasImages);
        }
    }

    /**
     * Maps the slot given to updateRegistration to its dirty bit: 0 title, 1 uploading, 2 count, 3
     * can-add, 4 subtitle. Returning true tells the base class a rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableField titleText = (ObservableField) object;
                return onTitleChanged(fieldId);
            }
            case 1: {
                ObservableBoolean uploadingState = (ObservableBoolean) object;
                return onFlagChanged(fieldId);
            }
            case 2: {
                ObservableInt imageCount = (ObservableInt) object;
                return onCountChanged(fieldId);
            }
            case 3: {
                ObservableBoolean canAddState = (ObservableBoolean) object;
                return onThumbChanged(fieldId);
            }
            case 4: {
                ObservableField subtitleText = (ObservableField) object;
                // Only fieldId 0, the whole-object change, marks the bit; any other field id
                // reports no change.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * This and the three helpers below each OR one bit (1, 2, 4, 8) into dirtyFlags under the
     * lock, and only for fieldId 0.
     */
    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onFlagChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onThumbChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone satisfies every mask in executeBindings, so all
            // views refresh.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setFlag(Boolean flag) {
        // The value is stored before the bit is set, so the pass scheduled by requestRebind reads
        // the new flag.
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void setItem(ReviewImageListViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public AttachedImagesBinding(androidx.databinding.DataBindingComponent fxcomponent, View fview) {
        this(fxcomponent, fview, androidx.databinding.ViewDataBinding.mapBindings(fxcomponent, fview, 8, null, null));
    }

    private AttachedImagesBinding(androidx.databinding.DataBindingComponent fxcomponent, View fview, Object[] bindings) {
        // Slot 7 is the recycler handed to the superclass; slot 0 is the root, whose tag is
        // cleared but which is kept in no field.
        super(fxcomponent, fview, (RecyclerView) bindings[7]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.attachContainer = (LinearLayoutCompat) bindings[2];
        this.attachContainer.setTag(null);
        this.countView = (AppCompatTextView) bindings[3];
        this.countView.setTag(null);
        this.nameView = (AppCompatTextView) bindings[4];
        this.nameView.setTag(null);
        this.thumbContainer = (LinearLayoutCompat) bindings[5];
        this.thumbContainer.setTag(null);
        this.countLabel = (AppCompatTextView) bindings[6];
        this.countLabel.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(fview);
        // Schedules the first full bind with every view dirty.
        invalidateAll();
    }

    /**
     * Click callback for the add control; invoke uses the item assigned by executeBindings and
     * returns null as its Function0 result.
     */
    public static final class ImageAttachAction implements Function0 {
        public ReviewImageListViewModel item;

        @Override
        public final Object invoke() {
            item.getListener().onEntityUpdated(ReviewWriteItemState.Header.INSTANCE);
            return null;
        }
    }

    /**
     * Returns false for any id other than the two handled, so the caller knows the variable was
     * not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setFlag((Boolean) variable);
        } else if (115 == variableId) {
            setItem((ReviewImageListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
