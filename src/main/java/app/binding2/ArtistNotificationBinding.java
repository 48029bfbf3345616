/*
 * Binds one artist notification row from an ArtistItemViewModel to its views using data binding's
 * dirty-bit scheme. Setting the model, calling invalidateAll, or changing the model's
 * isNotificationOn observable each sets a bit in dirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and updates only the views they cover. Two reusable click
 * handlers are re-pointed at the current model on each model bind, and when tapped they send
 * UiEvent objects through the model's event dispatcher. The notification icon depends on the
 * observable, so it is refreshed on any bit, while every other view waits for a model or full
 * rebind.
 */
package app.binding2;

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
import androidx.databinding.ViewDataBinding;

import artist.ArtistItemViewModel;
import drawables.DrawableUtils;
import events.EventDispatcher;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import uistate.UiEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ArtistNotificationBinding extends ListPanelBinding {
    /**
     * Maps view ids to binding-array slots for views found by id: the divider lands in slot 15 and
     * fl_icon in 16, the top two of the 17 slots that mapBindings fills.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public ArtistClickHandler artistClickHandler;
    public ProfileClickHandler profileClickHandler;
    /**
     * Pending-change bits: 1 means the isNotificationOn observable changed, 2 means a new model,
     * and 4 means a full rebind. They are read and written only inside synchronized(this) blocks.
     * The initial -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final View newIndicator;
    public final FrameLayout badgeContainer;
    public final AppCompatImageView notificationIcon;
    public final ConstraintLayout profileLayout;
    public final AppCompatImageView roundProfileImage;
    public final AppCompatImageView squareProfileImage;
    public final AppCompatImageView profileBadge;

    static {
        viewsWithIds.put(R.id.divider, 15);
        viewsWithIds.put(R.id.fl_icon, 16);
    }

    public ArtistNotificationBinding(DataBindingComponent bindingComponent, View view) {
        // Has mapBindings fill a 17-slot array from the inflated view before the private
        // constructor casts each slot to its view type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, viewsWithIds));
    }

    private ArtistNotificationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order matters: the superclass receives slots 15, 16, 14, 3, 6, 5, 11, 10 and 2 in
        // its parameter order, so a layout change that moves a view must update both this list and
        // the assignments below.
        super(bindingComponent, view, (View) bindings[15], (FrameLayout) bindings[16],
                (LinearLayoutCompat) bindings[14], (View) bindings[3], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[2]);
        // Each mapped view's tag is cleared once the binding holds a direct reference to it,
        // including the views the superclass stored from the array.
        actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        newIndicator = (View) bindings[1];
        newIndicator.setTag(null);
        badgeContainer = (FrameLayout) bindings[12];
        badgeContainer.setTag(null);
        notificationIcon = (AppCompatImageView) bindings[13];
        notificationIcon.setTag(null);
        profileLayout = (ConstraintLayout) bindings[4];
        profileLayout.setTag(null);
        roundProfileImage = (AppCompatImageView) bindings[7];
        roundProfileImage.setTag(null);
        squareProfileImage = (AppCompatImageView) bindings[8];
        squareProfileImage.setTag(null);
        profileBadge = (AppCompatImageView) bindings[9];
        profileBadge.setTag(null);
        contentLayout.setTag(null);
        nameText.setTag(null);
        subNameText.setTag(null);
        labelText.setTag(null);
        messageText.setTag(null);
        dateText.setTag(null);
        // Marks the root view as owned by this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Click callback for the action button. The same instance is kept across rebinds and only its
     * viewModel is re-pointed, so it acts on the latest bound row.
     */
    public static final class ArtistClickHandler implements Function0 {
        public ArtistItemViewModel viewModel;

        @Override
        public final Object invoke() {
            // Fields are read at tap time, not bind time, so Confirm carries the id, nullable
            // targetId, code and link as they are when the user taps. viewModel is non-null here,
            // because executeBindings sets it before handing the handler to a view.
            ArtistItemViewModel artistItemViewModel = viewModel;
            EventDispatcher dispatcher = artistItemViewModel.eventDispatcher;
            long id = artistItemViewModel.id;
            String code = artistItemViewModel.code;
            Long targetId = artistItemViewModel.targetId;
            String link = artistItemViewModel.link;
            dispatcher.dispatch(new UiEvent.Confirm(id, targetId, code, link));
            // Function0 requires an Object result; nothing is produced, so null is returned.
            return null;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the bits rather than ORing them. Bit 4 alone makes executeBindings refresh
        // every view, because both the 7 and 6 masks include it.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the isNotificationOn registration, reported with the all-fields id 0
        // is handled. Anything else returns false to report it as unhandled.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 alone makes executeBindings refresh just the notification icon.
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setModel(ArtistItemViewModel model) {
        // The model is stored before bit 2 is raised, so the rebind reads the new model. 115 is
        // the same variable id that setVariable accepts.
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Takes and clears the bits in one locked step. A change arriving while views are being
        // updated therefore sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ArtistItemViewModel model = this.model;
        // These defaults stand for a null model and for passes where only bit 1 is set. In the
        // latter case they are never written to views, because the view block below is gated on
        // mask 6.
        boolean hasBadge = false;
        String message = null;
        String title = null;
        boolean showRoundProfile = false;
        ArtistClickHandler artistClick = null;
        ProfileClickHandler profileClick = null;
        String date = null;
        String label = null;
        boolean unread = false;
        String profileImageUrl = null;
        boolean hasLink = false;
        Drawable labelBackground = null;
        int contentSize = 0;
        Drawable notificationDrawable = null;
        String subtitle = null;
        boolean showNames = false;
        boolean showSquareProfile = false;
        boolean isNew = false;
        int nameTextColor = 0;
        int labelTextColor = 0;
        int labelTint = 0;
        int nameTint = 0;
        // Mask 7 covers all three bits; mask 6 covers only the model and full-rebind bits.
        if ((flags & 7L) != 0L) {
            if ((flags & 6L) != 0L) {
                boolean highlighted = false;
                boolean read = false;
                String link = null;
                boolean compact = false;
                boolean labelHighlighted = false;
                if (model != null) {
                    highlighted = model.isHighlighted;
                    subtitle = model.subtitle;
                    profileImageUrl = model.profileImageUrl;
                    // Handlers are created once and cached in fields, so each model bind only
                    // swaps the model they point to.
                    artistClick = artistClickHandler;
                    if (artistClick == null) {
                        artistClick = new ArtistClickHandler();
                        artistClickHandler = artistClick;
                    }
                    artistClick.viewModel = model;
                    read = model.isRead;
                    showRoundProfile = model.showRoundProfile;
                    title = model.title;
                    message = model.message;
                    date = model.date;
                    profileClick = profileClickHandler;
                    if (profileClick == null) {
                        profileClick = new ProfileClickHandler();
                        profileClickHandler = profileClick;
                    }
                    profileClick.viewModel = model;
                    link = model.link;
                    compact = model.isCompact;
                    label = model.label;
                    isNew = model.isNew;
                    hasBadge = model.hasBadge;
                    labelHighlighted = model.isLabelHighlighted;
                }
                flags |= highlighted ? 1280L : 640L;
                flags |= compact ? 4096L : 2048L;
                flags |= labelHighlighted ? 344064L : 172032L;
                // Text color and tint are opposite pairs: a highlighted row gets white text on a
                // color_333 tint, and a plain row gets color_333 text on a white tint.
                nameTextColor = highlighted ? ViewDataBinding.getColorFromResource(nameText, R.color.white)
                        : ViewDataBinding.getColorFromResource(nameText, R.color.color_333);
                nameTint = highlighted ? ViewDataBinding.getColorFromResource(nameText, R.color.color_333)
                        : ViewDataBinding.getColorFromResource(nameText, R.color.white);
                unread = !read;
                showSquareProfile = !showRoundProfile;
                // Compact rows get width 54 and hide the name and subname; other rows get 16 and
                // show them.
                contentSize = compact ? 54 : 16;
                showNames = !compact;
                // A highlighted label gets red_500 text, the solid chip background and a red_50
                // tint. Otherwise it gets color_666 text, the transparent white-stroked background
                // and a gray_d9 tint.
                labelTextColor = ViewDataBinding.getColorFromResource(labelText, labelHighlighted ? R.color.red_500 : R.color.color_666);
                labelBackground = labelHighlighted
                        ? DrawableUtils.getDrawable(labelText.getContext(), R.drawable.round_chip_solid_ff7b30)
                        : DrawableUtils.getDrawable(labelText.getContext(),
                                R.drawable.round_solid_transparent_stroke_white);
                labelTint = labelHighlighted ? ViewDataBinding.getColorFromResource(labelText, R.color.red_50)
                        : ViewDataBinding.getColorFromResource(labelText, R.color.gray_d9);
                flags |= !read ? 64L : 32L;
                // A null or empty link counts as length 0. For example, a link of "abc" shows the
                // action button, while null or "" hides it.
                hasLink = (link != null ? link.length() : 0) > 0;
            }
            // Runs on any dirty bit: a new model brings a different observable, and a toggle of
            // the current one changes only this value.
            ObservableBoolean notificationOn = model != null ? model.isNotificationOn : null;
            // Ties local field 0 to the current model's observable so its later changes reach
            // onFieldChange. With a null model nothing is watched and the icon shows the off
            // state.
            updateRegistration(0, notificationOn);
            boolean notificationEnabled = notificationOn != null ? notificationOn.get() : false;
            flags |= notificationEnabled ? 16L : 8L;
            notificationDrawable = DrawableUtils.getDrawable(notificationIcon.getContext(),
                    notificationEnabled ? R.drawable.notification_p5 : R.drawable.notification_off_p5);
        }
        // Needs a model pass plus an unread, new row. For example, isRead false with isNew true
        // shows the indicator, while a read new row hides it.
        boolean showNewIndicator = (flags & 6L) != 0L && unread && isNew;
        if ((flags & 6L) != 0L) {
            ViewBindingsKt.bindVisibility(actionButton, hasLink);
            // Passes the cached handler, or null when the model is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, actionButton, artistClick);
            ViewBindingsKt.bindVisibility(newIndicator, showNewIndicator);
            ViewBindingsKt.bindVisibility(badgeContainer, hasBadge);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, profileLayout, profileClick);
            // The round image follows showRoundProfile and the square one its opposite, so one of
            // the two is flagged for display; the profile badge follows the round image.
            ViewBindingsKt.bindVisibility(roundProfileImage, showRoundProfile);
            AppCompatImageView roundImage = roundProfileImage;
            // Both images load the same URL with the artist placeholder and differ only in the
            // final flag.
            ViewBindingsKt.loadImage(roundImage, profileImageUrl, null, null,
                    DrawableUtils.getDrawable(roundImage.getContext(), R.drawable.placeholder_artist_profile), true);
            ViewBindingsKt.bindVisibility(squareProfileImage, showSquareProfile);
            AppCompatImageView squareImage = squareProfileImage;
            ViewBindingsKt.loadImage(squareImage, profileImageUrl, null, null,
                    DrawableUtils.getDrawable(squareImage.getContext(), R.drawable.placeholder_artist_profile), false);
            ViewBindingsKt.bindVisibility(profileBadge, showRoundProfile);
            ViewBindingsKt.setWidthDp(contentLayout, contentSize);
            TextBindingAdapter.setText(nameText, title);
            nameText.setTextColor(nameTextColor);
            ViewBindingsKt.bindVisibility(nameText, showNames);
            TextBindingAdapter.setText(subNameText, subtitle);
            ViewBindingsKt.bindVisibility(subNameText, showNames);
            labelText.setBackground(labelBackground);
            TextBindingAdapter.setText(labelText, label);
            labelText.setTextColor(labelTextColor);
            TextBindingAdapter.setText(messageText, message);
            TextBindingAdapter.setText(dateText, date);
            // The date text's visibility follows isNew rather than any date value.
            ViewBindingsKt.bindVisibility(dateText, isNew);
            // View.setBackgroundTintList exists only from API 21, so older devices keep the
            // untinted backgrounds.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                nameText.setBackgroundTintList(ColorStateList.valueOf(nameTint));
                labelText.setBackgroundTintList(ColorStateList.valueOf(labelTint));
            }
        }
        if ((flags & 7L) != 0L) {
            // The icon updates on any bit, including a notification toggle alone.
            notificationIcon.setImageDrawable(notificationDrawable);
        }
    }

    /**
     * Tap handler for the profile area. Like ArtistClickHandler, it is cached and re-pointed, and
     * it sends a Navigate event with the model's id and code read at tap time.
     */
    public static final class ProfileClickHandler implements Function0 {
        public ArtistItemViewModel viewModel;

        @Override
        public final Object invoke() {
            ArtistItemViewModel artistItemViewModel = viewModel;
            artistItemViewModel.eventDispatcher.dispatch(new UiEvent.Navigate(artistItemViewModel.id, artistItemViewModel.code));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable 115 is accepted and cast to ArtistItemViewModel; a value of another type
        // fails the cast. Any other id returns false, so the caller knows the variable was not
        // used.
        if (115 == variableId) {
            setModel((ArtistItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
