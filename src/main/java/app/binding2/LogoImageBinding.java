/*
 * Binds an ArtistImageItem to a single image view: the item's description string is loaded as the
 * image, and taps on the image post feed events to the item's event notifier. setImageModel sets
 * bit 1 of dirtyFlags and invalidateAll sets bit 2. executeBindings does its work only when either
 * bit is set. The two click actions are created once and repointed at the current item on each
 * bind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import app.feed.ui.ArtistImageItem;
import artistfeed.FeedEvent;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;

public final class LogoImageBinding extends ItemImageBinding3 {
    /**
     * Bits: 1 = imageModel set, 2 = invalidateAll. The value starts at 0 because the constructor
     * requests no bind.
     */
    public long dirtyFlags;
    public LogoClickAction mClickActionFeedClickHandlerKtLambdaFunction0LambdaClickAction;
    public TextClickAction mClickActionFeedClickHandlerKtLambdaFunction0LambdaClickAction1;

    /**
     * No observables are registered, so field changes never mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int i11, Object obj, int i12) {
        return false;
    }

    /**
     * Stores the model, sets bit 1, notifies variable id 115 and schedules a rebind.
     */
    @Override
    public final void setImageModel(ArtistImageItem artistImageItem) {
        this.imageModel = artistImageItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * With no model, both actions and the URL stay null, so the image falls back to
     * ic_logo_empty_90 and the tap listeners are cleared.
     */
    @Override
    public final void executeBindings() {
        long j12;
        LogoClickAction logoClickAction;
        TextClickAction textClickAction;
        synchronized (this) {
            j12 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArtistImageItem artistImageItem = this.imageModel;
        long j13 = j12 & 3;
        String str = null;
        if (j13 == 0 || artistImageItem == null) {
            textClickAction = null;
            logoClickAction = null;
        } else {
            TextClickAction textClickAction2 = this.mClickActionFeedClickHandlerKtLambdaFunction0LambdaClickAction1;
            if (textClickAction2 == null) {
                textClickAction = new TextClickAction();
                this.mClickActionFeedClickHandlerKtLambdaFunction0LambdaClickAction1 = textClickAction;
            } else {
                textClickAction = textClickAction2;
            }
            textClickAction.item = artistImageItem;
            LogoClickAction logoClickAction2 = this.mClickActionFeedClickHandlerKtLambdaFunction0LambdaClickAction;
            if (logoClickAction2 == null) {
                logoClickAction = new LogoClickAction();
                this.mClickActionFeedClickHandlerKtLambdaFunction0LambdaClickAction = logoClickAction;
            } else {
                logoClickAction = logoClickAction2;
            }
            logoClickAction.item = artistImageItem;
            // The description string is what loadImage receives as the image URL.
            str = artistImageItem.getDescription();
        }
        if (j13 != 0) {
            ViewBindingsKt.loadImage(this.imageView, str, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty_90), null, false);
            // Both actions go to setDoubleTapListeners in this order: the comment action first,
            // then the empathy toggle.
            ViewClickExtensionsKt.setDoubleTapListeners(this.imageView, textClickAction, logoClickAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z11;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z11 = true;
            } else {
                z11 = false;
            }
        }
        return z11;
    }

    /**
     * Replaces the bits with 2, which mask 3 matches, so the next bind reloads the image and
     * listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only wires the image view. Nothing is marked dirty here, so the first bind waits for
     * setImageModel or invalidateAll.
     */
    public LogoImageBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView) {
        super(dataBindingComponent, view, appCompatImageView);
    }

    /**
     * Posts an EmpathyToggle built from the item's index, image URL and title.
     */
    public static final class LogoClickAction implements Function0 {
        public ArtistImageItem item;

        @Override
        public final Object invoke() {
            ArtistImageItem artistImageItem = this.item;
            artistImageItem.getEventNotifier().onEntityUpdated(new FeedEvent.EmpathyToggle(artistImageItem.getIndex(), artistImageItem.getImageUrl(), artistImageItem.getTitle()));
            return null;
        }
    }

    /**
     * Posts a CommentSubmitEvent whose arguments run image URL, title, index, which is a different
     * order from the toggle above.
     */
    public static final class TextClickAction implements Function0 {
        public ArtistImageItem item;

        @Override
        public final Object invoke() {
            ArtistImageItem artistImageItem = this.item;
            artistImageItem.getEventNotifier().onEntityUpdated(new FeedEvent.CommentEvent.CommentSubmitEvent(artistImageItem.getImageUrl(), artistImageItem.getTitle(), artistImageItem.getIndex()));
            return null;
        }
    }

    /**
     * Id 115 routes to setImageModel; any other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setImageModel((ArtistImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
