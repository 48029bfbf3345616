/*
 * Binds a follow card row. A RecommendCardItem supplies the artist's nickname, follower line,
 * profile and product images and an observable following flag. A TooltipState supplies the
 * observable flag that shows or hides the tooltip container. Each setter and each observed change
 * sets a bit in dirtyFlags and requests a rebind, and executeBindings takes and clears those bits
 * under the lock, then updates only the views that the set bits select. The follow button's icon,
 * tint, text, color and background follow isFollowing. Of the two click callbacks, one flips that
 * flag and reports the new value, and the other reports an error event; both go through the item's
 * click listener.
 */
package app.binding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import recommenditem.RecommendCardItem;
import tooltip.TooltipState;
import app.feed.state.FeedEvent;
import callback.ClickHandler;
import app.click.ClickListener;
import drawables.DrawableUtils;
import app.event3.EntityEventListener;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FollowTooltipBinding extends ThreeTextBinding2
        implements ClickListener.ClickCallback, ClickHandler.ClickListener {
    /**
     * Maps view ids that have no binding expression to their slots in the array that mapBindings
     * fills, so those views are found and stored at indices 9 to 11.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bits: 1 means isFollowing changed, 2 means isConnectedFollow changed, 4 means viewModel was
     * set, 8 means item was set, and 16 means full invalidation. The field starts with every bit
     * set, but the constructor's invalidateAll replaces that with 16 before the first bind.
     */
    public long dirtyFlags = -1L;
    public final AppCompatImageView imageView;
    public final ClickListener clickListener;
    public final ClickHandler arrowClickListener;

    static {
        VIEW_IDS.put(R.id.cl_contents, 9);
        VIEW_IDS.put(R.id.tv_tooltip_follow, 10);
        VIEW_IDS.put(R.id.iv_arrow_down, 11);
    }

    public FollowTooltipBinding(DataBindingComponent f_2, View view) {
        // Maps the 12 views of the layout once, then hands the array to the private constructor.
        this(f_2, view, mapBindings(f_2, view, 12, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout.
    private FollowTooltipBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Indices 0 to 8 are the tagged views; setTag(null) below clears the binding tags that
        // mapBindings used to find them.
        super(bindingComponent, view, (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[1],
                (LinearLayoutCompat) objArr[5], (LinearLayoutCompat) objArr[6],
                (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[4]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.leftContainer.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.imageView = (AppCompatImageView) objArr[2];
        this.imageView.setTag(null);
        this.rightContainer.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(view);
        // Both wrappers call back into this binding. They are created once here and attached in
        // executeBindings only when bit 16 is set.
        this.clickListener = new ClickListener(this, 1);
        this.arrowClickListener = new ClickHandler(this, 2);
        // Sets bit 16, so the first executeBindings fills every view and attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public final void setViewModel(TooltipState stringProvider) {
        this.viewModel = stringProvider;
        synchronized (this) {
            // Bit 4 makes the next bind re-read isConnectedFollow and re-register its listener;
            // 110 is the id that setVariable routes to this setter.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(110);
        requestRebind();
    }

    @Override
    public final void setItem(RecommendCardItem artistFollowItem) {
        this.item = artistFollowItem;
        synchronized (this) {
            // Bit 8 falls inside both mask 0x18 and mask 0x19, so a new item reloads the texts and
            // images and redraws the follow button; 115 is the id setVariable routes here.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Receives the property id of a change on the isFollowing observable. Only id 0, a whole-value
     * change, marks bit 1; any other id returns false, so no rebind is requested.
     */
    public final boolean onChangeFollowing(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick() {
        RecommendCardItem artistFollowItem = this.item;
        if (artistFollowItem != null) {
            ObservableBoolean isFollowing = artistFollowItem.isFollowing;
            // Flipping isFollowing also fires the listener registered on local field 0, which sets
            // bit 1 and rebinds the button; the event carries the new value z.
            boolean z = !isFollowing.get();
            isFollowing.set(z);
            EntityEventListener tracker = artistFollowItem.getClickListener();
            tracker.onEntityUpdated(new FeedEvent.DetailEvent(artistFollowItem.getArtistUuid(), artistFollowItem.getPosition(),
                    artistFollowItem.getModelType(), z));
        }
    }

    @Override
    public final void onClick(int i) {
        RecommendCardItem artistFollowItem = this.item;
        if (artistFollowItem != null) {
            // Ignores its argument and reports an ErrorEvent with the item's uuid, position and
            // model type; nothing happens while no item is set.
            artistFollowItem.getClickListener().onEntityUpdated(new FeedEvent.ErrorEvent(artistFollowItem.getArtistUuid(),
                    artistFollowItem.getPosition(), artistFollowItem.getModelType()));
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // Reads and clears the bits in one locked step, so a change that arrives during the bind
        // sets new bits and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TooltipState stringProvider = this.viewModel;
        RecommendCardItem artistFollowItem = this.item;
        int textColor = 0;
        boolean showTooltip;
        // 0x16 is 16|4|2: a full invalidation, a new viewModel or a change of isConnectedFollow.
        if ((j & 0x16L) != 0L) {
            ObservableBoolean isConnectedFollow;
            if (stringProvider != null) {
                isConnectedFollow = (ObservableBoolean) stringProvider.isConnectedFollow;
            } else {
                isConnectedFollow = null;
            }
            // Registers on local field 1 so its changes reach onFieldChange with id 1. A null
            // viewModel passes null, which drops the earlier registration.
            updateRegistration(1, isConnectedFollow);
            if (isConnectedFollow != null) {
                showTooltip = isConnectedFollow.get();
            } else {
                showTooltip = false;
            }
        } else {
            showTooltip = false;
        }
        // 0x19 is 16|8|1: a full invalidation, a new item or a flip of isFollowing, each of which
        // needs the follow button redrawn.
        long j2 = j & 0x19L;
        String name;
        String followerText;
        String followText;
        Drawable buttonBackground;
        int iconTint;
        String imageUrl;
        String profileImageUrl;
        Drawable followIcon;
        if (j2 != 0L) {
            // 0x18 is 16|8 and leaves out bit 1, so a flip of isFollowing alone skips the texts
            // and images. The nulls set in the else branch are never applied, because the setters
            // below test the same mask.
            if ((j & 0x18L) != 0L) {
                String followerCount;
                if (artistFollowItem != null) {
                    followerCount = artistFollowItem.getArtistDescription();
                    imageUrl = artistFollowItem.getProductImage();
                    profileImageUrl = artistFollowItem.getArtistProfileImage();
                    name = artistFollowItem.getArtistNickname();
                } else {
                    followerCount = null;
                    imageUrl = null;
                    profileImageUrl = null;
                    name = null;
                }
                // With no item, the format still runs, with a null argument, and its result is
                // shown.
                followerText = String.format(this.thirdText.getResources().getString(R.string.follower_format),
                        followerCount);
            } else {
                followerText = null;
                imageUrl = null;
                profileImageUrl = null;
                name = null;
            }
            ObservableBoolean observableBoolean;
            if (artistFollowItem != null) {
                observableBoolean = artistFollowItem.isFollowing;
            } else {
                observableBoolean = null;
            }
            // Local field 0 routes isFollowing changes to onChangeFollowing; registering on every
            // bind moves the listener to a newly set item.
            updateRegistration(0, observableBoolean);
            boolean following = false;
            if (observableBoolean != null) {
                following = observableBoolean.get();
            }
            if (j2 != 0L) {
                j |= following ? 21824L : 10912L;
            }
            // Example: following true gives the following string, the done icon, a gray_scale01
            // tint and text color, and the acacac-stroke background. False gives the follow
            // string, the add icon and point_color01.
            followText = this.secondText.getResources().getString(following ? R.string.following : R.string.follow);
            buttonBackground = DrawableUtils.getDrawable(this.rightContainer.getContext(),
                    following ? R.drawable.rectangle_solide_ffffff_stroke_acacac_radius_2
                    : R.drawable.rectangle_solid_ffffff_stroke_pointcolor01_corner_2dp);
            AppCompatImageView appCompatImageView = this.leftIcon;
            iconTint = following ? ViewDataBinding.getColorFromResource(appCompatImageView, R.color.gray_scale01)
                    : ViewDataBinding.getColorFromResource(appCompatImageView, R.color.point_color01);
            textColor = following ? ViewDataBinding.getColorFromResource(this.secondText, R.color.gray_scale01)
                    : ViewDataBinding.getColorFromResource(this.secondText, R.color.point_color01);
            Context context;
            int iconRes;
            if (following) {
                context = this.leftIcon.getContext();
                iconRes = R.drawable.ic_icon_done_16;
            } else {
                context = this.leftIcon.getContext();
                iconRes = R.drawable.ic_icon_add_16;
            }
            followIcon = DrawableUtils.getDrawable(context, iconRes);
        } else {
            iconTint = 0;
            followText = null;
            followerText = null;
            buttonBackground = null;
            followIcon = null;
            name = null;
            imageUrl = null;
            profileImageUrl = null;
        }
        if ((j & 0x19L) != 0L) {
            this.leftIcon.setImageDrawable(followIcon);
            this.rightContainer.setBackground(buttonBackground);
            TextBindingAdapter.setText(this.secondText, followText);
            this.secondText.setTextColor(textColor);
            // setImageTintList exists only from API 21, so older builds keep the icon untinted.
            if (getBuildSdkInt() >= 21) {
                this.leftIcon.setImageTintList(ColorStateList.valueOf(iconTint));
            }
        }
        // Only invalidateAll sets bit 16, so the listeners are attached at the first bind or after
        // a full invalidation, not on every item change.
        if ((0x10L & j) != 0L) {
            this.rightIcon.setOnClickListener(this.clickListener);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rightContainer, this.arrowClickListener);
        }
        // Both images use ic_logo_empty as their placeholder and error drawable, and the profile
        // image is loaded rounded.
        if ((j & 0x18L) != 0L) {
            AppCompatImageView rightIcon = this.rightIcon;
            ViewBindingsKt.loadRoundedImage(rightIcon, profileImageUrl, "center_crop",
                    DrawableUtils.getDrawable(rightIcon.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.rightIcon.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
            AppCompatImageView view = this.imageView;
            ViewBindingsKt.loadImage(view, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(view.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), true);
            TextBindingAdapter.setText(this.firstText, name);
            TextBindingAdapter.setText(this.thirdText, followerText);
        }
        // showTooltip is false whenever viewModel or its flag is null, so the tooltip container is
        // then not visible.
        if ((j & 0x16L) != 0L) {
            ViewBindingsKt.bindVisibleOrInvisible(this.leftContainer, showTooltip);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means a bind is due; this binding has no included bindings to ask.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: 16 alone passes every mask in
            // executeBindings except the one for bit 1.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is isFollowing, which maps to bit 1, and field 1 is isConnectedFollow,
        // which maps to bit 2. Only property id 0 marks a bit; other ids and fields return false.
        if (i != 0) {
            if (i == 1) {
                ObservableBoolean isConnectedFollow = (ObservableBoolean) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean isFollowing = (ObservableBoolean) obj;
        return onChangeFollowing(i2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 110 and 115, which tells the caller the variable
        // does not belong to this binding.
        boolean variableSet = true;
        if (110 == variableId) {
            setViewModel((TooltipState) variable);
        } else if (115 == variableId) {
            setItem((RecommendCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
