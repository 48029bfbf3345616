/*
 * Binds one FriendListItem row: notification icon, switch icon with its tint, title text and
 * colour, footer tint, row and icon visibilities, thumbnail, name, description and two click
 * actions. setOption and the observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and clears them under the lock,
 * reads the item and registers its observables in local slots 0 to 4. It then updates only the
 * view groups whose masks meet the snapshot. Registered observables report back through
 * onFieldChange, which maps each slot to its own bit, so one toggled flag refreshes only the views
 * that depend on it.
 */
package app.binding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import app.event3.EntityEventListener;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;
import drawables.DrawableUtils;
import app.util3.ObservableExtensionsKt;
import event.FriendUiEvents;
import friendlist.FriendListItem;
import kr.zalnobex.me.idus.R;

public final class NotificationSettingBinding2 extends OptionBinding4 {

    /**
     * The ll_name view carries no binding tag, so mapBindings finds it by id and stores it in slot
     * 14 of the 15-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public NotifyClickAction notifyAction;
    public ToggleClickAction toggleAction;
    /**
     * Bits: 0x1 slot 0 (isNotificationOn for the icon), 0x2 slot 1 (isLoading), 0x4 slot 2
     * (isSelected), 0x8 slot 3 (isNotificationOn for the switch style), 0x10 slot 4, 0x20 new
     * option, 0x40 full invalidation; the -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final AppCompatImageView mboundView3;
    public final AppCompatImageView mboundView4;
    public final AppCompatTextView titleText;
    public final FrameLayout mboundView9;

    static {
        sViewsWithIds.put(R.id.ll_name, 14);
    }

    public NotificationSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private NotificationSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine slots go to the superclass's view fields, while slots 0, 9, 10, 12 and 13 are held
        // here, so mboundView3 is slot 10 and mboundView4 is slot 12.
        super(bindingComponent, root
                , (LinearLayoutCompat) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (LinearLayoutCompat) bindings[11]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                );
        // Each bound view's layout tag is cleared once mapBindings has used it to place that view
        // in its slot.
        this.optionLayout.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.footerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[10];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[12];
        this.mboundView4.setTag(null);
        this.titleText = (AppCompatTextView) bindings[13];
        this.titleText.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x40 and schedules the first bind, so every view group runs
        // once.
        invalidateAll();
    }

    @Override
    public final void setOption(FriendListItem Item) {
        this.option = Item;
        synchronized(this) {
            // Bit 0x20 lies in every group mask (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so a new
            // item re-reads every property and re-registers every observable slot.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Slot 0 callback: only fieldId 0 sets bit 0x1, which redraws the notification icon in
     * mboundView3; other ids return false.
     */
    public final boolean onChangeItemFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 callback: bit 0x8 re-runs the switch icon, title and footer-tint group.
     */
    public final boolean onChangeNotifyFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 callback for isSelected: bit 0x4 re-runs the description and visibility group.
     */
    public final boolean onChangeTitleFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 callback for isLoading: bit 0x2 re-runs only iconThree's enabled state.
     */
    public final boolean onChangeBadgeFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendListItem item = this.option;
        Drawable notificationOffP5;
        boolean itemIsMutual;
        boolean itemIsFollowing;
        NotifyClickAction itemNotifyBindingNotifyAction;
        ToggleClickAction itemToggleBindingToggleAction;
        String itemName;
        boolean itemIsLoading;
        String itemDescription;
        boolean itemHasDescription;
        boolean itemIsNotSelected;
        Drawable switchIconDrawable;
        String itemStatusText;
        String itemThumbnailUrl;
        int titleTextColor;
        int switchIconTint;
        int footerTint;
        String titleTextResourcesGetStringNotificationOn;
        boolean itemIsSelected;

