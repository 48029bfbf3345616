/*
 * Binds a MoreItemViewModel to a footer layout that wraps an included artist-card binding, a title
 * view and a product RecyclerView. The constructor maps the views and registers the included card
 * as a child binding. It then calls invalidateAll, so the first pass fills the card's fixed
 * strings. Later setItem calls only update the footer container's visibility and click handler and
 * the title text. Each pass ends by running the card's own pending bindings, and a click on the
 * container sends a ShopProductsEvent built from the bound item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import category.shop.action.ShopEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import home.MoreItemViewModel;

public final class HomeFooterBinding extends HomeFooterBindingBase {
    public static final ViewDataBinding.IncludedLayouts includeBinding;
    public static final SparseIntArray viewIndexMap;
    static {
        // Five view slots. The view in slot 2 hosts the included layout_home_footer, whose binding
        // goes into slot 3. rv_product has no binding tag, so it is located by id and placed in
        // slot 4.
        includeBinding = new ViewDataBinding.IncludedLayouts(5);
        String[] includeLayouts = new String[]{"layout_home_footer"};
        includeBinding.setIncludes(2, includeLayouts, new int[]{3}, new int[]{R.layout.layout_home_footer});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.rv_product, 4);
    }
    public MoreClickHandler clickHandler;
    // 0x1: artistCard changed, 0x2: item changed, 0x4: full rebind
    public long dirtyFlags = -1;
    public final FrameLayout footerContainer;


    public HomeFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includeBinding, viewIndexMap));
    }

    private HomeFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ArtistCardBinding) bindings[3], (RecyclerView) bindings[4], (AppCompatTextView) bindings[1]);
        // Clearing the tags that mapBindings used to find these views keeps a later mapping pass
        // from treating them as unbound binding targets.
        rootLayout.setTag(null);
        if(artistCard != null) {
            // Registering the include as a contained binding lets the card share this binding's
            // lifecycle owner.
            setContainedBinding(artistCard);
        }
        this.footerContainer = (FrameLayout) bindings[2];
        footerContainer.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which is the only time the card's title, subtitle and
        // selected state get set.
        invalidateAll();
    }

    @Override
    public final void setItem(MoreItemViewModel _item) {
        this.item = _item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MoreItemViewModel item = this.item;

        java.lang.String artistCardAndroidStringShowMorePostfixCombinationRnArtistCardTitleText = null;
        MoreClickHandler itemClickHandler = null;
        boolean itemIsVisible = false;
        String itemTitle = null;
        java.lang.String artistCardAndroidStringIdClSearchTitle1CombinationRnArtistCardSubtitleText = null;

        // Runs on an item change or a full rebind. A null item leaves the title null, the handler
        // null and visibility false.
        if ((dirtyFlags & 0x6L) != 0) {
            if(item != null) {

                itemTitle = item.title;

                itemClickHandler = clickHandler;
                if (itemClickHandler == null) {
                    itemClickHandler = new MoreClickHandler();
                    this.clickHandler = itemClickHandler;
                }
                itemClickHandler.item = item;


                itemIsVisible = item.isVisible;
            }
        }
        // The card's strings are fixed resources, so they are loaded only when the full-rebind bit
        // 0x4 is set.
        if ((dirtyFlags & 0x4L) != 0) {

            artistCardAndroidStringShowMorePostfixCombinationRnArtistCardTitleText = getRoot().getResources().getString(R.string.show_more_postfix);

            artistCardAndroidStringIdClSearchTitle1CombinationRnArtistCardSubtitleText = getRoot().getResources().getString(R.string.idCl_searchTitle1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.artistCard.setSelected(
                    Boolean.FALSE);
            this.artistCard.setTitleText(
                    artistCardAndroidStringShowMorePostfixCombinationRnArtistCardTitleText);
            this.artistCard.setSubtitleText(
                    artistCardAndroidStringIdClSearchTitle1CombinationRnArtistCardSubtitleText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.bindVisibility(this.footerContainer, itemIsVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerContainer, itemClickHandler);
            TextBindingAdapter.setText(this.titleView, itemTitle);
        }
        // Flushing the card here makes its text update in the same frame as this layout.
        artistCard.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending for this binding too.
        if (artistCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Cascades the full rebind to the card so both layouts are refilled together.
        artistCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeArtistCard((ArtistCardBinding) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) sets the 0x1 bit and asks for a rebind.
     */
    private boolean onChangeArtistCard(ArtistCardBinding ArtistCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public static final class MoreClickHandler implements Function0<Unit> {
        public MoreItemViewModel item;
        @Override
        public Unit invoke() {
            // Builds the event from the item at click time: its title, the constant false, the
            // shop's uuid, and the category uuid, sort type and category type.
            item.eventNotifier.onEntityUpdated(new ShopEvent.ShopProductsEvent(item.title, false, item.shop.shopUuid, item.categoryUuid, item.sortType, item.categoryType));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((MoreItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
