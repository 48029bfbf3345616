/*
 * Binds an artist profile row: an image and a name text taken from an EvlaVikArgs item, and a
 * click on the whole row that reports a GiftState.Failure. setItem sets bit 0x1 and requests a
 * rebind, and invalidateAll replaces the flags with 0x2. executeBindings takes and clears the
 * flags under the lock, then rebinds the image, the listener and the text whenever either bit is
 * set. One click handler is created lazily and reused, with its item replaced on each rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import drawables.DrawableUtils;
import giftcard.EvlaVikArgs;
import norvevel.GiftState;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ArtistProfileBinding extends ImageBinding7 {
    public ArtistProfileClickHandler clickHandler;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll narrows the
     * flags to 0x2.
     */
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat layout;
    public final AppCompatTextView nameText;

    public ArtistProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // mapBindings fills three slots from the tagged views: slot 0 is the root layout, slot 1
        // the image and slot 2 the name text.
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
    }

    private ArtistProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (AppCompatImageView) bindings[1]);
        this.image.setTag(null);

        this.layout = (LinearLayoutCompat) bindings[0];
        this.layout.setTag(null);

        this.nameText = (AppCompatTextView) bindings[2];
        this.nameText.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void setItem(EvlaVikArgs evlaVikArgs) {
        this.mItem = evlaVikArgs;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and resetting in one synchronized step means a setItem that runs during this
            // bind sets a fresh bit for the next pass, so the change is not lost.
            this.dirtyFlags = 0L;
        }
        EvlaVikArgs item = this.mItem;
        long changed = dirtyFlags & 0x3L;
        String itemReferer;
        String itemSessionId;
        ArtistProfileClickHandler actualClickHandler;
        // With a null item the image source, the text and the listener are all bound as null. For
        // example, invalidateAll before any setItem gives changed 0x2 and takes this path.
        if (changed != 0L && item != null) {
            itemReferer = item.getReferrer();
            itemSessionId = item.getSessionId();
            actualClickHandler = this.clickHandler;
            if (actualClickHandler == null) {
                actualClickHandler = new ArtistProfileClickHandler();
                this.clickHandler = actualClickHandler;
            }
            actualClickHandler.viewModel = item;
        } else {
            itemSessionId = null;
            itemReferer = null;
            actualClickHandler = null;
        }
        if (changed != 0L) {
            AppCompatImageView image = this.image;
            // The item's referrer value is passed as the image source, and the same placeholder
            // drawable is fetched twice for the two drawable arguments.
            ViewBindingsKt.loadImage(image, itemReferer, "center_crop",
                    DrawableUtils.getDrawable(image.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder_artist_profile),
                    DrawableUtils.getDrawable(this.image.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder_artist_profile),
                    false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, layout, actualClickHandler);
            TextBindingAdapter.setText(nameText, itemSessionId);
        }
    }

    public static final class ArtistProfileClickHandler implements Function0 {
        public EvlaVikArgs viewModel;

        @Override
        public final Object invoke() {
            EvlaVikArgs item = this.viewModel;
            // Reads the item at click time, so it uses whatever item the last bind stored. It
            // sends a Failure built from the order id and the result code to the item's event
            // notifier.
            item.getEventNotifier().onEntityUpdated(new GiftState.Failure(item.getOrderId(), item.getResultCode()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted. Any other id returns false, so the caller can tell
        // that this binding did not take the value.
        if (115 == variableId) {
            setItem((EvlaVikArgs) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