        // Mask 0x7f covers every bit a setter or callback can set; when none is set, all locals
        // take defaults in the else branch, every later mask test fails, and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 means slot 0 changed, a new item was set, or everything was invalidated.
            long dirtyInvitedIcon = dirtyFlags & 0x61L;
            if (dirtyInvitedIcon != 0) {
                ObservableBoolean itemIsInvited;
                if (item != null) {
                    itemIsInvited = item.isNotificationOn();
                } else {
                    itemIsInvited = null;
                }
                // Replaces whatever slot 0 held; a null from a missing item drops the previous
                // registration, so an old item's flag no longer triggers rebinds.
                updateRegistration(0, itemIsInvited);
                boolean invited;
                if (itemIsInvited != null) {
                    invited = itemIsInvited.get();
                } else {
                    invited = false;
                }
                if (dirtyInvitedIcon != 0) {
                    dirtyFlags |= invited ? 0x40000L : 0x20000L;
                }
                // For example, invited true picks notification_p5, while false or no item picks
                // notification_off_p5; the context comes from the icon view itself.
                Context context = mboundView3.getContext();
                // item.isInvited ? notification_p5 : notification_off_p5
                notificationOffP5 = invited ? DrawableUtils.getDrawable(context, R.drawable.notification_p5)
                        : DrawableUtils.getDrawable(context, R.drawable.notification_off_p5);
            } else {
                notificationOffP5 = null;
            }
            // These properties are plain getters with no observer, so they are re-read only for a
            // new item or a full invalidation; a null item leaves both actions null, and the click
            // binders below then receive null.
            if ((dirtyFlags & 0x60L) != 0 && item != null) {
                // Boolean.TRUE.equals turns a null isAnniversary into false instead of throwing.
                itemIsMutual = Boolean.TRUE.equals(item.isAnniversary());
                // Following is true exactly when getIdusId() returns non-null.
                itemIsFollowing = item.getIdusId() != null;
                // Action objects are created once and reused, and only their value is re-pointed
                // at the current item on each bind.
                itemNotifyBindingNotifyAction = notifyAction;
                if (itemNotifyBindingNotifyAction == null) {
                    itemNotifyBindingNotifyAction = new NotifyClickAction();
                    notifyAction = itemNotifyBindingNotifyAction;
                }
                itemNotifyBindingNotifyAction.value = item;
                itemToggleBindingToggleAction = toggleAction;
                if (itemToggleBindingToggleAction == null) {
                    itemToggleBindingToggleAction = new ToggleClickAction();
                    toggleAction = itemToggleBindingToggleAction;
                }
                itemToggleBindingToggleAction.value = item;
                itemThumbnailUrl = item.getThumbUrl();
                itemName = item.getName();
            } else {
                itemNotifyBindingNotifyAction = null;
                itemIsMutual = false;
                itemIsFollowing = false;
                itemToggleBindingToggleAction = null;
                itemThumbnailUrl = null;
                itemName = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean itemIsLoadingField;
                if (item != null) {
                    itemIsLoadingField = item.isLoading();
                } else {
                    itemIsLoadingField = null;
                }
                // Slot 1 watches isLoading; NotifyClickAction toggles it, which sets 0x2 and
                // re-runs applyEnabledState on iconThree.
                updateRegistration(1, itemIsLoadingField);
                if (itemIsLoadingField != null) {
                    itemIsLoading = itemIsLoadingField.get();
                } else {
                    itemIsLoading = false;
                }
            } else {
                itemIsLoading = false;
            }
            // Mask 0x64 includes 0x20 and 0x40, so whenever the 0x60 group below runs, this block
            // has already filled itemDescription, which is read from getBirthDay.
            long dirtySelected = dirtyFlags & 0x64L;
            if (dirtySelected != 0) {
                ObservableBoolean itemIsSelectedField;
                if (item != null) {
                    itemDescription = item.getBirthDay();
                    itemIsSelectedField = item.isSelected();
                } else {
                    itemIsSelectedField = null;
                    itemDescription = null;
                }
                updateRegistration(2, itemIsSelectedField);
                // Null and empty birthdays both give length 0, so itemHasDescription is false for
                // either.
                int itemDescriptionLength = itemDescription != null ? itemDescription.length() : 0;
                if (itemIsSelectedField != null) {
                    itemIsSelected = itemIsSelectedField.get();
                } else {
                    itemIsSelected = false;
                }
                itemHasDescription = itemDescriptionLength > 0;
                // The negated flag drives the footer, so the footer and the selected-only views
                // swap visibility.
                itemIsNotSelected = !itemIsSelected;
                if (dirtySelected != 0) {
                    dirtyFlags |= itemHasDescription ? 0x100000L : 0x80000L;
                }
            } else {
                itemIsSelected = false;
                itemHasDescription = false;
                itemDescription = null;
                itemIsNotSelected = false;
            }
            // Slot 3 registers the result of the same isNotificationOn getter as slot 0; when both
            // slots hold the same observable, a change sets both 0x1 and 0x8 and refreshes the
            // icon and style groups through separate slots.
            long dirtyInvitedStyle = dirtyFlags & 0x68L;
            if (dirtyInvitedStyle != 0) {
                ObservableBoolean itemIsInvited;
                if (item != null) {
                    itemIsInvited = item.isNotificationOn();
                } else {
                    itemIsInvited = null;
                }
                updateRegistration(3, itemIsInvited);
                boolean invited;
                if (itemIsInvited != null) {
                    invited = itemIsInvited.get();
                } else {
                    invited = false;
                }
                if (dirtyInvitedStyle != 0) {
                    dirtyFlags |= invited ? 0x15500L : 0xaa80L;
                }
                AppCompatImageView switchIcon = mboundView4;
                // When invited, both the switch tint and the title colour are gray_333; otherwise
                // both are orange_500.
                switchIconTint = invited ? getColorFromResource(switchIcon, R.color.gray_333)
                        : getColorFromResource(switchIcon, R.color.orange_500);
                if (invited) {
                    titleTextColor = getColorFromResource(titleText, R.color.gray_333);
                } else {
                    titleTextColor = getColorFromResource(titleText, R.color.orange_500);
                }
                if (invited) {
                    // The footer tint is gray_ac when invited and orange_500 otherwise, so in the
                    // invited state it differs from the title's gray_333.
                    footerTint = getColorFromResource(footerLayout, R.color.gray_ac);
                } else {
                    footerTint = getColorFromResource(footerLayout, R.color.orange_500);
                }
                if (invited) {
                    // Invited shows the notification_on string and otherwise allowed_notification,
                    // both read from the title view's resources.
                    titleTextResourcesGetStringNotificationOn = titleText.getResources().getString(R.string.notification_on);
                } else {
                    titleTextResourcesGetStringNotificationOn = titleText.getResources().getString(R.string.allowed_notification);
                }
                if (invited) {
                    // The switch drawable is notification_p5 when invited and notification_add_p5
                    // otherwise, unlike the icon group's notification_off_p5.
                    switchIconDrawable = DrawableUtils.getDrawable(mboundView4.getContext(), R.drawable.notification_p5);
                } else {
                    switchIconDrawable = DrawableUtils.getDrawable(mboundView4.getContext(), R.drawable.notification_add_p5);
                }
            } else {
                switchIconDrawable = null;
                titleTextColor = 0;
                switchIconTint = 0;
                footerTint = 0;
                titleTextResourcesGetStringNotificationOn = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField itemStatusText1;
                if (item != null) {
                    itemStatusText1 = null; // the anniversary row model carries no status text
                } else {
                    itemStatusText1 = null;
                }
                // With a null observable nothing is registered in slot 4, and labelThree receives
                // null text.
                updateRegistration(4, itemStatusText1);
                if (itemStatusText1 != null) {
                    itemStatusText = (String) itemStatusText1.get();
                } else {
                    itemStatusText = null;
                }
            } else {
                itemStatusText = null;
            }
        } else {
            itemStatusText = null;
            titleTextResourcesGetStringNotificationOn = null;
            itemIsSelected = false;
            itemHasDescription = false;
            notificationOffP5 = null;
            itemDescription = null;
            itemIsLoading = false;
            itemNotifyBindingNotifyAction = null;
            switchIconDrawable = null;
            itemIsMutual = false;
            itemIsFollowing = false;
            itemToggleBindingToggleAction = null;
            titleTextColor = 0;
            itemName = null;
            switchIconTint = 0;
            itemIsNotSelected = false;
            itemThumbnailUrl = null;
            footerTint = 0;
        }
        // Example: a non-empty birthday makes optionLayout visible whatever the selection; an
        // empty birthday with the item selected also shows it; a null birthday with the item not
        // selected hides it.
        long dirtySelection = dirtyFlags & 0x64L;
        // description not empty ? true : item.isSelected
        boolean optionVisible = dirtySelection != 0 ? (itemHasDescription ? true : itemIsSelected) : false;
        // iconThree and mboundView9 follow isSelected, while footerLayout follows its negation.
        if (dirtySelection != 0) {
                ViewBindingsKt.bindVisibility(this.optionLayout, optionVisible);
                ViewBindingsKt.bindVisibility(this.iconThree, itemIsSelected);
                ViewBindingsKt.bindVisibility(this.footerLayout, itemIsNotSelected);
                ViewBindingsKt.bindVisibility(this.mboundView9, itemIsSelected);
        }
        // Besides the values computed for mask 0x60, this group also uses itemDescription and
        // itemHasDescription from the 0x64 block, which always runs alongside it.
        if ((dirtyFlags & 0x60L) != 0) {
                ViewBindingsKt.bindVisibility(this.iconOne, itemIsMutual);
                AppCompatImageView thumbnailView = this.iconTwo;
                // The image view's own context supplies the placeholder_artist_profile drawable
                // passed to loadImage together with the thumbnail URL.
                ViewBindingsKt.loadImage(thumbnailView, itemThumbnailUrl, null, null,
                        DrawableUtils.getDrawable(thumbnailView.getContext(), R.drawable.placeholder_artist_profile), true);
                // Footer clicks run ToggleClickAction and row clicks on mboundView0 run
                // NotifyClickAction, both with a delay argument of 0.
                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerLayout, itemToggleBindingToggleAction);
                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, itemNotifyBindingNotifyAction);
                ViewBindingsKt.bindVisibility(this.labelOne, itemIsFollowing);
                TextBindingAdapter.setText(this.labelTwo, itemDescription);
                ViewBindingsKt.bindVisibility(this.labelTwo, itemHasDescription);
                TextBindingAdapter.setText(this.labelFour, itemName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // Re-applied when isLoading or the item changes, with null passed as the second
                // argument.
                ViewBindingsKt.applyEnabledState(this.iconThree, null, itemIsLoading);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                // setBackgroundTintList and setImageTintList need API 21, so older devices get the
                // drawable, title text and colour but not the tints.
                if (getBuildSdkInt() >= 21) {
                    this.footerLayout.setBackgroundTintList(ColorStateList.valueOf(footerTint));
                    this.mboundView4.setImageTintList(ColorStateList.valueOf(switchIconTint));
                }
                this.mboundView4.setImageDrawable(switchIconDrawable);
                TextBindingAdapter.setText(this.titleText, titleTextResourcesGetStringNotificationOn);
                this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // Applied only for the 0x61 group, so a style change on its own (0x8) never
                // redraws mboundView3.
                this.mboundView3.setImageDrawable(notificationOffP5);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                TextBindingAdapter.setText(this.labelThree, itemStatusText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own bits, since it has no included bindings to query.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone is enough, because every group mask contains it, so a full
                // invalidation re-runs all groups.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFlag(fieldId);
            case 1 :
                return onChangeBadgeFlag(fieldId);
            case 2 :
                return onChangeTitleFlag(fieldId);
            case 3 :
                return onChangeNotifyFlag(fieldId);
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                            return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Row click handler; value is the item set during the last bind and must be non-null when the
     * handler is invoked.
     */
    public static final class NotifyClickAction implements Function0 {
        public FriendListItem value;

        @Override
        public final Object invoke() {
            FriendListItem item = value;
            EntityEventListener itemFriendAction = item.getViewModel();
            // A selected item first flips its isLoading flag, which rebinds iconThree's enabled
            // state through slot 1; both branches then send SelectionChanged for the item to its
            // view model.
            if (item.isSelected().get()) {
                ObservableExtensionsKt.toggle(item.isLoading());
                itemFriendAction.onEntityUpdated(new FriendUiEvents.SelectionChanged(item));
            }
            else {
                itemFriendAction.onEntityUpdated(new FriendUiEvents.SelectionChanged(item));
            }
            return null;
        }
    }

    /**
     * Footer click handler; forwards NotificationClicked for the bound item to that item's own
     * view model.
     */
    public static final class ToggleClickAction implements Function0 {
        public FriendListItem value;

        @Override
        public final Object invoke() {
            FriendListItem item = value;
            item.getViewModel().onEntityUpdated(new FriendUiEvents.NotificationClicked(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false without touching state.
        if (115 == variableId) {
            setOption((FriendListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
