/*
 * Binds a product item view model to a frame layout root that includes a header layout.
 * setViewModel and header changes set bits in dirtyFlags. executeBindings takes and clears those
 * bits, hands the product to the header, attaches a click handler to the root, and then runs the
 * header's own bindings. A click becomes a ShopCategoryEvent for the item's listener.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.newproduct.ProductItem2;

import category.shop.action.ShopEvent;

import com.google.android.gms.internal.ads.u41;

import app.event3.EntityEventListener;

import kotlin.jvm.functions.Function0;

import app.model.ViewClickExtensionsKt;

public final class CategoryShopProductBinding extends BannerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Slot 0, the root, includes layout_category_shop_product_item, whose binding lands at
        // index 1 of the two-slot bindings array; the constructor casts that entry to
        // TitleBinding3.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"layout_category_shop_product_item"}, new int[] {1}, new int[] {kr.zalnobex.me.idus.R.layout.layout_category_shop_product_item});
    }

    // 0x1: header changed, 0x2: view model set, 0x4: rebind everything
    public long dirtyFlags = -1L;

    public final FrameLayout root;

    /**
     * Created on the first bind that has a non-null view model and kept afterwards; each later
     * bind only repoints its value.
     */
    public CategoryShopProductBinding.ClickHandler clickHandler;

    public CategoryShopProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, null));
    }
    private CategoryShopProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TitleBinding3) bindings[1]
            );
        // Making the header a contained binding routes its rebind requests through this binding.
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the rebind-all bit 0x4, which passes both 0x6 checks,
        // so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeader((TitleBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(TitleBinding3 Header, int fieldId) {
        // Only field id 0, the whole-object change, marks the header dirty; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(app.newproduct.ProductItem2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change arriving during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryShopProductBinding.ClickHandler viewModelOnClickItemEvent = null;
        u41 viewModelProduct = null;
        app.newproduct.ProductItem2 viewModel = this.viewModel;

        // 0x6 covers a new view model (0x2) and a full rebind (0x4). A header-only change gives
        // 0x1 & 0x6 == 0, so it skips straight to re-executing the header.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model both locals stay null, so the header gets a null model
                // and the root gets a null listener.
                if (viewModel != null) {
                    if (clickHandler == null) {
                        clickHandler = new CategoryShopProductBinding.ClickHandler();
                    }
                    viewModelOnClickItemEvent = clickHandler;
                    viewModelOnClickItemEvent.value = viewModel;
                    // read viewModel.product
                    viewModelProduct = viewModel.getProduct();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setModel(viewModelProduct);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, viewModelOnClickItemEvent);
        }
        executeBindingsOn(this.header);
    }

    // Reports a click on the product item to the item's event listener.
    public static final class ClickHandler implements Function0  {
            public app.newproduct.ProductItem2 value;

            @Override
            public final Object invoke() {
                // executeBindings sets value before attaching the listener, so a click uses the
                // view model from the latest bind.
                ProductItem2 item = value;
                EntityEventListener listener = item.getClickAction();
                String productId = (String) item.getProduct().a;
                int position = item.getWidth();
                int sectionPosition = item.getHeight();
                String categoryName = item.getTitle();
                String sectionName = item.getImageUrl();
                // The event takes the product's a field as the id, the item's width and height as
                // position and section position, and its title and image URL as names, with null
                // as the fifth argument.
                listener.onEntityUpdated(new ShopEvent.ShopCategoryEvent(productId, position, sectionPosition, categoryName, null, sectionName));
                return null;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((app.newproduct.ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
