/*
 * Binds a ProfileImageItem to one image view. The item's URL is loaded with center_crop and a
 * small empty-logo drawable, and two reused Function0 actions are attached through
 * setDoubleTapListeners. One action sends ProfileEvent.AddImage with the item's id, and the other
 * sends the shared ProfileEvent.ViewImage; both go to the item's event listener. setItem and
 * setVariable with id 115 set bit 1, and invalidateAll sets bit 2. executeBindings binds whenever
 * either bit was pending, after clearing the flags under the lock.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import profile.ProfileEvent;
import profileimage.ProfileImageItem;
import drawables.DrawableUtils;

public final class ProfileImageBinding extends ImageItemBinding6 {
    /**
     * This action is created on the first bind with a non-null item and then reused, with its item
     * repointed on each such bind.
     */
    public ProfileImageAction longClickHandler;
    public long dirtyFlags;

    public static final class ProfileImageAction implements Function0 {
        public ProfileImageItem item;

        @Override
        public final Object invoke() {
            // The action uses the item assigned at the last bind, and the event carries that
            // item's id.
            ProfileImageItem profileImage = this.item;
            ProfileEvent.AddImage profileAddImage = new ProfileEvent.AddImage(profileImage.id);
            profileImage.eventListener.onEntityUpdated(profileAddImage);
            return null;
        }
    }
    public ProfileImageClickAction viewClickHandler;

    public static final class ProfileImageClickAction implements Function0 {
        public ProfileImageItem item;

        @Override
        public final Object invoke() {
            // This sends one shared event object, so unlike the AddImage action the listener
            // receives no item id.
            ProfileEvent.ViewImage profileViewImage = ProfileEvent.ViewImage.INSTANCE;
            this.item.eventListener.onEntityUpdated(profileViewImage);
            return null;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(ProfileImageItem item) {
        // The item is stored before the flag is set, so the rebind that follows reads the new
        // value.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ProfileImageAction longClickAction = null;
        String imageUrl = null;
        ProfileImageClickAction clickAction = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileImageItem item = this.item;
        // With a null item, imageUrl and both actions stay null, so the view is bound with a null
        // URL and null actions.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                imageUrl = item.imageUrl;

                if (this.viewClickHandler == null) {
                    ProfileImageClickAction newClickAction = new ProfileImageClickAction();
                    this.viewClickHandler = newClickAction;
                }
                clickAction = this.viewClickHandler;
                this.viewClickHandler.item = item;
                if (this.longClickHandler == null) {
                    ProfileImageAction newLongClickAction = new ProfileImageAction();
                    this.longClickHandler = newLongClickAction;
                }
                longClickAction = this.longClickHandler;
                this.longClickHandler.item = item;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The last two arguments are null and false, where the comment row passes a second
            // drawable and true.
            ViewBindingsKt.loadImage(this.iconView, imageUrl, "center_crop", DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty_90), null, false);
            // The AddImage action comes before the ViewImage action in the argument order.
            ViewClickExtensionsKt.setDoubleTapListeners(this.iconView, longClickAction, clickAction);
        }
    }

    /**
     * This constructor hands the image view to the parent and does nothing else here.
     */
    public ProfileImageBinding(DataBindingComponent component, View root, AppCompatImageView iconView) {
        super(component, root, iconView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; it is the same id that setItem reports through
        // notifyPropertyChanged.
        if (115 == variableId) {
            setItem((ProfileImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
