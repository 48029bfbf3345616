/*
 * Binds an artist profile header to an ArtistInfoItem. It fills the included quick-profile header,
 * the subtitle and divider, a tooltip group, and a follow-style button whose icon, tint, text,
 * text color and background depend on a followed flag. dirtyFlags collects change bits under the
 * object lock, and executeBindings consumes them, updating each group of views only when its bits
 * are set. Two ClickHandler callbacks route clicks through onClick by numeric id, and
 * FollowStateAction handles root clicks; all three read the item when the click happens.
 */
package app.binding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;
import app.productdetail.handler.ArtistInfoItem;
import app.detail.event.DetailNavigation;
import callback.ClickHandler;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ArtistProfileHeaderBinding extends GroupBinding implements ClickHandler.ClickListener {
    /**
     * Fifteen slots; layout_artist_quick_profile is included under slot 0 and lands in slot 9 as
     * the header binding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    /**
     * Views in slots 10 to 14 are found by id; the constructor casts them but keeps none.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Handled as id 2 in onClick. It is installed once on icon1 and needs no rebinding, because
     * onClick reads the current item at click time.
     */
    public final ClickHandler followCallback;
    /**
     * Bits 0x1, 0x2 and 0x4 are set by onFieldChange for slots 0, 1 and 2, and 0x10 by
     * invalidateAll; 0x8 is tested together with 0x10 in every item-dependent mask. The initial -1
     * marks all bits dirty.
     */
    public long dirtyFlags = -1L;
    /**
     * Lazily created, then reused with only its presenter replaced.
     */
    public FollowStateAction followAction;
    /**
     * Handled as id 1 in onClick and attached to the container.
     */
    public final ClickHandler profileCallback;

    static {
        String[] layoutNames = {"layout_artist_quick_profile"};
        INCLUDES.setIncludes(0, layoutNames, new int[]{9}, new int[]{kr.zalnobex.me.idus.R.layout.layout_artist_quick_profile});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.barrier_buttons, 10);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.bottom_space, 11);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.layout_tooltip, 12);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.iv_coupon, 13);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.iv_arrow_up, 14);
    }

    public ArtistProfileHeaderBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 15, INCLUDES, VIEW_ID_MAP));
    }

    private ArtistProfileHeaderBinding(androidx.databinding.DataBindingComponent component, View view, Object[] array) {
        // The slot order passed here fixes which view each superclass field refers to; changing it
        // would wire the fields to the wrong views.
        super(component, view, (ConstraintLayout) array[1], (Group) array[6], (ProfileHeaderBinding5) array[9],
                (AppCompatImageView) array[8], (AppCompatImageView) array[2], (AppCompatTextView) array[3],
                (LinearLayoutCompat) array[4], (AppCompatTextView) array[7], (View) array[5]);
        Barrier barrier = (Barrier) array[10];
        Space space = (Space) array[11];
        AppCompatImageView arrowUpIcon = (AppCompatImageView) array[14];
        AppCompatImageView couponIcon = (AppCompatImageView) array[13];
        ConstraintLayout tooltipLayout = (ConstraintLayout) array[12];
        // Each bound view, including the outer layout in slot 0 that no field keeps, has its
        // binding tag cleared once it has been mapped.
        root.setTag(null);
        group.setTag(null);
        androidx.databinding.ViewDataBinding headerBinding = this.header;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        icon1.setTag(null);
        icon2.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        titleView.setTag(null);
        container.setTag(null);
        subtitleView.setTag(null);
        divider.setTag(null);
        this.setRootTag(view);
        // Both handlers are built before invalidateAll, so they exist when the first pass installs
        // them under bit 0x10.
        this.followCallback = new ClickHandler(this, 2);
        this.profileCallback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    /**
     * Handles slot 0, the header binding; only fieldId 0 sets bit 0x1.
     */
    public final boolean onChangeHeaderModel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Handles slot 1 by setting 0x2, which in executeBindings drives only the tooltip group's
     * visibility.
     */
    public final boolean onChangeFollowedFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is snapshotted and cleared under the lock, so a change during the pass
            // marks bits again and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArtistInfoItem item = this.item;
        Drawable rootBackground = null;
        QuickProfileHeaderViewModel viewModel;
        CharSequence subtitle;
        boolean tooltipVisible;
        int iconTint;
        Drawable followIcon;
        String followText;
        FollowStateAction followAction;
        boolean dividerVisible;
        int followTextColor;
        // 0x1E covers bits 0x2 through 0x10; each inner test narrows it to the inputs one group of
        // views needs.
        if ((0x1EL & dirtyFlags) != 0L) {
            if (item != null) {
                viewModel = item.getViewModel();
            } else {
                viewModel = null;
            }
            // The subtitle is read only when the 0x8 or 0x10 bit is set and a view model exists;
            // otherwise it is null.
            subtitle = (dirtyFlags & 0x18L) != 0L && viewModel != null ? viewModel.getSubtitle() : null;
            if ((dirtyFlags & 0x1AL) != 0L) {
                ObservableBoolean showTooltip;
                // QuickProfileHeaderViewModel holds no tooltip flag: the tooltip stays hidden.
                showTooltip = null;
                this.updateRegistration(1, showTooltip);
                if (showTooltip != null) {
                    tooltipVisible = showTooltip.get();
                } else {
                    tooltipVisible = false;
                }
            } else {
                tooltipVisible = false;
            }
            long followFlags = dirtyFlags & 0x1CL;
            if (followFlags != 0L) {
                ObservableBoolean followed;
                // QuickProfileHeaderViewModel holds no followed flag: the not-followed style shows.
                followed = null;
                this.updateRegistration(2, followed);
                boolean isFollowed;
                if (followed != null) {
                    isFollowed = followed.get();
                } else {
                    isFollowed = false;
                }
                if (followFlags != 0L) {
                    dirtyFlags |= isFollowed ? 21824L : 10912L;
                }
                // When followed: gray_333 tint, gray_scale01 text, done icon, followed_artist text
                // and the selector background. When not followed: orange_500 tint, colorPrimary
                // text, add icon, follow text and the orange-stroke rectangle.
                iconTint = androidx.databinding.ViewDataBinding.getColorFromResource(icon2, isFollowed ? kr.zalnobex.me.idus.R.color.gray_333 : kr.zalnobex.me.idus.R.color.orange_500);
                AppCompatTextView textView;
                int colorRes;
                if (isFollowed) {
                    textView = titleView;
                    colorRes = kr.zalnobex.me.idus.R.color.gray_scale01;
                } else {
                    textView = titleView;
                    colorRes = kr.zalnobex.me.idus.R.color.colorPrimary;
                }
                followTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(textView, colorRes);
                followIcon = DrawableUtils.getDrawable(icon2.getContext(),
                        isFollowed ? kr.zalnobex.me.idus.R.drawable.ic_icon_done : kr.zalnobex.me.idus.R.drawable.add_p5);
                followText = titleView.getResources()
                        .getString(isFollowed ? kr.zalnobex.me.idus.R.string.followed_artist
                        : kr.zalnobex.me.idus.R.string.follow);
                Context context;
                int backgroundRes;
                if (isFollowed) {
                    context = this.root.getContext();
                    backgroundRes = kr.zalnobex.me.idus.R.drawable.selector_artist_home_background;
                } else {
                    context = this.root.getContext();
                    backgroundRes = kr.zalnobex.me.idus.R.drawable.rectangle_solid_white_stroke_orange500_corner_2dp;
                }
                rootBackground = DrawableUtils.getDrawable(context, backgroundRes);
            } else {
                rootBackground = null;
                followIcon = null;
                followText = null;
                iconTint = 0;
                followTextColor = 0;
            }
            // Example: after invalidateAll the mask is 0x10, so this branch runs. With a null
            // item, followAction stays null, the root gets no follow listener, and dividerVisible
            // is false.
            if ((dirtyFlags & 0x18L) != 0L && item != null) {
                dividerVisible = item.getVisible();
                followAction = this.followAction;
                if (followAction == null) {
                    followAction = new FollowStateAction();
                    this.followAction = followAction;
                }
                followAction.presenter = item;
            } else {
                followAction = null;
                dividerVisible = false;
            }
        } else {
            viewModel = null;
            followAction = null;
            followIcon = null;
            followText = null;
            subtitle = null;
            dividerVisible = false;
            tooltipVisible = false;
            iconTint = 0;
            followTextColor = 0;
        }
        // Each block here repeats one mask from above. A change of slot 2 alone (0x4) restyles the
        // button but leaves the header, subtitle, divider and tooltip as they are.
        if ((dirtyFlags & 0x1CL) != 0L) {
            this.root.setBackground(rootBackground);
            this.icon2.setImageDrawable(followIcon);
            TextBindingAdapter.setText(this.titleView, followText);
            this.titleView.setTextColor(followTextColor);
            // setImageTintList exists only from API 21, so on older versions the tint is skipped
            // and the icon keeps its drawable's colors.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon2.setImageTintList(ColorStateList.valueOf(iconTint));
            }
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, followAction);
            this.header.setViewModel(viewModel);
            TextBindingAdapter.setText(this.subtitleView, subtitle);
            ViewBindingsKt.setVisibleOrGone(this.divider, dividerVisible);
        }
        if ((dirtyFlags & 0x1AL) != 0L) {
            ViewBindingsKt.bindVisibility(this.group, tooltipVisible);
        }
        // Runs only on full invalidation: the handlers are final and do not depend on the item, so
        // one installation lasts.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.icon1.setOnClickListener(this.followCallback);
            this.container.setOnClickListener(this.profileCallback);
        }
        // The included header runs its pending bindings after setViewModel, so the new model shows
        // in this same pass.
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true when any own bit is set or when the header has pending bindings.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 replaces any other bits. Since 0x10 is in every mask tested, the next
            // pass rebinds all views, and the header is invalidated too.
            this.dirtyFlags = 16L;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 forwards to onChangeHeaderModel, slot 1 to onChangeFollowedFlag, and slot 2 sets
        // 0x4 directly; in each case only fieldId 0 counts.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    ObservableBoolean followed = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            ObservableBoolean showTooltip = (ObservableBoolean) object;
            return this.onChangeFollowedFlag(fieldId);
        }
        ProfileHeaderBinding5 headerBinding = (ProfileHeaderBinding5) object;
        return this.onChangeHeaderModel(fieldId);
    }

    @Override
    public final void onClick(int sourceId) {
        // Id 1 opens the view model's link URL through the item's events, and id 2 sends GoBack
        // through the view model's notifier. Other ids do nothing, and so does a click when no
        // item is set.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            final ArtistInfoItem item = this.item;
            if (item != null) {
                final QuickProfileHeaderViewModel viewModel = item.getViewModel();
                viewModel.getEventNotifier().onEntityUpdated(DetailNavigation.GoBack.INSTANCE);
            }
        }
        else {
            final ArtistInfoItem item2 = this.item;
            if (item2 != null) {
                item2.getEvents().onEntityUpdated(new DetailNavigation.OpenUrl(item2.getViewModel().getLinkUrl()));
            }
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public static final class FollowStateAction implements Function0
    {
        public ArtistInfoItem presenter;

        @Override
        public final Object invoke() {
            // The presenter is set in executeBindings only for a non-null item, and the listener
            // is null otherwise, so it is present when this runs; each call sends ClosePage
            // through the item's events.
            final ArtistInfoItem presenter = this.presenter;
            presenter.getEvents().onEntityUpdated(DetailNavigation.ClosePage.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
