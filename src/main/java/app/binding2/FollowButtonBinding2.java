/*
 * Binds an ItemModel to a follow row. The row shows a title, a follower count, a rounded product
 * image in icon2, an avatar, and a follow toggle whose icon, tint, label, label colour and
 * container background all depend on item.getChecked(). mDirtyFlags tracks what changed: bit 1
 * means the observed checked flag flipped, bit 2 means a new item was set, and bit 4 means
 * everything must be redrawn. executeBindings reads and clears those bits under the lock, then
 * redraws only the view groups whose mask they hit. A container click flips the checked flag and
 * reports a FeedEvent.DetailEvent. An icon2 click reports a FeedEvent.ErrorEvent. Both events go
 * through item.getImage().
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import app.presentation.listitem.ItemModel;
import app.feed.state.FeedEvent;
import callback.ClickHandler;
import app.click.ClickListener;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FollowButtonBinding2 extends StatsBinding implements ClickListener.ClickCallback, ClickHandler.ClickListener {

    /**
     * Maps the cl_contents id to binding slot 8 so mapBindings can locate that view by id; the
     * view is found but not kept in a field here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final AppCompatImageView avatarView;
    public final ClickListener mFollowClickListener;
    public final ClickHandler mImageClickHandler;

    static {
        sViewsWithIds.put(R.id.cl_contents, 8);
    }

    public FollowButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the number of binding slots; indices 0 to 8 are the ones read in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FollowButtonBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slot order decides which view each superclass field receives: 6 and 1 are the two image
        // views, 3, 7 and 4 are the three labels, and 5 is the container.
        super(root, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (LinearLayoutCompat) bindings[5], dataBindingComponent);
        // Starts with every bit set; invalidateAll at the end of the constructor then replaces
        // this with 4.
        this.mDirtyFlags = -1;
        // mapBindings found these views through their layout tags; clearing the tags leaves the
        // views free for ordinary use.
        this.icon1.setTag((Object) null);
        this.icon2.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.avatarView = (AppCompatImageView) bindings[2];
        this.avatarView.setTag((Object) null);
        this.container.setTag((Object) null);
        this.label1.setTag((Object) null);
        this.label2.setTag((Object) null);
        this.label3.setTag((Object) null);
        // Links the root view to this binding so that later lookups from the root return this
        // instance.
        setRootTag(root);
        // Both wrappers hold this binding as their callback, each built with its own source id.
        // The container click lands in onClick() and the icon2 click in onClick(int).
        this.mFollowClickListener = new ClickListener(this, 2);
        this.mImageClickHandler = new ClickHandler(this, 1);
        // Schedules a first full pass, so every view is filled before the row is shown.
        invalidateAll();
    }

    // ItemModel (listed) holds the recommended artist under its generic names (FollowArtistViewModel.toRecommendRow):
    // checked = following, footer = artist uuid, detail = model type, subtitle = follower count, description = product
    // image, caption = artist image.
    @Override
    public final void onClick() {
        // Reads the field once into a local, so that a setItem call during the click cannot swap
        // the item partway through.
        ItemModel item = this.item;
        if (item != null) {
            ObservableBoolean observableBoolean = item.getChecked();
            // Because this flag is registered as local field 0, the flip reaches onFieldChange,
            // sets bit 1 and schedules a restyle of the toggle alone.
            observableBoolean.set(!observableBoolean.get());
            // Reads back the flipped value; for example, a row that was following (true) sends
            // false in the event.
            boolean newValue = observableBoolean.get();
            item.getImage().onEntityUpdated(new FeedEvent.DetailEvent(item.getFooter(), item.getType(), item.getDetail(), newValue));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 falls inside every mask tested in
            // executeBindings (7, 6 and 4), so no other pending bit is needed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bit) {
        // Local field 0 is the checked ObservableBoolean registered in executeBindings. A property
        // id of 0 is the whole-value change that ObservableBoolean.set reports.
        if (localFieldId == 0) {
            ObservableBoolean followState = (ObservableBoolean) object;
            if (bit == 0) {
                synchronized (this) {
                    // Bit 1 hits mask 7 but not mask 6, so the next pass restyles the toggle
                    // without reloading the images or texts.
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock: any change made while the views are being updated
            // sets fresh bits and gets a pass of its own.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemModel item = this.item;
        // Non-zero for any of bits 1, 2 or 4.
        long j = 7 & dirtyFlags;
        int followLabelTextColor = 0;
        ObservableBoolean observableBoolean = null;
        Drawable iconDrawable = null;
        String avatarUrl;
        int iconTint;
        String imageUrl;
        String followerCount;
        String title;
        String followLabel;
        Drawable background;
        if (j != 0) {
            // Texts and image URLs are only recomputed for a new item (2) or a full redraw (4). On
            // a bit-1-only pass they stay null, but the mask-6 block below is then skipped, so
            // nothing is overwritten.
            if ((6 & dirtyFlags) != 0) {
                String followerCountValue;
                if (item != null) {
                    followerCountValue = item.getSubtitle();
                    imageUrl = item.getDescription();
                    avatarUrl = item.getCaption();
                    title = item.getTitle();
                } else {
                    title = null;
                    followerCountValue = null;
                    imageUrl = null;
                    avatarUrl = null;
                }
                // The format is filled even for a null item, with a null argument.
                followerCount = String.format(this.label3.getResources().getString(R.string.follower_format), new Object[]{followerCountValue});
            } else {
                title = null;
                followerCount = null;
                imageUrl = null;
                avatarUrl = null;
            }
            if (item != null) {
                observableBoolean = item.getChecked();
            }
            // Registration is redone on each pass, so the listener follows a new item's flag;
            // passing null drops the old registration.
            updateRegistration(0, observableBoolean);
            boolean isSelected = false;
            if (observableBoolean != null) {
                isSelected = observableBoolean.get();
            }
            if (j != 0) {
                if (isSelected) {
                    dirtyFlags |= 5456;
                } else {
                    dirtyFlags |= 2728;
                }
            }
            // Each of these five values picks between two resources by isSelected. Checked gives
            // the following look: the check icon, gray_scale01 and the following label. Unchecked
            // gives the follow look: the plus icon, point_color01 and the follow label.
            background = DrawableUtils.getDrawable(this.container.getContext(), isSelected ? R.drawable.rectangle_solide_ffffff_stroke_acacac_radius_2 : R.drawable.rectangle_solid_ffffff_stroke_pointcolor01_corner_2dp);
            followLabel = this.label2.getResources().getString(isSelected ? R.string.following : R.string.follow);
            iconTint = isSelected ? ViewDataBinding.getColorFromResource(this.icon1, R.color.gray_scale01) : ViewDataBinding.getColorFromResource(this.icon1, R.color.point_color01);
            followLabelTextColor = isSelected ? ViewDataBinding.getColorFromResource(this.label2, R.color.gray_scale01) : ViewDataBinding.getColorFromResource(this.label2, R.color.point_color01);
            iconDrawable = DrawableUtils.getDrawable(this.icon1.getContext(), isSelected ? R.drawable.ic_icon_check : R.drawable.ic_icon_plus_primary);
        } else {
            iconTint = 0;
            background = null;
            followLabel = null;
            title = null;
            followerCount = null;
            avatarUrl = null;
            imageUrl = null;
        }
        // Toggle styling is applied on any of bits 1, 2 or 4.
        if ((dirtyFlags & 7) != 0) {
            this.icon1.setImageDrawable(iconDrawable);
            this.container.setBackground(background);
            TextBindingAdapter.setText(this.label2, followLabel);
            this.label2.setTextColor(followLabelTextColor);
            // setImageTintList exists only from API 21; older devices keep the icon untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon1.setImageTintList(ColorStateList.valueOf(iconTint));
            }
        }
        // Listeners are attached only on a full redraw. They are fixed objects that read this.item
        // when clicked, so a new item needs no re-attachment.
        if ((dirtyFlags & 4) != 0) {
            this.icon2.setOnClickListener(this.mImageClickHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, this.mFollowClickListener);
        }
        // Mask 6 means a new item or a full redraw; this block loads both images and sets the
        // title and follower count.
        if ((dirtyFlags & 6) != 0) {
            ViewBindingsKt.loadRoundedImage(this.icon2, imageUrl, "center_crop", DrawableUtils.getDrawable(this.icon2.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.icon2.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
            ViewBindingsKt.loadImage(this.avatarView, avatarUrl, "center_crop", DrawableUtils.getDrawable(this.avatarView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.avatarView.getContext(), R.drawable.ic_logo_empty), true);
            TextBindingAdapter.setText(this.label1, title);
            TextBindingAdapter.setText(this.label3, followerCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bit 1 left by a checked flip.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Runs for the icon2 click; sourceId is not read.
        ItemModel item = this.item;
        if (item != null) {
            item.getImage().onEntityUpdated(new FeedEvent.ErrorEvent(item.getFooter(), item.getType(), item.getDetail()));
        }
    }

    @Override
    public final void setItem(ItemModel item) {
        // The item is stored before bit 2 is set, so the scheduled pass already sees it.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 115 is the one variable id that setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; any other id returns false and the binding stays unchanged.
        if (115 == variableId) {
            setItem((ItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
