/*
 * Binds a NoticeViewModel to an image, title, subtitle and a follow button (the detail view), and
 * restyles that button whenever the item's observable isFollowed flag changes. setItem and the
 * isFollowed listener record what changed in dirtyFlags and request a rebind. executeBindings then
 * reads and clears those bits under the object lock and updates only the affected views. A
 * follow-state change alone restyles the detail view and leaves the title, subtitle and image
 * alone. Two reusable Function0 handlers attached to the views turn clicks into NoticeEvent
 * messages sent through the item's eventNotifier.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import notice.NoticeViewModel;
import noticeevent.NoticeEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class FollowButtonBinding extends ImageTextBase {

    /**
     * Each handler is created on the first bind that has an item and then reused. Later binds only
     * repoint its item field, so the views keep getting the same listener object.
     */
    public FollowClickHandler followClickAction;
    public FollowToggleHandler followToggleAction;
    // 0x1: isFollowed changed, 0x2: item changed, 0x4: full rebind
    public long dirtyFlags;

    public FollowButtonBinding(View root, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView detailView, DataBindingComponent bindingComponent) {
        super(root, imageView, titleView, subtitleView, detailView, bindingComponent);
    }

    /**
     * notifyPropertyChanged uses 115, the same variable id that setVariable accepts. requestRebind
     * coalesces calls, so several setters made before the next frame cause one executeBindings
     * pass.
     */
    @Override
    public final void setItem(NoticeViewModel _item) {
        this.item = _item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Reading and clearing the bits in one synchronized block means a change that arrives
        // during this pass sets fresh bits and is handled by the next pass instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NoticeViewModel item = this.item;

        ObservableBoolean itemIsFollowed = null;
        String itemSubtitle = null;
        int DetailViewAndroidColorGrayScale01ItemIsFollowedGetIsFollowedColorPrimary = 0;
        FollowClickHandler itemFollowClickAction = null;
        FollowToggleHandler itemFollowToggleAction = null;
        String itemTitle = null;
        android.graphics.drawable.Drawable DetailViewAndroidRectangleRectangleSolidWhiteStrokeGrayscale04CornerDpItemIsFollowedGetIsFollowedRectangleSolidWhiteStrokePrimaryCornerDp = null;
        int itemIsFollowedGetIsFollowed1 = 0;
        String itemImageUrl = null;
        String itemIsFollowedAndroidStringFollowingCombinationItemIsFollowedGetIsFollowedRnIdFollow = null;
        android.graphics.drawable.Drawable DetailViewAndroidRectangleItemIsFollowedGetIsFollowedIconCheckItemIsFollowedGetIsFollowedIconPlusMc = null;

        // Mask 0x7 matches any of the three bits. An isFollowed-only change (0x1) still recomputes
        // the button styling, while the block at 0x6 below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            // Values that depend on the item are read only when the item changed or a full rebind
            // is pending. With a null item they stay null and the handlers are not touched.
            if ((dirtyFlags & 0x6L) != 0 && item != null) {
                itemFollowClickAction = followClickAction;
                if (itemFollowClickAction == null) {
                    itemFollowClickAction = new FollowClickHandler();
                    this.followClickAction = itemFollowClickAction;
                }
                itemFollowClickAction.item = item;
                itemFollowToggleAction = followToggleAction;
                if (itemFollowToggleAction == null) {
                    itemFollowToggleAction = new FollowToggleHandler();
                    this.followToggleAction = itemFollowToggleAction;
                }
                itemFollowToggleAction.item = item;
                itemImageUrl = item.imageUrl;
                itemSubtitle = item.subtitle;
                itemTitle = item.getTitle();
            }
            if (item != null) {
                itemIsFollowed = item.isFollowed;
            }
            // Registering the observable as local field 0 routes its later changes to
            // onFieldChange with id 0. Passing null when there is no item removes the listener
            // from any previously bound observable.
            updateRegistration(0, itemIsFollowed);
            if (itemIsFollowed != null) {
                // A missing observable counts as not followed, so a null item gets the follow
                // styling.
                itemIsFollowedGetIsFollowed1 = itemIsFollowed.get() ? 1 : 0;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if (itemIsFollowedGetIsFollowed1 != 0) {
                    dirtyFlags |= 0x550L;
                } else {
                    dirtyFlags |= 0x2a8L;
                }
            }

            // Example: isFollowed true gives gray_scale01 text, the following string, the
            // grayscale04-stroke background and icon_check. False gives colorPrimary, follow, the
            // primary-stroke background and icon_plus_mc.
            DetailViewAndroidColorGrayScale01ItemIsFollowedGetIsFollowedColorPrimary = ViewDataBinding.getColorFromResource(this.detailView, itemIsFollowedGetIsFollowed1 != 0 ? R.color.gray_scale01 : R.color.colorPrimary);

            itemIsFollowedAndroidStringFollowingCombinationItemIsFollowedGetIsFollowedRnIdFollow = this.detailView.getResources().getString(itemIsFollowedGetIsFollowed1 != 0 ? R.string.following : R.string.follow);

            Context context;
            int backgroundRes;
            if (itemIsFollowedGetIsFollowed1 != 0) {
                context = this.detailView.getContext();
                backgroundRes = R.drawable.rectangle_solid_white_stroke_grayscale04_corner_2dp;
            } else {
                context = this.detailView.getContext();
                backgroundRes = R.drawable.rectangle_solid_white_stroke_primary_corner_2dp;
            }
            DetailViewAndroidRectangleRectangleSolidWhiteStrokeGrayscale04CornerDpItemIsFollowedGetIsFollowedRectangleSolidWhiteStrokePrimaryCornerDp = DrawableUtils.getDrawable(context, backgroundRes);

            DetailViewAndroidRectangleItemIsFollowedGetIsFollowedIconCheckItemIsFollowedGetIsFollowedIconPlusMc = DrawableUtils.getDrawable(this.detailView.getContext(), itemIsFollowedGetIsFollowed1 != 0 ? R.drawable.icon_check : R.drawable.icon_plus_mc);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.titleView, itemTitle);
            // The title, subtitle and image all share the click handler. Only the detail view gets
            // the toggle handler.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, itemFollowClickAction);
            TextBindingAdapter.setText(this.subtitleView, itemSubtitle);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.subtitleView, itemFollowClickAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.detailView, itemFollowToggleAction);
            ViewBindingsKt.loadImage(this.imageView, itemImageUrl, null, null, null, true);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, itemFollowClickAction);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.detailView.setBackground(DetailViewAndroidRectangleRectangleSolidWhiteStrokeGrayscale04CornerDpItemIsFollowedGetIsFollowedRectangleSolidWhiteStrokePrimaryCornerDp);
            TextBindingAdapter.setCompoundDrawable(this.detailView, DetailViewAndroidRectangleItemIsFollowedGetIsFollowedIconCheckItemIsFollowedGetIsFollowedIconPlusMc);
            TextBindingAdapter.setText(this.detailView, itemIsFollowedAndroidStringFollowingCombinationItemIsFollowedGetIsFollowedRnIdFollow);
            this.detailView.setTextColor(DetailViewAndroidColorGrayScale01ItemIsFollowedGetIsFollowedColorPrimary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, because a full rebind recomputes every value that the
     * other bits cover.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returning true tells the binding library to schedule a rebind. Only local field 0, the
     * isFollowed observable, is ever registered here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeItemIsFollowed((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    /**
     * ObservableBoolean reports a value change with field id 0, so only that id marks the 0x1 bit.
     */
    private boolean onChangeItemIsFollowed(ObservableBoolean ItemIsFollowed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads item when the click happens, so it sends the followToggleState of the most recently
     * bound item.
     */
    public static final class FollowClickHandler implements Function0<Unit> {
        public NoticeViewModel item;
        @Override
        public Unit invoke() {
            item.eventNotifier.onEntityUpdated(new NoticeEvent.FollowClick(item.followToggleState));
            return null;
        }

    }

    /**
     * Sends the opposite of the current state. If isFollowed is true, the Toggle asks for false.
     */
    public static final class FollowToggleHandler implements Function0<Unit> {
        public NoticeViewModel item;
        @Override
        public Unit invoke() {
            item.eventNotifier.onEntityUpdated(new NoticeEvent.FollowToggle.Toggle(item.followToggleState, !item.isFollowed.get()));
            return null;
        }

    }

    /**
     * Accepts only id 115 and casts the value, so an object of another type throws
     * ClassCastException. Returning false for other ids tells the caller that this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((NoticeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
