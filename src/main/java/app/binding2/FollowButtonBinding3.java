/*
 * Binds an ArtistBottomSheetItem to a follow button, a profile image and a subtitle, and turns
 * taps on them into events sent to the item's action. setStatus and changes to the item's enabled
 * ObservableBoolean set bits in dirtyFlags and request a rebind. executeBindings later snapshots
 * those bits and updates only the views whose inputs changed. The enabled flag picks the button's
 * text, color, background and leading icon. Two reusable Function0 objects carry the item from the
 * latest status bind into the click listeners.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.bottomsheet.ArtistBottomSheetItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.presentation.state.UiState2;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;

public final class FollowButtonBinding3 extends StatusBinding {

    /**
     * Click handler for the follow button (textView); created on first use and reused, with its
     * item replaced on each status or full rebind.
     */
    public FollowAction followAction;

    // 1 and 2: enabled field, 4: status, 8: invalidate all
    public long dirtyFlags;

    /**
     * Click handler shared by iconView and subView, created and reused the same way as
     * followAction.
     */
    public ToggleAction toggleAction;

    @Override
    public final void setStatus(ArtistBottomSheetItem artistBottomSheetItem) {
        this.mStatus = artistBottomSheetItem;
        synchronized (this) {
            // Bit 4 is part of masks 12, 13 and 14 in executeBindings, so one setStatus refreshes
            // the text, the drawables, the image and the listeners.
            this.dirtyFlags |= 4;
        }
        // Uses the same id 115 that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeEnabled(int i) {
        // Only field id 0, the whole-object change id, counts; any other id is ignored and reports
        // no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 matches only mask 13 in executeBindings, so an enabled change seen through
            // slot 0 refreshes just the button text and color.
            this.dirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // updated sets fresh bits and triggers another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArtistBottomSheetItem artistBottomSheetItem = this.mStatus;
        ObservableBoolean observableBoolean2 = null;
        Drawable drawable = null;
        ToggleAction toggleAction;
        FollowAction followAction;
        String str3;
        boolean z;
        String str;
        Drawable drawable2;
        String str2;
        int i;
        // 15 covers all four bits; when none is set, the else branch nulls every value and no view
        // is touched.
        if ((15 & j) != 0) {
            // Mask 12 is status (4) or invalidate-all (8); only these rebuild the click actions,
            // the image URL and the subtitle.
            if ((j & 12) != 0) {
                if (artistBottomSheetItem != null) {
                    toggleAction = this.toggleAction;
                    if (toggleAction == null) {
                        toggleAction = new ToggleAction();
                        this.toggleAction = toggleAction;
                    }
                    toggleAction.item = artistBottomSheetItem;
                    followAction = this.followAction;
                    if (followAction == null) {
                        followAction = new FollowAction();
                        this.followAction = followAction;
                    }
                    followAction.item = artistBottomSheetItem;
                    str2 = artistBottomSheetItem.getImageUrl();
                    str3 = artistBottomSheetItem.getSubtitle();
                } else {
                    toggleAction = null;
                    followAction = null;
                    str2 = null;
                    str3 = null;
                }
                // The icon is shown only for a non-empty URL: null and "" both give a length of 0
                // and hide it.
                z = (str2 != null ? str2.length() : 0) > 0;
            } else {
                z = false;
                toggleAction = null;
                followAction = null;
                str2 = null;
                str3 = null;
            }
            // Mask 13 is the slot 0 bit, status or invalidate-all, and it drives the text and text
            // color.
            if ((j & 13) != 0) {
                ObservableBoolean observableBoolean = artistBottomSheetItem != null ? artistBottomSheetItem.getEnabled() : null;
                // Registers the enabled observable in slot 0 so its changes reach onFieldChange
                // with i == 0; a null status registers null there.
                updateRegistration(0, observableBoolean);
                // A missing item or observable reads as not enabled, so the button then shows the
                // follow state.
                boolean z2 = observableBoolean != null ? observableBoolean.get() : false;
                if ((j & 13) != 0) {
                    j |= z2 ? 2560 : 1280;
                }
                // Enabled true gives the following string with gray_scale01; false gives the
                // follow string with colorPrimary.
                str = this.textView.getResources().getString(z2 ? kr.zalnobex.me.idus.R.string.following : kr.zalnobex.me.idus.R.string.follow);
                i = ViewDataBinding.getColorFromResource(this.textView, z2 ? kr.zalnobex.me.idus.R.color.gray_scale01 : kr.zalnobex.me.idus.R.color.colorPrimary);
            } else {
                str = null;
                i = 0;
            }
            // Mask 14 is the slot 1 bit, status or invalidate-all, and it drives the background
            // and the leading icon.
            if ((j & 14) != 0) {
                if (artistBottomSheetItem != null) {
                    observableBoolean2 = artistBottomSheetItem.getEnabled();
                }
                // getEnabled() is read again and registered in slot 1, so a change reported there
                // sets bit 2 and refreshes this drawable group on its own.
                updateRegistration(1, observableBoolean2);
                boolean z3 = observableBoolean2 != null ? observableBoolean2.get() : false;
                if ((j & 14) != 0) {
                    j |= z3 ? 160 : 80;
                }
                // Enabled picks the grayscale04-stroke background with icon_check; otherwise it
                // picks the primary-stroke background with icon_plus_mc.
                drawable = DrawableUtils.getDrawable(this.textView.getContext(), z3 ? kr.zalnobex.me.idus.R.drawable.rectangle_solid_white_stroke_grayscale04_corner_2dp : kr.zalnobex.me.idus.R.drawable.rectangle_solid_white_stroke_primary_corner_2dp);
                if (z3) {
                    drawable2 = DrawableUtils.getDrawable(this.textView.getContext(), kr.zalnobex.me.idus.R.drawable.icon_check);
                } else {
                    drawable2 = DrawableUtils.getDrawable(this.textView.getContext(), kr.zalnobex.me.idus.R.drawable.icon_plus_mc);
                }
            } else {
                drawable2 = null;
            }
        } else {
            drawable2 = null;
            toggleAction = null;
            followAction = null;
            str3 = null;
            str = null;
            str2 = null;
            z = false;
            i = 0;
        }
        // Example: a change reported through slot 1 leaves j = 2, so only this block runs (2 &
        // 14), while 2 & 13 and 2 & 12 are both 0.
        if ((j & 14) != 0) {
            this.textView.setBackground(drawable);
            TextBindingAdapter.setDrawableStart(this.textView, drawable2);
        }
        if ((j & 13) != 0) {
            TextBindingAdapter.setText(this.textView, str);
            this.textView.setTextColor(i);
        }
        if ((j & 12) != 0) {
            // The follow button gets followAction, while the image and subtitle share
            // toggleAction; with a null status all three get null actions.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, followAction);
            ViewBindingsKt.bindVisibility(this.iconView, z);
            // The image is loaded even when the view is hidden, and it receives a null URL when
            // status is null.
            ViewBindingsKt.loadImage(this.iconView, str2, (String) null, (Drawable) null, (Drawable) null, true);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, toggleAction);
            TextBindingAdapter.setText(this.subView, str3);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.subView, toggleAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone satisfies every mask in executeBindings.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 maps to bit 1 and slot 1 maps to bit 2; returning true tells ViewDataBinding to
        // schedule a rebind.
        if (i == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) obj;
            return onChangeEnabled(i2);
        } else if (i != 1) {
            return false;
        } else {
            ObservableBoolean observableBoolean2 = (ObservableBoolean) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
    }

    public FollowButtonBinding3(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DataBindingComponent bindingComponent) {
        super(view, appCompatImageView, appCompatTextView, appCompatTextView2, bindingComponent);
    }

    /** Binds an inflated layout_talk_detail_artist_item: slot 0 the root, 1 the image, 2 the follow button, 3 the name. */
    public FollowButtonBinding3(DataBindingComponent bindingComponent, View root) {
        // Maps 4 slots from tagged views, with no include layouts and no id lookup table.
        this(root, mapBindings(bindingComponent, root, 4, null, null), bindingComponent);
    }

    private FollowButtonBinding3(View root, Object[] views, DataBindingComponent bindingComponent) {
        this(root, (AppCompatImageView) views[1], (AppCompatTextView) views[2], (AppCompatTextView) views[3], bindingComponent);
        ((View) views[0]).setTag(null);
        // Clearing these tags and the root slot's tag removes the markers that mapBindings used to
        // find the views.
        this.iconView.setTag(null);
        this.textView.setTag(null);
        this.subView.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Sets bit 8 so the first executeBindings binds every view.
        invalidateAll();
    }

    public static final class ToggleAction implements Function0 {

        public ArtistBottomSheetItem item;

        @Override
        public final Object invoke() {
            ArtistBottomSheetItem artistBottomSheetItem = this.item;
            // Sends a Text event carrying the title; item is non-null once a non-null status has
            // been bound and this listener attached.
            artistBottomSheetItem.getAction().onEntityUpdated(new UiState2.Text(artistBottomSheetItem.getTitle()));
            return null;
        }
    }

    public static final class FollowAction implements Function0 {

        public ArtistBottomSheetItem item;

        @Override
        public final Object invoke() {
            ArtistBottomSheetItem artistBottomSheetItem = this.item;
            // Reads enabled at click time and sends its negation: a current value of true sends a
            // flag of false, and false sends true.
            artistBottomSheetItem.getAction().onEntityUpdated(new UiState2.TextWithFlag(artistBottomSheetItem.getTitle(), !artistBottomSheetItem.getEnabled().get()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; any other id returns false to report that the variable was not
        // set.
        if (115 == variableId) {
            setStatus((ArtistBottomSheetItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
