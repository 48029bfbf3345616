/*
 * Binds an advertised artist group row. setItems stores an AdArtistGroupItemViewModel and marks
 * bit 1 dirty; executeBindings later writes the model's title into titleView and attaches a click
 * handler to imageView. One ArtistClickHandler is created on the first bind and is then pointed at
 * each new view model. A click on the image becomes a SearchAction.Query built from the ad
 * description and sent to the view model's event notifier. Bit 1 means the items changed and bit 2
 * means a full rebind, and both are read and written under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.ui.AdArtistGroupItemViewModel;
import app.model.ViewClickExtensionsKt;
import app.search.state.SearchAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ArtistListBinding2 extends RecyclerItemBinding2 {
    /**
     * Maps the rv_artist view id to binding slot 3 so the view can be found by id; it is filled
     * once in the static block.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public ArtistClickHandler clickHandler;
    /**
     * Pending-change bits, read and cleared together under the lock in executeBindings.
     */
    public long dirtyFlags;

    /**
     * Passed as the click callback and reads viewModel only when a click happens, so a click after
     * a rebind acts on the newest model.
     */
    public static final class ArtistClickHandler implements Function0 {
        public AdArtistGroupItemViewModel viewModel;

        @Override
        public final Object invoke() {
            AdArtistGroupItemViewModel artistGroupItemViewModel = this.viewModel;
            artistGroupItemViewModel.getEventNotifier().onEntityUpdated(new SearchAction.Query(artistGroupItemViewModel.getAdDescription()));
            return null;
        }
    }

    static {
        viewIdMap.put(R.id.rv_artist, 3);
    }

    /**
     * Stores the model before setting bit 1 and requesting a rebind, so the next executeBindings
     * sees the new value; 115 is the id that setVariable routes to this setter.
     */
    @Override
    public final void setItems( AdArtistGroupItemViewModel artistGroupItemViewModel) {
        this.items = artistGroupItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged( 115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
         long j;
        ArtistClickHandler artistClickHandler;
        String str;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdArtistGroupItemViewModel artistGroupItemViewModel = this.items;
         // Example: after setItems alone j is 1, so j & 3 is 1; after invalidateAll j is 2, so j &
         // 3 is 2. In both cases the views are rebound.
         long j2 = j & 3;
        // A null model still triggers a rebind, and it clears the listener and the title to null
        // instead of keeping the previous item's values.
        if (j2 == 0 || artistGroupItemViewModel == null) {
            artistClickHandler = null;
            str = null;
        } else {
            ArtistClickHandler artistClickHandler2 = this.clickHandler;
            if (artistClickHandler2 == null) {
                artistClickHandler2 = new ArtistClickHandler();
                this.clickHandler = artistClickHandler2;
            }
            artistClickHandler2.viewModel = artistGroupItemViewModel;
            artistClickHandler = artistClickHandler2;
            str = artistGroupItemViewModel.getTitle();
        }
        if (j2 != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, artistClickHandler);
            TextBindingAdapter.setText(this.titleView, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the bit instead of ORing it; bit 2 alone already passes the j & 3 mask, so
            // everything is rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked here, so a field change never marks this binding dirty.
        return false;
    }

    public ArtistListBinding2(DataBindingComponent bindingComponent, View view, final AppCompatImageView appCompatImageView, final RecyclerView recyclerView, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, appCompatImageView, recyclerView, appCompatTextView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItems((AdArtistGroupItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
