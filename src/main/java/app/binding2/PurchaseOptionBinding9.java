/*
 * Binds a PurchaseOptionViewModel to a purchase option section made of a root frame, a gift
 * container and an included bundle discount banner. Two inputs decide what is visible: the shared
 * view model's section state (an observable BundleDiscountBannerItemViewModel) and the view
 * model's observable purchase type. For GIFT, the root and the container show only when there is
 * no section state. For any other type, the root and the banner show only when there is one.
 * executeBindings records its decisions as extra bits (0x20 to 0x4000) in its local copy of the
 * dirty mask and uses them to choose what to recompute, then flushes the included banner.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.productdetail.BundleDiscountBannerItemViewModel;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;
import app.productdetail.handler.ProductOrderStateViewModel;

public final class PurchaseOptionBinding9 extends PurchaseOptionBinding8 {

    /**
     * The root frame (index 0) includes the bundle discount banner layout at index 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * iv_gift and tv_gift_banner are found by id at indices 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout rootFrame;
    /** The included bundle discount banner (the base's optionView). */
    public final TagFlowBaseBinding optionBinding;
    /**
     * Pending updates: 0x1 slot 0, 0x2 section state (slot 1), 0x4 purchase type (slot 2), 0x8 new
     * view model, 0x10 full refresh. Higher bits are set only on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] includedLayouts = {"layout_purchase_option_bundle_discount_banner"};

        sIncludes.setIncludes(0, includedLayouts, new int[]{2}, new int[]{R.layout.layout_purchase_option_bundle_discount_banner});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_gift, 3);
        sViewsWithIds.put(R.id.tv_gift_banner, 4);
    }

    public PurchaseOptionBinding9(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PurchaseOptionBinding9(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // objects[1] becomes the container and objects[2] the included banner binding.
        super(bindingComponent, root, (LinearLayoutCompat) objects[1], (TagFlowBaseBinding) objects[2]);
        // Same object as optionView, held under a second name in this class.
        this.optionBinding = this.optionView;
        this.container.setTag(null);
        if (this.optionBinding != null)
            setContainedBinding(this.optionBinding);
        this.rootFrame = (FrameLayout) objects[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Sets the dirty flag for the local observable that changed.
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 1 is the section state and slot 2 the purchase type, matching the
        // updateRegistration calls. Slot 0 sets 0x1, which none of the masks in executeBindings
        // test. Only field id 0 sets a bit.
        switch (localFieldId) {
            case 0:
                return onChangeBannerBinding(fieldId);
            case 1:
                return onChangeOptionState(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeBannerBinding(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionState(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included banner observes with the same owner; the banner must be
        // non-null here.
        this.optionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final PurchaseOptionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 falls in both 0x1e and 0x1a, so a new view model rereads both the purchase type
            // and the section state.
            this.mDirtyFlags |= 0x8L;
        }
        // 124 is the id that setVariable routes here.
        notifyPropertyChanged(124);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear the mask under the lock; the local copy then gains decision bits as the
        // pass goes on.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PurchaseOptionViewModel viewModel = this.viewModel;
        // 8 is View.GONE and 0 is View.VISIBLE; the root stays GONE unless showRoot becomes true.
        int rootVisibility = 8;
        ProductOrderStateViewModel sharedViewModel = null;
        PurchaseOptionType type = null;
        boolean showRoot = true;
        ObservableField<BundleDiscountBannerItemViewModel> optionState;
        BundleDiscountBannerItemViewModel sectionState;
        boolean showBanner;
        int bindingVisibility;
        boolean giftItem;
        // 0x1e is 0x2|0x4|0x8|0x10, so any input change enters here. 0x1a leaves out 0x4, so a
        // change to the purchase type alone skips reading the section state at this point.
        if ((dirtyFlags & 0x1eL) != 0x0L) {
            if ((dirtyFlags & 0x1aL) != 0x0L) {
                if (viewModel != null) {
                    sharedViewModel = viewModel.getSharedViewModel();
                } else {
                    sharedViewModel = null;
                }
                if (sharedViewModel != null) {
                    optionState = sharedViewModel.getSectionState();
                } else {
                    optionState = null;
                }
                updateRegistration(1, optionState);
                if (optionState != null) {
                    sectionState = optionState.get();
                } else {
                    sectionState = null;
                }
                // The bundle banner is visible exactly when the section state is non-null. A null
                // view model, shared view model or field hides it.
                showBanner = (sectionState != null);
                if ((dirtyFlags & 0x1aL) != 0x0L) {
                    if (showBanner) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                bindingVisibility = (showBanner ? 0 : 8);
            } else {
                sharedViewModel = null;
                optionState = null;
                sectionState = null;
                bindingVisibility = 0;
                showBanner = false;
            }
            ObservableField<PurchaseOptionType> purchaseType;
            if (viewModel != null) {
                purchaseType = viewModel.getPurchaseType();
            } else {
                purchaseType = null;
            }
            // The purchase type is reread and re-registered on every pass that enters the 0x1e
            // block, whichever input changed.
            updateRegistration(2, purchaseType);
            if (purchaseType != null) {
                type = purchaseType.get();
            }
            giftItem = (type == PurchaseOptionType.GIFT);
            if ((dirtyFlags & 0x1eL) != 0x0L) {
                if (giftItem) {
                    // GIFT sets 0x4400 and any other type, null included, sets 0x2200; only 0x400
                    // and 0x2000 are read below.
                    dirtyFlags |= 0x4400L;
                }
                else {
                    dirtyFlags |= 0x2200L;
                }
            }
        } else {
            optionState = null;
            sectionState = null;
            bindingVisibility = 0;
            giftItem = false;
            showBanner = false;
        }
        boolean hasGiftBanner;
        // One of the two markers is always set when the 0x1e block ran, so the section state is
        // fetched here even when the first block skipped it. Example: only the type changes to
        // GIFT (dirty 0x4); the first block leaves sectionState null, this block reads it, and
        // hasGiftBanner becomes true only if it is still null.
        if ((dirtyFlags & 0x2400L) != 0x0L) {
            if (viewModel != null) {
                sharedViewModel = viewModel.getSharedViewModel();
            }
            if (sharedViewModel != null) {
                optionState = sharedViewModel.getSectionState();
            }
            updateRegistration(1, optionState);
            if (optionState != null) {
                sectionState = optionState.get();
            }
            if ((dirtyFlags & 0x2000L) != 0x0L) {
                showBanner = (sectionState != null);
                if ((dirtyFlags & 0x1aL) != 0x0L) {
                    if (showBanner) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            // True only for gifts that have no section state.
            hasGiftBanner = (dirtyFlags & 0x400L) != 0x0L && sectionState == null;
        } else {
            hasGiftBanner = false;
        }
        int optionVisibility;
        if ((dirtyFlags & 0x1eL) != 0x0L) {
            // The gift banner only shows for gifts; otherwise the root follows the bundle banner.
            if (!giftItem) {
                hasGiftBanner = false;
            }
            // Example: GIFT with a section state gives hasGiftBanner false, so the root is GONE. A
            // non-gift with a section state gives showBanner true and a VISIBLE root.
            showRoot = giftItem ? hasGiftBanner : showBanner;
            if ((dirtyFlags & 0x1eL) != 0x0L) {
                if (hasGiftBanner) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0x0L) {
                if (showRoot) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The gift container is VISIBLE only when hasGiftBanner holds, and that already
            // requires a gift.
            optionVisibility = (hasGiftBanner ? 0 : 8);
            if (showRoot) {
                rootVisibility = 0;
            }
        } else {
            optionVisibility = 0;
            rootVisibility = 0;
        }
        // Both visibilities depend on the type and on the section state, so they are applied on
        // any input change.
        if ((dirtyFlags & 0x1eL) != 0x0L) {
            this.container.setVisibility(optionVisibility);
            this.rootFrame.setVisibility(rootVisibility);
        }
        // Only the section state, a new view model or a full refresh updates the banner, so a
        // type-only change leaves it as it was.
        if ((dirtyFlags & 0x1aL) != 0x0L) {
            this.optionBinding.getRoot().setVisibility(bindingVisibility);
            this.optionBinding.setViewModel(sectionState);
        }
        // Runs the banner's pending bindings last, so the view model just passed in takes effect
        // in this pass.
        executeBindingsOn(this.optionBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked under the lock; the banner is asked outside it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.optionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both 0x1e and 0x1a, so the next pass recomputes every view. The banner is
            // invalidated as well.
            this.mDirtyFlags = 16L;
        }
        this.optionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (124 == variableId) {
            setViewModel((PurchaseOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
