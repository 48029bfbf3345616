/*
 * Binds a PurchaseOptionViewModel to a purchase option panel made of a button, a content area, a
 * main container and two included layouts. One included layout takes the view model and the other
 * takes the shipping start date item. Setters and observable callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the parts of the view model whose bits are set, re-registers the observables it
 * reads and pushes the results to the views. The included bindings share the lifecycle owner,
 * invalidation and pending checks, and run their own bindings at the end of each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;

import app.shipping.date.ShippingStartDateItemViewModel;
import product.detail.state2.NetworkStatusHolder;
import app.productdetail.handler.ProductOrderStateViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class DetailPurchaseOptionBinding extends PurchaseOptionBinding5 {
    /**
     * Eight slots come from the layout. Slot 1 hosts the two included layouts at slots 4 and 5, in
     * the order of the names and layout ids given below.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Maps the ids of views that have no binding expression to slots 6 and 7, so mapBindings can
     * still find them.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 1 and 2 are the two included bindings, 4 is depth, 8 is banner state, 16 is purchase
     * type, 32 is the has-options flag, 64 is the view model and 128 is a full invalidate. Bits
     * 256 to 8192 are set inside executeBindings for the derived visibility and type cases.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mainLayout;
    /**
     * Cached click action for the button. executeBindings keeps one instance and only swaps the
     * view model it points at.
     */
    public DetailPurchaseOptionBinding.PurchaseOptionCallback viewModelCallback;

    static {
        String[] layouts = {"layout_detail_purchase_option_gift_banner", "layout_detail_purchase_option_shipping_start_date"};
        INCLUDES.setIncludes(1, layouts, new int[]{4, 5}, new int[]{kr.zalnobex.me.idus.R.layout.layout_detail_purchase_option_gift_banner, kr.zalnobex.me.idus.R.layout.layout_detail_purchase_option_shipping_start_date});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.ns_option, 6);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.rv_options, 7);
    }

    public DetailPurchaseOptionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the eight slot objects, which the private
        // constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private DetailPurchaseOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((AppCompatButton) bindings[3]), ((ConstraintLayout) bindings[2]), ((ConstraintLayout) bindings[1]), ((PurchaseOptionBinding8) bindings[4]), ((ImageTextPairBinding2) bindings[5]), ((RecyclerView) bindings[7]));
        AppCompatButton button = (AppCompatButton) bindings[3];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
        ConstraintLayout footerLayout = (ConstraintLayout) bindings[1];
        PurchaseOptionBinding8 optionSection = (PurchaseOptionBinding8) bindings[4];
        ImageTextPairBinding2 priceSection = (ImageTextPairBinding2) bindings[5];
        RecyclerView optionList = (RecyclerView) bindings[7];
        NestedScrollView optionScroll = (NestedScrollView) bindings[6];
        // Starts with every bit set, but invalidateAll at the end replaces this value with the
        // full-invalidate bit 128.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views; the root is tagged
        // separately through setRootTag.
        this.button.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Links each included binding to this one as its container.
        ViewDataBinding includedBinding = this.optionSection;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        includedBinding = this.priceSection;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.setRootTag(root);
        // Sets bit 128 and invalidates both included bindings, so the first pass binds everything.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Passes the owner on to both included bindings as well.
        super.setLifecycleOwner(owner);
        this.optionSection.setLifecycleOwner(owner);
        this.priceSection.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(PurchaseOptionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 selects every block that depends on the view model itself. 124 is the same
            // variable id that setVariable accepts.
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(124);
        this.requestRebind();
    }

    /**
     * Each onChange helper handles only fieldId 0, the whole-object change, by marking its bit and
     * returning true. Any other fieldId is ignored and returns false.
     */
    public final boolean onChangeGiftBannerBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeShippingStartDateBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeDepthField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Purchase type changes use bit 16 and banner state changes use bit 8, matching masks 0xd8 and
     * 0xc8 in executeBindings.
     */
    public final boolean onChangeGiftField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChangeShippingField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step. A change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PurchaseOptionViewModel viewModel = this.viewModel;
        boolean bannerFallback = false;
        DetailPurchaseOptionBinding.PurchaseOptionCallback callback;
        ProductOrderStateViewModel sharedViewModel;
        ObservableField bannerState;
        ShippingStartDateItemViewModel bannerItem;
        int contentVisibility;
        int mainVisibility;
        boolean notGift;
        // 0xfc covers bits 4 to 128. Bits 1 and 2 fall outside every mask here, so a change
        // reported only by an included binding reaches nothing but the executeBindingsOn calls at
        // the end.
        if ((0xfcL & dirtyFlags) != 0L) {
            // 0xc0 means the view model changed or a full invalidate happened. With a null view
            // model the callback stays null.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                callback = this.viewModelCallback;
                if (callback == null) {
                    callback = new DetailPurchaseOptionBinding.PurchaseOptionCallback();
                    this.viewModelCallback = callback;
                }

                callback.viewModel = viewModel;
            } else {
                callback = null;
            }

            // 0xc8 adds the banner state bit 8. Each step tolerates null, so a missing view model
            // or shared view model leaves bannerItem null.
            if ((dirtyFlags & 0xc8L) != 0L) {
                if (viewModel != null) {
                    sharedViewModel = viewModel.getSharedViewModel();
                } else {
                    sharedViewModel = null;
                }

                if (sharedViewModel != null) {
                    bannerState = sharedViewModel.getBannerState();
                } else {
                    bannerState = null;
                }

                // Registers bannerState under local id 3, so its later set calls come back through
                // onFieldChange and onChangeShippingField.
                this.updateRegistration(3, bannerState);
                if (bannerState != null) {
                    bannerItem = (ShippingStartDateItemViewModel) bannerState.get();
                } else {
                    bannerItem = null;
                }
            } else {
                sharedViewModel = null;
                bannerState = null;
                bannerItem = null;
            }

            // 0xe0 covers the has-options flag, the view model and a full invalidate.
            long contentDirty = dirtyFlags & 0xe0L;
            if (contentDirty != 0L) {
                NetworkStatusHolder optionUiState;
                if (viewModel != null) {
                    optionUiState = viewModel.getOptionUiState();
                } else {
                    optionUiState = null;
                }

                ObservableBoolean contentVisible;
                if (optionUiState != null) {
                    contentVisible = optionUiState.getHasOptions();
                } else {
                    contentVisible = null;
                }

                this.updateRegistration(5, contentVisible);
                boolean visible;
                if (contentVisible != null) {
                    visible = contentVisible.get();
                } else {
                    visible = false;
                }

                if (contentDirty != 0L) {
                    if (visible) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                // A missing or false has-options flag hides contentLayout with GONE (8); true
                // shows it with VISIBLE (0).
                if (!visible) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }

            // 0xc4 covers depth, the view model and a full invalidate.
            long depthDirty = dirtyFlags & 0xc4L;
            if (depthDirty != 0L) {
                ObservableField depth;
                PurchaseOptionViewModel.DEPTH currentDepth;
                if (viewModel != null) {
                    depth = viewModel.getDepth();
                } else {
                    depth = null;
                }

                this.updateRegistration(2, depth);
                if (depth != null) {
                    currentDepth = (PurchaseOptionViewModel.DEPTH) depth.get();
                } else {
                    currentDepth = null;
                }

                boolean notFirstDepth;
                // Any depth other than ONE counts as not first, including a null depth.
                if (currentDepth != PurchaseOptionViewModel.DEPTH.ONE) {
                    notFirstDepth = true;
                } else {
                    notFirstDepth = false;
                }

                if (depthDirty != 0L) {
                    if (notFirstDepth) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }

                // Example: depth ONE gives 4 (INVISIBLE), so mainLayout keeps its space but is
                // hidden; any other depth gives VISIBLE.
                if (notFirstDepth) {
                    mainVisibility = 0;
                } else {
                    mainVisibility = 4;
                }
            } else {
                mainVisibility = 0;
            }

            // 0xd8 covers banner state, purchase type, the view model and a full invalidate.
            long typeDirty = dirtyFlags & 0xd8L;
            if (typeDirty != 0L) {
                ObservableField purchaseType;
                PurchaseOptionType currentType;
                if (viewModel != null) {
                    purchaseType = viewModel.getPurchaseType();
                } else {
                    purchaseType = null;
                }

                this.updateRegistration(4, purchaseType);
                if (purchaseType != null) {
                    currentType = (PurchaseOptionType) purchaseType.get();
                } else {
                    currentType = null;
                }

                // A null type also counts as not GIFT, so notGift is true whenever the view model
                // or its field is missing.
                if (currentType != PurchaseOptionType.GIFT) {
                    notGift = true;
                } else {
                    notGift = false;
                }

                if (typeDirty != 0L) {
                    if (notGift) {
                        // Bit 0x800 is read below to decide whether to look up the banner item
                        // again.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                notGift = false;
            }
        } else {
            // When no relevant bit is set, these defaults are never applied, because each view
            // write below is guarded by its own mask.
            notGift = false;
            contentVisibility = 0;
            mainVisibility = 0;
            callback = null;
            sharedViewModel = null;
            bannerState = null;
            bannerItem = null;
        }

        // The shipping start date banner needs banner data and is only read for non-gift purchases.
        boolean hasBanner;
        // Repeats the shared view model and banner lookup, so hasBanner reflects the current item
        // even when only the purchase type changed and the 0xc8 block skipped the lookup.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (viewModel != null) {
                sharedViewModel = viewModel.getSharedViewModel();
            }

            if (sharedViewModel != null) {
                bannerState = sharedViewModel.getBannerState();
            }

            this.updateRegistration(3, bannerState);
            if (bannerState != null) {
                bannerItem = (ShippingStartDateItemViewModel) bannerState.get();
            }

            if (bannerItem != null) {
                hasBanner = true;
            } else {
                hasBanner = false;
            }
        } else {
            hasBanner = false;
        }

        long bannerDirty = dirtyFlags & 0xd8L;
        // The banner is shown only when its mask is set, the type is not GIFT and a banner item
        // exists. Example: type GIFT gives false whatever the banner state holds.
        boolean bannerVisible = bannerDirty != 0L && notGift ? hasBanner : bannerFallback;
        if ((dirtyFlags & 0xc0L) != 0L) {
            // Reassigns the button click action and the option section's view model together,
            // since both depend only on the view model.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, callback);
            this.optionSection.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0xe0L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }

        if (bannerDirty != 0L) {
            // The banner visibility is applied to the root of priceSection, which is the shipping
            // start date layout.
            ViewBindingsKt.setVisibleOrGone(this.priceSection.getRoot(), bannerVisible);
        }

        if ((dirtyFlags & 0xc8L) != 0L) {
            // priceSection receives the banner item, which may be null, whenever the banner state
            // or the view model changes.
            this.priceSection.setViewModel(bannerItem);
        }

        if ((dirtyFlags & 0xc4L) != 0L) {
            this.mainLayout.setVisibility(mainVisibility);
        }

        // Runs the included bindings after this binding has pushed their variables, so they bind
        // the new values in the same pass.
        executeBindingsOn(this.optionSection);
        executeBindingsOn(this.priceSection);
    }

    @Override
    public final boolean hasPendingBindings() {
        // There is pending work if this binding has bits set or either included binding has
        // pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.optionSection.hasPendingBindings()) {
            return true;
        } else {
            return this.priceSection.hasPendingBindings();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them. Bit 128 alone is enough because every mask
            // in the first part of executeBindings includes it.
            this.mDirtyFlags = 128L;
        }

        this.optionSection.invalidateAll();
        this.priceSection.invalidateAll();
        this.requestRebind();
    }

    // Marks the dirty bit of the observed field or included binding that changed.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the included bindings, 2 is depth, 3 is banner state, 4 is
        // purchase type and 5 is the has-options flag.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            // The has-options flag is handled inline and marks bit 32.
                            if (localFieldId == 5) {
                                ObservableBoolean contentVisible = (ObservableBoolean) object;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        this.mDirtyFlags |= 32L;
                                        return true;
                                    }
                                }
                            }

                            return false;
                        } else {
                            ObservableField purchaseType = (ObservableField) object;
                            return this.onChangeGiftField(fieldId);
                        }
                    } else {
                        ObservableField bannerState = (ObservableField) object;
                        return this.onChangeShippingField(fieldId);
                    }
                } else {
                    ObservableField depth = (ObservableField) object;
                    return this.onChangeDepthField(fieldId);
                }
            } else {
                ImageTextPairBinding2 shippingStartDateBinding = (ImageTextPairBinding2) object;
                return this.onChangeShippingStartDateBinding(fieldId);
            }
        } else {
            PurchaseOptionBinding8 giftBannerBinding = (PurchaseOptionBinding8) object;
            return this.onChangeGiftBannerBinding(fieldId);
        }
    }

    // Returns to the first option depth and updates whether options are available.
    public static final class PurchaseOptionCallback implements Function0 {
        /**
         * Updated by executeBindings on each view model change, so the one cached instance always
         * acts on the current view model.
         */
        public PurchaseOptionViewModel viewModel;

        @Override
        public final Object invoke() {
            PurchaseOptionViewModel viewModel = this.viewModel;
            // Setting depth to ONE notifies the depth observer, so the next pass makes mainLayout
            // INVISIBLE. The has-options write updates contentLayout the same way.
            viewModel.getDepth().set(PurchaseOptionViewModel.DEPTH.ONE);
            viewModel.getOptionUiState().getHasOptions().set(!viewModel.getOptionGroups().isEmpty());
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 124 is the only variable id handled; any other id is reported as not set.
        if (124 == variableId) {
            setViewModel((PurchaseOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
