/*
 * Binds a FavoriteProductItem onto an empty-state block: the container's top and bottom margins,
 * the description text, the visibility of the title view and a click action on that view. The
 * item's fillParent flag chooses between two sets of values. The click goes through a reused
 * EmptyStateAction that sends EmptyStateClicked to the item's view model. setViewModel and
 * invalidateAll only set dirty bits and request a rebind, and executeBindings applies everything
 * when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import adapters.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import favorite.FavoriteProductItem;
import favoriteevent.FavoriteEvent;
import kotlin.jvm.functions.Function0;

public final class EmptyFavoriteBinding extends EmptyFavoriteItemBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll; it is only touched inside blocks
     * synchronized on this object.
     */
    public long dirtyFlags;
    /**
     * Created on the first bind with a non-null item and reused after that. Each bind only swaps
     * its value, so the listener already given to the title always acts on the current item.
     */
    public EmptyStateAction emptyCallback;

    static {
        VIEWS_WITH_IDS.put(kr.zalnobex.me.idus.R.id.iv_image, 3);
        VIEWS_WITH_IDS.put(kr.zalnobex.me.idus.R.id.tv_title, 4);
    }

    @Override
    public final void setViewModel(FavoriteProductItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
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
        FavoriteProductItem viewModel = EmptyFavoriteBinding.this.viewModel;
        String description = null;
        EmptyStateAction subtitleCallback = null;
        float marginTop = 0.0F;
        float marginBottom = 0.0F;
        boolean useDefaultMargin = false;
        // Both bits lead here, so a new item and a full invalidation do the same work.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                subtitleCallback = emptyCallback;
                if (subtitleCallback == null) {
                    subtitleCallback = new EmptyStateAction();
                    emptyCallback = subtitleCallback;
                }
                subtitleCallback.value = viewModel;
                // With a null item this stays false and subtitleCallback stays null, so the
                // non-fill margins and text are used, the title is hidden and no click action is
                // set.
                useDefaultMargin = viewModel.fillParent;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (useDefaultMargin) {
                    dirtyFlags |= 0xa8L;
                } else {
                    dirtyFlags |= 0x54L;
                }
            }

            // fillParent true gives zero top and bottom margins, the favorite_empty_description
            // text and a visible title. false gives the 50 and 60 spacing dimensions, the
            // recommend description and a hidden title.
            if (useDefaultMargin) {
                marginTop = container.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.zero_space);
            } else {
                marginTop = container.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_50);
            }
            description = subtitleText.getResources().getString(useDefaultMargin ? kr.zalnobex.me.idus.R.string.favorite_empty_description : kr.zalnobex.me.idus.R.string.favorite_recommend_empty_description);
            if (useDefaultMargin) {
                marginBottom = container.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.zero_space);
            } else {
                marginBottom = container.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_60);
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            DimenUtils.setTopMargin(container, marginTop);
            DimenUtils.setMarginBottom(container, marginBottom);
            TextBindingAdapter.setText(subtitleText, description);
            ViewBindingsKt.bindVisibility(titleText, useDefaultMargin);
            // Zero delay; when there is no item, the callback passed here is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, titleText, subtitleCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        return false;
    }

    public EmptyFavoriteBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout container, AppCompatTextView subtitleText, AppCompatTextView titleText) {
        super(component, root, container, subtitleText, titleText);
    }

    public static final class EmptyStateAction implements Function0 {
        public FavoriteProductItem value;

        /**
         * value must be set before this runs; executeBindings assigns it before handing this
         * object to the click listener.
         */
        @Override
        public final Object invoke() {
            this.value.viewModel.sendEvent(FavoriteEvent.EmptyStateClicked.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            // Accepts only id 115, the id setViewModel reports; any other id is refused with
            // false.
            setViewModel((FavoriteProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
