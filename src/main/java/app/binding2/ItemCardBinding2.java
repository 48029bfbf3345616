/*
 * Binds a SearchQuery profile to a row with an avatar image, a badge view and a name text. The
 * profile's keyword becomes the name. Its description is loaded as the avatar, which is shown only
 * when the profile reports having one, and that same flag picks the name's top padding. A tap on
 * the badge sends a HomeItem.ImageItem event. A tap on the container or the name sends a
 * HomeItem.ThumbnailItem event. Both events go through the profile's event notifier via two cached
 * Function0 actions.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.ui.search.SearchQuery;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import ui.home.items.HomeItem;

public final class ItemCardBinding2 extends ProfileBinding {

    /**
     * Click actions are created on the first bind with a profile and re-pointed at each new
     * profile, so the listeners need no new object per bind.
     */
    public ImageClickAction imageClickAction;
    public CardClickAction cardClickAction;
    public long dirtyFlags;
    public final ConstraintLayout container;

    public ItemCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings: 0 is the root container, 1 the avatar, 2 the name text and 3 the
        // badge.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1;
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setProfile(SearchQuery profile) {
        this.profile = profile;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchQuery profile = this.profile;
        float endTextPadding = 0.0F;
        ItemCardBinding2.CardClickAction cardClick = null;
        String fansText = null;
        ItemCardBinding2.ImageClickAction imageClick = null;
        String thumbnail = null;
        boolean hasThumbnail = false;
        long dirtyFlagsAgain = 3L & flags;
        // Bit 1 (profile set) or bit 2 (invalidateAll) triggers a full rebind. A null profile
        // leaves every value at its default: the avatar is hidden, the text is null, and both
        // click listeners receive null actions.
        if (dirtyFlagsAgain != 0L) {
            if (profile != null) {
                cardClick = this.cardClickAction;
                if (cardClick == null) {
                    cardClick = new ItemCardBinding2.CardClickAction();
                    this.cardClickAction = cardClick;
                }

                cardClick.searchQuery = profile;

                fansText = profile.getKeyword();
                thumbnail = profile.getDescription();
                imageClick = this.imageClickAction;
                if (imageClick == null) {
                    imageClick = new ImageClickAction();
                    this.imageClickAction = imageClick;
                }

                imageClick.searchQuery = profile;
                hasThumbnail = profile.getHasDescription();
            }

            if (dirtyFlagsAgain != 0L) {
                // Bits 8 and 4 record which branch hasThumbnail took. They live only in this local
                // copy, because dirtyFlags was already cleared.
                flags |= hasThumbnail ? 8L : 4;
            }

            int dimenRes;
            // With a description, the name gets default_space_4 as top padding; without one, it
            // gets default_space_8. getDimension returns the value in pixels.
            if (hasThumbnail) {
                dimenRes = R.dimen.default_space_4;
            } else {
                dimenRes = R.dimen.default_space_8;
            }

            endTextPadding = this.nameView.getResources().getDimension(dimenRes);
        }

        if ((flags & 3L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.avatarView, hasThumbnail);

            AppCompatImageView avatarView = this.avatarView;
            ViewBindingsKt.loadImage(avatarView, thumbnail, null, DrawableUtils.getDrawable(avatarView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.avatarView.getContext(), R.drawable.ic_logo_empty), true);

            // The badge gets the card action, while both the container and the name get the image
            // action, so tapping the name and tapping the row emit the same event.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.badgeView, cardClick);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, imageClick);
            DimenUtils.setPaddingTop(this.nameView, endTextPadding);

            TextBindingAdapter.setText(this.nameView, fansText);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.nameView, imageClick);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final class CardClickAction implements Function0 {

        public SearchQuery searchQuery;

        @Override
        public final Object invoke() {
            // searchQuery is dereferenced directly; executeBindings sets it before handing the
            // action to a view.
            SearchQuery query = this.searchQuery;
            query.getEventNotifier().onEntityUpdated(new HomeItem.ImageItem(query));
            return null;
        }


    }

    public static final class ImageClickAction implements Function0 {

        public SearchQuery searchQuery;

        @Override
        public final Object invoke() {
            SearchQuery query = this.searchQuery;
            query.getEventNotifier().onEntityUpdated(new HomeItem.ThumbnailItem(query));
            return null;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is forwarded to setProfile; other ids return false.
        if (115 == variableId) {
            setProfile((SearchQuery) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
