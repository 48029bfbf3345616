/*
 * Binds an ArtistItem to a header made of an image, a progress bar and three text views. setItem,
 * or setVariable with id 115, stores the item, marks bit 1 and requests a rebind. executeBindings
 * then derives every view value from the item and its ItemLabel options in one pass. It writes
 * them all whenever bit 1 or bit 2 (set by invalidateAll) is set. Clicks on the image and the
 * title go through two reusable handler objects that hold the current item and forward an event to
 * its event notifier only while the item is enabled.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.ui.artist.ArtistItem;
import app.ui.artist.ItemLabel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ArtistHeaderBinding extends ImageProgressTextBinding {

    /**
     * Slots 6 to 8 of the 9-slot array hold the inner layout, the barrier and the guideline. Slot
     * 0 holds the root, slot 1 the image, slots 2 to 4 the texts and slot 5 the progress bar.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on the first bind with a non-null item and reused after that; each rebind overwrites
     * its artist field, so no new listener object is allocated.
     */
    public ArtistHeaderBinding.ShareClickHandler artistHandler;
    /**
     * Reused in the same way as artistHandler; it backs the image's click listener.
     */
    public ArtistHeaderBinding.FollowClickHandler followHandler;
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        viewIdMap.put(R.id.ctArtist, 6);
        viewIdMap.put(R.id.barrier, 7);
        viewIdMap.put(R.id.gl_header, 8);
    }

    public ArtistHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Because the superclass call must come first, the views are mapped here and the array is
        // handed to the private constructor, which passes the typed views up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ArtistHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (ProgressBar) bindings[5],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        Barrier barrier = (Barrier) bindings[7];
        ConstraintLayout artistLayout = (ConstraintLayout) bindings[6];
        Guideline headerGuideline = (Guideline) bindings[8];
        image.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        priceView.setTag(null);
        setRootTag(root);
        // Sets bit 2 and requests a rebind, so the views are written once before any item arrives.
        invalidateAll();
    }

    @Override
    public final void setItem(ArtistItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 115 is the id setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArtistItem item = this.item;
        // changed is non-zero after setItem (bit 1) or invalidateAll (bit 2). When it is zero, the
        // else branch only gives the locals defaults, and the write block below is skipped by the
        // same mask.
        long changed = dirtyFlags & 3L;
        CharSequence priceText = null;
        ArtistHeaderBinding.FollowClickHandler followHandler = null;
        ArtistHeaderBinding.ShareClickHandler artistHandler;
        String subtitle;
        Drawable arrowDrawable;
        float titleAlpha;
        CharSequence primaryText;
        boolean progressVisible;
        boolean priceVisible;
        boolean primaryTextVisible;
        boolean isSoldOut;
        boolean hasBadge;
        int progress;
        boolean isNew;
        if (changed != 0L) {
            ItemLabel options;
            boolean enabled;
            // A null item leaves both handlers null, so the image and the title get null click
            // callbacks. The flags become false, progress becomes 0 and the texts become null.
            if (item != null) {
                artistHandler = this.artistHandler;
                if (artistHandler == null) {
                    artistHandler = new ArtistHeaderBinding.ShareClickHandler();
                    this.artistHandler = artistHandler;
                }
                // The handler keeps a reference to the item, so a click checks the item's enabled
                // state at click time, not at bind time.
                artistHandler.artist = item;
                isNew = item.isNew();
                isSoldOut = item.isSoldOut();
                options = item.getOptions();
                followHandler = this.followHandler;
                if (followHandler == null) {
                    followHandler = new ArtistHeaderBinding.FollowClickHandler();
                    this.followHandler = followHandler;
                }
                followHandler.artist = item;
                enabled = item.getEnabled();
                hasBadge = item.getHasBadge();
                subtitle = item.getSubtitle();
            } else {
                subtitle = null;
                artistHandler = null;
                options = null;
                followHandler = null;
                enabled = false;
                hasBadge = false;
                isNew = false;
                isSoldOut = false;
            }
            if (changed != 0L) {
                dirtyFlags |= enabled ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasBadge ? 8L : 4L;
            }
            // The right-arrow icon is loaded from the title's context only for an enabled item; a
            // disabled item passes null to setDrawable.
            arrowDrawable = enabled
                    ? DrawableUtils.loadDrawable(titleView.getContext(), R.drawable.icon_arrow_right_p_5)
                    : null;
            // An artist on vacation (hasBadge) has its title dimmed to 0.3 and disabled below.
            titleAlpha = hasBadge ? 0.3F : 1.0F;
            // The options supply the progress count, the price text, whether the progress bar is
            // shown (isMedium) and the primary text.
            if (options != null) {
                progress = options.getCount();
                priceText = options.getSecondaryText();
                progressVisible = options.isMedium();
                primaryText = options.getPrimaryText();
            } else {
                primaryText = null;
                progressVisible = false;
                progress = 0;
            }
            // Visibility follows text length, so a null or an empty text both give false. For
            // example, a secondary text of "" gives priceLength 0 and priceVisible false.
            int priceLength = priceText != null ? priceText.length() : 0;
            int primaryLength = primaryText != null ? primaryText.length() : 0;
            priceVisible = priceLength > 0;
            primaryTextVisible = primaryLength > 0;
        } else {
            titleAlpha = 0.0F;
            subtitle = null;
            priceText = null;
            primaryText = null;
            arrowDrawable = null;
            artistHandler = null;
            progress = 0;
            isNew = false;
            progressVisible = false;
            hasBadge = false;
            primaryTextVisible = false;
            priceVisible = false;
            isSoldOut = false;
        }
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingsKt.applyEnabledState(image, isNew, isSoldOut);
            // The image runs followHandler and the title runs artistHandler.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, image, followHandler);
            progressBar.setProgress(progress);
            ViewBindingsKt.bindVisibility(progressBar, progressVisible);
            TextBindingAdapter.setDrawable(titleView, arrowDrawable);
            titleView.setEnabled(!hasBadge);
            // The title view shows the item's subtitle, the subtitle view shows the options'
            // primary text, and the price view shows the secondary text.
            TextBindingAdapter.setText(titleView, subtitle);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, titleView, artistHandler);
            TextBindingAdapter.setText(subtitleView, primaryText);
            ViewBindingsKt.bindVisibility(subtitleView, primaryTextVisible);
            TextBindingAdapter.setText(priceView, priceText);
            ViewBindingsKt.bindVisibility(priceView, priceVisible);
            // View.setAlpha exists only from API 11, so the alpha is applied only when the build
            // SDK level is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                titleView.setAlpha(titleAlpha);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Click callback for the title. While the item is enabled it sends ShareClicked carrying the
     * thumbnail URL; for a disabled item the click does nothing. artist must be set before invoke
     * runs, which executeBindings does before attaching the handler.
     */
    public static final class ShareClickHandler implements Function0 {

        public ArtistItem artist;

        @Override
        public final Object invoke() {
            ArtistItem item = artist;
            if (item.getEnabled()) {
                item.getEventNotifier().onEntityUpdated(new CartEffect.ShareClicked(item.getThumbnailUrl())); // dispatch: the listener's UI-event entry
            }
            return null;
        }
    }

    /**
     * Click callback for the image. It uses the same enabled check, but the event is FollowClicked
     * and carries the whole item.
     */
    public static final class FollowClickHandler implements Function0 {

        public ArtistItem artist;

        @Override
        public final Object invoke() {
            ArtistItem item = artist;
            if (item.getEnabled()) {
                item.getEventNotifier().onEntityUpdated(new CartEffect.FollowClicked(item)); // dispatch: the listener's UI-event entry
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. The cast throws ClassCastException if id 115 arrives with a
        // value that is not an ArtistItem.
        if (115 == variableId) {
            setItem((ArtistItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
