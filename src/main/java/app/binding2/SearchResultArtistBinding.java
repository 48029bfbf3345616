/*
 * Binds an ImageTextRowModel to a search result card made of two included layouts inside a
 * CardView. A throttled click on the card sends SearchAction.AdBrandingClick. The model arrives
 * through setItem or setVariable with id 115. executeBindings hands the model to both child
 * bindings and then runs the children's own pending bindings. In dirtyFlags, value 1 marks a
 * change reported by the header child, 2 a new item and 4 a full invalidation. Both children are
 * invalidated and checked for pending work together with this binding. The click action is one
 * reused object, repointed at the current model.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.event3.EntityEventListener;
import app.model.ViewClickExtensionsKt;
import app.search.state.SearchAction;
import app.ui.search2.ImageTextRowModel;

public final class SearchResultArtistBinding extends SelectableItemBinding4 {
    /**
     * There are five binding slots. Slot 2, the LinearLayoutCompat, holds the two included
     * layouts, which land in slots 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public final FrameLayout imageContainer;
    public ArtistClickAction clickAction;
    public long dirtyFlags;
    public final CardView cardView;
    public final ReviewBannerBindingBase informationItem;

    public static final class ArtistClickAction implements Function0 {
        public ImageTextRowModel item;

        @Override
        public final Object invoke() {
            ImageTextRowModel imageTextRowModel = this.item;
            EntityEventListener entityEventListener = imageTextRowModel.getListener();
            // The event carries the model's ad id, position, name and bidding id, all read at
            // click time.
            SearchAction.AdBrandingClick event = new SearchAction.AdBrandingClick(imageTextRowModel.getAdId(), imageTextRowModel.getPosition(), imageTextRowModel.getName(), imageTextRowModel.getBiddingId());
            entityEventListener.onEntityUpdated(event);
            return null;
        }
    }

    static {
        String[] includedLayout = new String[]{"layout_search_result_artist_image_container", "layout_search_result_artist_information_item"};
        includedLayouts.setIncludes(2, includedLayout, new int[]{3, 4}, new int[]{R.layout.layout_search_result_artist_image_container, R.layout.layout_search_result_artist_information_item});
    }

    public SearchResultArtistBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, null));
    }

    private SearchResultArtistBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 4, the binding of layout_search_result_artist_information_item, becomes the
        // parent's headerView.
        super(component, root, (ImageTextRowBinding2) bindings[4]);
        this.dirtyFlags = -1;
        ImageTextRowBinding2 headerBinding = this.headerView;
        if (headerBinding != null) {
            // setContainedBinding makes this binding the child's container, so the child's rebind
            // requests go through this binding.
            setContainedBinding(headerBinding);
        }
        this.imageContainer = (FrameLayout) bindings[0];
        this.imageContainer.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        // Slot 3 holds the binding of layout_search_result_artist_image_container.
        this.informationItem = (ReviewBannerBindingBase) bindings[3];
        ReviewBannerBindingBase informationBinding = this.informationItem;

        if (informationBinding != null) {
            setContainedBinding(informationBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending work for the whole card.
        if (this.informationItem.hasPendingBindings()) {
            return true;
        }
        ImageTextRowBinding2 headerBinding = this.headerView;
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 4 marks a full invalidation. The children are invalidated as well, so the next
            // pass redraws every part.
            this.dirtyFlags = 4;
        }
        this.informationItem.invalidateAll();
        ImageTextRowBinding2 headerBinding = this.headerView;
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header child, is watched. Field id 0, the data binding id for a
        // general change, sets bit 1.
        if (localFieldId != 0) {
            return false;
        }
        ImageTextRowBinding2 headerBinding = (ImageTextRowBinding2) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(ImageTextRowModel item) {
        this.item = item;
        synchronized (this) {
            // A new item sets value 2, which is one of the two bits that executeBindings checks
            // with the mask 6.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ImageTextRowModel item;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArtistClickAction value = null;
        item = this.item;
        // bit 1: item changed, bit 2: full rebind
        if ((dirtyFlags & 6) != 0 && item != null) {
            if (this.clickAction == null) {
                ArtistClickAction action = new ArtistClickAction();
                this.clickAction = action;
            }
            value = this.clickAction;
            this.clickAction.item = item;
        }
        // A pending value of 1 alone does not enter this block. A header change only reaches the
        // executeBindingsOn calls below.
        if ((dirtyFlags & 6) != 0) {
            // Both children get the model, null included, while the card gets the reused action or
            // null.
            this.headerView.setModel(item);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.cardView, value);
            this.informationItem.setViewModel(item);
        }
        // Each child's pending bindings run right after it received the new model: the information
        // item first, then the header.
        executeBindingsOn(this.informationItem);
        ImageTextRowBinding2 headerBinding = this.headerView;
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; any other id returns false.
        if (115 == variableId) {
            setItem((ImageTextRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
