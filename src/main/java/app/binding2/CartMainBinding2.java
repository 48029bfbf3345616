/*
 * Binds the cart screen to a CartViewModel. Each observable in the view model's CartState, and
 * each included layout binding, has its own dirty bit. setViewModel sets 0x100, invalidateAll sets
 * 0x200, and onFieldChange maps each registered observable to its own bit. executeBindings takes
 * the flags, reads only the CartState observables whose bit or the 0x300 pair is set, re-registers
 * them, and applies the values to the toolbar, the list, the checkout text and the bottom info.
 * Two lazily created click handlers turn taps on the title and checkout texts into CartEffect
 * values. Included bindings are invalidated, given the lifecycle owner and executed alongside this
 * one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.usecase.CartState;
import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.presentation.cart.main.item.bundle.BundleInfoComponent;
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CartMainBinding2 extends CartBinding {
    /**
     * Describes layouts inserted by include tags. Each setIncludes call names the parent slot, the
     * include tags, the slots that the included bindings take, and their layout resources.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
    /**
     * Maps view ids that carry no binding expression to slots 12 to 19, so that mapBindings can
     * still hand them to the superclass constructor.
     */
    public static final SparseIntArray VIEW_IDS;
    public BundleClickHandler bundleClickHandler;
    public ShippingClickHandler shippingClickHandler;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll resets the flags to 0x200.
     */
    public long dirtyFlags = -1L;
    public final FlagBinding bottomOrderInfo;

    static {
        String[] _includes0 = {"layout_cart_bottom_order_info", "layout_loading_progress"};
        int[] _includes1 = {kr.zalnobex.me.idus.R.layout.layout_cart_bottom_order_info,
                kr.zalnobex.me.idus.R.layout.layout_loading_progress};
        // Slot 0, the root, includes two layouts whose bindings land in slots 10 and 11. Slots 4
        // and 5 each include one layout, going to slots 8 and 9.
        INCLUDES.setIncludes(0, _includes0, new int[]{10, 11}, _includes1);

        String[] _includes4 = {"layout_cart_artist_shipping_departure_date"};
        int[] _includes5 = {kr.zalnobex.me.idus.R.layout.layout_cart_artist_shipping_departure_date};
        INCLUDES.setIncludes(4, _includes4, new int[]{8}, _includes5);

        String[] _includes6 = {"layout_cart_artist_header"};
        int[] _includes7 = {kr.zalnobex.me.idus.R.layout.layout_cart_artist_header};
        INCLUDES.setIncludes(5, _includes6, new int[]{9}, _includes7);

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.bound_view, 12);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.fl_floating_container, 13);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.ll_floating_header, 14);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.v_line_shipping_date, 15);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.fl_bundle_container, 16);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.bundle_info, 17);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.floating_bottom, 18);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.tv_empty, 19);
    }

    public CartMainBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Twenty slots cover indices 0 to 19: the tagged views, the included bindings from
        // INCLUDES and the id-only views from VIEW_IDS.
        this(_bindingComponent, _root,
                androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 20, INCLUDES, VIEW_IDS));
    }

    private CartMainBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (View) bindings[12],
                (AppCompatTextView) bindings[7], (BundleInfoComponent) bindings[17],
                (ConstraintLayout) bindings[0], (FrameLayout) bindings[16], (FrameLayout) bindings[5],
                (ConstraintLayout) bindings[13], (LinearLayoutCompat) bindings[4], (View) bindings[18],
                (ImageProgressTextBinding) bindings[9], (ItemSummaryBinding) bindings[8],
                (CartMainBinding) bindings[10], (LinearLayoutCompat) bindings[14],
                (RecyclerView) bindings[3], (Toolbar) bindings[1], (AppCompatTextView) bindings[2],
                (View) bindings[15], (ConstraintLayout) bindings[6]);
        // Slot 19 is cast here but not stored in any field.
        AppCompatTextView emptyText = (AppCompatTextView) bindings[19];
        titleText.setTag(null);
        container.setTag(null);
        frameBottom.setTag(null);
        priceLayout.setTag(null);
        if (totalText != null) {
            totalText.k = this;
        }
        if (shippingDateText != null) {
            shippingDateText.k = this;
        }
        // setContainedBinding makes this binding the parent of the included binding, so a rebind
        // requested by the included binding is scheduled through this one.
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        bottomOrderInfo = (FlagBinding) bindings[11];
        if (bottomOrderInfo != null) {
            setContainedBinding(bottomOrderInfo);
        }
        itemList.setTag(null);
        toolbar.setTag(null);
        checkoutText.setTag(null);
        priceText.setTag(null);
        // The tag clearing above must run before the root tag is set and before invalidateAll
        // schedules the first bind.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is then passed to all four included bindings so that they observe under
        // one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        shippingDateText.D(lifecycleOwner);
        totalText.D(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        bottomOrderInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(CartViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 is part of every mask in executeBindings, so a new view model re-reads all
            // CartState observables and rebuilds both click handlers.
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration. Ids 1, 3, 4, 5 and 7 are the
        // CartState observables. Ids 0, 2 and 6 receive the included binding types. Each id sets
        // its own bit, from 0x1 up to 0x80.
        switch (localFieldId) {
            case 0:
                {
                    ImageProgressTextBinding binding = (ImageProgressTextBinding) object;
                    return onChangeModelTotal(fieldId);
                }
            case 1:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onChangeModelCheckout(fieldId);
                }
            case 2:
                {
                    CartMainBinding binding = (CartMainBinding) object;
                    return onChangeModelLoading(fieldId);
                }
            case 3:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onChangeModelEmpty(fieldId);
                }
            case 4:
                {
                    ObservableField field = (ObservableField) object;
                    return onChangeModelTitle(fieldId);
                }
            case 5:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onChangeModelBundle(fieldId);
                }
            case 6:
                {
                    ItemSummaryBinding binding = (ItemSummaryBinding) object;
                    return onChangeModelShipping(fieldId);
                }
            case 7:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    // fieldId 0 means the whole observable changed. Any other field id leaves the
                    // flags alone and the method falls through to return false.
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x80L;
                            return true;
                        }
                    }
                    break;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * The seven helpers below share one rule: only fieldId 0 sets their bit and returns true. For
     * example, onChangeModelCheckout sets 0x2, which executeBindings reads through mask 0x302 to
     * refresh the loading value.
     */
    public final boolean onChangeModelTotal(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelCheckout(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelLoading(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelEmpty(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelTitle(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelBundle(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelShipping(int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked first. If they are clear, the result is the first
        // true result from the four calls on the included bindings below, in order.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (shippingDateText.o())
            return true;
        if (totalText.o())
            return true;
        if (footerBinding.hasPendingBindings())
            return true;
        if (bottomOrderInfo.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 is inside every mask in executeBindings, so the next
            // bind redoes everything, and the call also runs the toolbar setup guarded only by
            // 0x200.
            this.dirtyFlags = 0x200L;
        }
        shippingDateText.invalidateAll();
        totalText.invalidateAll();
        footerBinding.invalidateAll();
        bottomOrderInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // bind sets a bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CartViewModel viewModel = this.mViewModel;
        boolean isLoading = false;
        BundleClickHandler bundleHandler;
        ShippingClickHandler shippingHandler;
        boolean checkoutEnabled;
        String title;
        boolean checkoutVisible;
        boolean listVisible;
        boolean emptyVisible;
        // 0x3ba is 0x200|0x100|0x80|0x20|0x10|0x8|0x2, the bits that need CartState or the
        // handlers. When only 0x1, 0x4 or 0x40 are set, this block is skipped and all locals take
        // their defaults.
        if ((dirtyFlags & 0x3baL) != 0L) {
            // Handlers are rebuilt only when the view model changed or on a full invalidation.
            // With a null view model both stay null, so the two texts get null listeners below.
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                bundleHandler = this.bundleClickHandler;
                if (bundleHandler == null) {
                    bundleHandler = new BundleClickHandler();
                    this.bundleClickHandler = bundleHandler;
                }
                bundleHandler.viewModel = viewModel;
                shippingHandler = this.shippingClickHandler;
                if (shippingHandler == null) {
                    shippingHandler = new ShippingClickHandler();
                    this.shippingClickHandler = shippingHandler;
                }
                shippingHandler.viewModel = viewModel;
            } else {
                bundleHandler = null;
                shippingHandler = null;
            }
            CartState cartState;
            if (viewModel != null) {
                // A null view model gives a null cartState. Each read below then yields null,
                // which unregisters that slot and leaves the value at its default of false or
                // null.
                cartState = viewModel.cartState;
            } else {
                cartState = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableBoolean loading;
                if (cartState != null) {
                    loading = cartState.getLoading();
                } else {
                    loading = null;
                }
                // updateRegistration moves slot 1's listener to the current observable, so a later
                // change in loading comes back through onFieldChange case 1 as bit 0x2.
                updateRegistration(1, loading);
                if (loading != null) {
                    isLoading = loading.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableBoolean enabled;
                if (cartState != null) {
                    enabled = cartState.getCheckoutEnabled();
                } else {
                    enabled = null;
                }
                updateRegistration(3, enabled);
                if (enabled != null) {
                    checkoutEnabled = enabled.get();
                } else {
                    checkoutEnabled = false;
                }
            } else {
                checkoutEnabled = false;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableField titleField;
                if (cartState != null) {
                    titleField = cartState.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableBoolean visible;
                if (cartState != null) {
                    visible = cartState.getCheckoutVisible();
                } else {
                    visible = null;
                }
                updateRegistration(5, visible);
                if (visible != null) {
                    checkoutVisible = visible.get();
                } else {
                    checkoutVisible = false;
                }
            } else {
                checkoutVisible = false;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                ObservableBoolean empty;
                if (cartState != null) {
                    empty = cartState.getEmpty();
                } else {
                    empty = null;
                }
                updateRegistration(7, empty);
                boolean isEmpty = false;
                if (empty != null) {
                    isEmpty = empty.get();
                }
                // The two visibilities are complementary. For example, empty true hides itemList
                // and shows priceText. With a null observable, isEmpty stays false, which shows
                // the list.
                listVisible = !isEmpty;
                emptyVisible = isEmpty;
            } else {
                listVisible = false;
                emptyVisible = false;
            }
        } else {
            bundleHandler = null;
            shippingHandler = null;
            title = null;
            listVisible = false;
            emptyVisible = false;
            checkoutEnabled = false;
            checkoutVisible = false;
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // Click listeners go on with zero delay, and the view model is also pushed into the
            // footer binding under the same 0x300 condition.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, titleText, bundleHandler);
            footerBinding.setViewModel(viewModel);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, checkoutText, shippingHandler);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            bottomOrderInfo.setFlagB(isLoading);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            ViewBindingsKt.setVisible(itemList, listVisible);
            ViewBindingsKt.setVisible(priceText, emptyVisible);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Guarded by 0x200 alone, so this runs only on the initial bind or after
            // invalidateAll, not after a plain setViewModel.
            ToolbarBindingsKt.bindToolbar(toolbar);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            ViewBindingsKt.setVisible(checkoutText, checkoutVisible);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            ViewBindingsKt.setEnabled(checkoutText, checkoutEnabled, null);
        }
        // Included bindings are flushed after this binding's own views have been updated, and only
        // after the owner's flags have been applied.
        shippingDateText.executePendingBindings();
        totalText.executePendingBindings();
        executeBindingsOn(footerBinding);
        executeBindingsOn(bottomOrderInfo);
    }

    public static final class BundleClickHandler implements Function0 {
        public CartViewModel viewModel;

        @Override
        public final Object invoke() {
            // Reads the view model at click time and emits the BundleClick singleton effect.
            this.viewModel.onEntityUpdated(CartEffect.BundleClick.INSTANCE);
            return null;
        }
    }

    public static final class ShippingClickHandler implements Function0 {
        public CartViewModel viewModel;

        @Override
        public final Object invoke() {
            // Emits the Close singleton effect on the view model.
            this.viewModel.onEntityUpdated(CartEffect.Close.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted. Any other id returns false.
        if (115 == variableId) {
            setViewModel((CartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
