/*
 * Binds a purchase-option panel to a PurchaseOptionViewModel and to two included bindings, one for
 * coupon download and one for loading progress. Observable fields of the model's option UI state
 * and of its shared view model's coupon states are registered by local id. onFieldChange turns
 * each change into one dirty bit, while setViewModel and invalidateAll set the higher bits.
 * executeBindings snapshots and clears the mask, reads only the fields behind dirty bits, and
 * derives texts, colours, visibility and click handlers. It then writes only the affected views
 * and flushes both included bindings, so the mask and the reused handler objects are the state
 * shared across calls.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import event.CouponAction;
import event.OptionAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.product.OptionHandlerDisplayType;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;
import purchase.OptionUiState;
import shared.SharedViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * Listeners, setViewModel and invalidateAll set only bits up to 0x400. Higher bits appear only in
 * executeBindings' local copy, where they record which branch each derived value took, for example
 * 0x100000 when the first coupon field read true and 0x80000 when it read false.
 */
public final class PurchaseOptionBinding2 extends PurchaseOptionBinding {
    // 0x1 visible, 0x2 loading, 0x4 second coupon flag, 0x8 price text, 0x10 first coupon flag,
    // 0x20 price value, 0x40 coupon binding, 0x80 display type, 0x100 discount text,
    // 0x200 view model, 0x400 full rebind requested
    public long dirtyFlags;

    public final AppCompatTextView discountPriceText;
    public final AppCompatTextView originalPriceText;
    public final AppCompatTextView refreshButton;

    {
        // Every bit is set until the constructor's invalidateAll replaces the mask with 0x400, so
        // the binding reports pending work from the moment it exists.
        dirtyFlags = -1;
    }

    /**
     * The handlers are created on the first rebind that has a non-null model and are then reused.
     * Later rebinds of bits 0x200 or 0x400 only repoint their viewModel field.
     */
    public RetryClickHandler retryHandler;
    public ApplyClickHandler applyHandler;
    public DismissClickHandler dismissHandler;

    public PurchaseOptionBinding2(DataBindingComponent bindingComponent, View variableIds) {
        // mapBindings fills 13 slots: the tagged views, the two includes at slots 10 and 11
        // described by INCLUDES, and the error icon at slot 12, which has no binding tag and is
        // found by id through VIEW_ID_MAP.
        this(bindingComponent, variableIds, ViewDataBinding.mapBindings(bindingComponent, variableIds, 13, INCLUDES, VIEW_ID_MAP));
    }

    private PurchaseOptionBinding2(DataBindingComponent bindingComponent, View variableIds, Object[] bindings) {
        // Each index must match the slot the layout gives that view; if a slot holds a different
        // view type, the cast throws ClassCastException.
        super(bindingComponent, variableIds, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[0], (View) bindings[1], (AppCompatImageView) bindings[5], (ActionSheetBinding) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4]);
        AppCompatImageView errorIcon = (AppCompatImageView) bindings[12];
        // The tags that identified these views during mapping are cleared now that the views are
        // held in fields.
        rootLayout.setTag(null);
        contentLayout.setTag(null);
        divider.setTag(null);
        iconImage.setTag(null);
        ViewDataBinding couponBinding = this.couponDownloadBinding;
        // Attaching the include as a child lets this binding's rebind scheduling reach it; the
        // null check skips an absent include.
        if (couponBinding != null) {
            setContainedBinding(couponBinding);
        }
        loadingProgressBinding = (FlagBinding) bindings[11];
        if (loadingProgressBinding != null) {
            setContainedBinding(loadingProgressBinding);
        }
        discountPriceText = (AppCompatTextView) bindings[3];
        discountPriceText.setTag(null);
        originalPriceText = (AppCompatTextView) bindings[7];
        originalPriceText.setTag(null);
        refreshButton = (AppCompatTextView) bindings[9];
        refreshButton.setTag(null);
        priceText.setTag(null);
        stockText.setTag(null);
        nameText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full rebind through bit 0x400.
        setRootTag(variableIds);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that both included bindings use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        couponDownloadBinding.setLifecycleOwner(lifecycleOwner);
        loadingProgressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(PurchaseOptionViewModel optionViewModel) {
        // The field is written before bit 0x200 is set, so a rebind that sees the bit also sees
        // the new model. A null model is accepted; the next pass then binds false, 0 or null
        // values and null click handlers.
        this.viewModel = optionViewModel;
        synchronized (this) {
            dirtyFlags |= 0x0000000000000200L;
        }
        // 124 is the only variable id that setVariable accepts, and the notification reports the
        // change of that property to observers of this binding.
        notifyPropertyChanged(124);
        requestRebind();
    }

    /**
     * Reached for local field 6. Only a whole-object change (fieldId 0) sets bit 0x40 and returns
     * true; any other field id returns false, so no rebind is scheduled.
     */
    public final boolean onCouponChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000040L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 4, which executeBindings registers as the coupon states' field a; a
     * whole-object change sets bit 0x10.
     */
    public final boolean onSoldOutChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000010L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 2, which executeBindings registers as the coupon states' field b; a
     * whole-object change sets bit 0x4.
     */
    public final boolean onTotalChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000004L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 3, the option state's priceText; a whole-object change sets bit 0x8.
     */
    public final boolean onOptionNameChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000008L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 7, the option state's displayType; a whole-object change sets bit
     * 0x80.
     */
    public final boolean onDisplayTypeChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000080L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 1, which executeBindings registers as the option state's loading
     * flag; a whole-object change sets bit 0x2.
     */
    public final boolean onSelectedChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000002L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 0, the option state's visible flag; a whole-object change sets bit
     * 0x1.
     */
    public final boolean onVisibleChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000001L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 5, the option state's priceValue; a whole-object change sets bit
     * 0x20.
     */
    public final boolean onPriceChanged(int i_3) {
        if (i_3 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x0000000000000020L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PurchaseOptionViewModel viewModel2 = this.viewModel;
        // hasPriceText is assigned only on the price-text path but is read after all branches, so
        // it needs a starting value of 0.
        int hasPriceText = 0;
        int notOriginalPrice;
        String priceTitle;
        boolean notLoading;
        boolean visible;
        OptionUiState optionUiState;
        ApplyClickHandler applyHandler1;
        com.google.android.gms.internal.ads.jc0_2 couponStates;
        String formattedPrice;
        DismissClickHandler dismissHandler1;
        boolean couponVisible;
        RetryClickHandler retryHandler1;
        int originalPriceColor;
        CharSequence discountText;
        int stockTextColor;
        ObservableBoolean loadingField;
        ObservableBoolean visibleField;
        boolean loading;
        CharSequence priceTextValue;
        // 0x7BF covers every listener bit except 0x40, so a change of local field 6 alone skips
        // this whole first phase.
        if ((dirtyFlags2 & (0x00000000000007BFL)) != 0) {
            // 0x615 reloads the coupon states when either coupon field, the visible flag, the
            // model or a full rebind is dirty. Visible is included because showCoupon later
            // combines the coupon flag with !visible.
            long couponDirty = dirtyFlags2 & 0x0000000000000615L;
            if (couponDirty != 0) {
                SharedViewModel sharedViewModel;
                if (viewModel2 != null) {
                    sharedViewModel = viewModel2.getSharedViewModel();
                } else {
                    sharedViewModel = null;
                }
                if (sharedViewModel != null) {
                    couponStates = sharedViewModel.states;
                } else {
                    couponStates = null;
                }
                ObservableBoolean couponVisibleField;
                if (couponStates != null) {
                    couponVisibleField = (ObservableBoolean) couponStates.a;
                } else {
                    couponVisibleField = null;
                }
                // updateRegistration moves the listener for local id 4 to the current object, so a
                // replaced shared view model is watched instead of the old one.
                updateRegistration(4, couponVisibleField);
                if (couponVisibleField != null) {
                    couponVisible = couponVisibleField.get();
                } else {
                    couponVisible = false;
                }
                // Bit 0x100000 makes the second coupon field get read further down; bit 0x80000
                // means that read is skipped.
                if (couponDirty != 0) {
                    if (couponVisible) {
                        dirtyFlags2 |= 0x0000000000100000L;
                    } else {
                        dirtyFlags2 |= 0x0000000000080000L;
                    }
                }
            } else {
                couponVisible = false;
                couponStates = null;
            }
            // The handlers are rewired only when the model changed or on a full rebind. With a
            // null model all three stay null, and null is what the views receive at the write
            // step.
            if ((dirtyFlags2 & (0x0000000000000600L)) != 0 && viewModel2 != null) {
                retryHandler1 = this.retryHandler;
                if (retryHandler1 == null) {
                    retryHandler1 = new RetryClickHandler();
                    this.retryHandler = retryHandler1;
                }
                retryHandler1.viewModel = viewModel2;
                applyHandler1 = this.applyHandler;
                if (applyHandler1 == null) {
                    applyHandler1 = new ApplyClickHandler();
                    this.applyHandler = applyHandler1;
                }
                applyHandler1.viewModel = viewModel2;
                dismissHandler1 = this.dismissHandler;
                if (dismissHandler1 == null) {
                    dismissHandler1 = new DismissClickHandler();
                    this.dismissHandler = dismissHandler1;
                }
                dismissHandler1.viewModel = viewModel2;
            } else {
                retryHandler1 = null;
                applyHandler1 = null;
                dismissHandler1 = null;
            }
            // 0x7AB is every option-state bit. optionUiState is fetched once here and reused by
            // each field read that follows.
            if ((dirtyFlags2 & (0x00000000000007ABL)) != 0) {
                if (viewModel2 != null) {
                    optionUiState = viewModel2.getOptionUiState();
                } else {
                    optionUiState = null;
                }
                if ((dirtyFlags2 & (0x0000000000000601L)) != 0) {
                    if (optionUiState != null) {
                        visibleField = optionUiState.visible;
                    } else {
                        visibleField = null;
                    }
                    updateRegistration(0, visibleField);
                    if (visibleField != null) {
                        visible = visibleField.get();
                    } else {
                        visible = false;
                    }
                } else {
                    visible = false;
                    visibleField = null;
                }
                // Loading is also read when only visible is dirty, because the four text views'
                // visibility depends on both values. Bit 0x10000000 marks not loading and
                // 0x8000000 marks loading.
                long loadingDirty = dirtyFlags2 & 0x0000000000000603L;
                if (loadingDirty != 0) {
                    if (optionUiState != null) {
                        loadingField = optionUiState.loading;
                    } else {
                        loadingField = null;
                    }
                    updateRegistration(1, loadingField);
                    if (loadingField != null) {
                        loading = loadingField.get();
                    } else {
                        loading = false;
                    }
                    notLoading = !loading;
                    if (loadingDirty != 0) {
                        if (!loading) {
                            dirtyFlags2 |= 0x0000000010000000L;
                        } else {
                            dirtyFlags2 |= 0x0000000008000000L;
                        }
                    }
                } else {
                    loading = false;
                    notLoading = false;
                    loadingField = null;
                }
                long priceTextDirty = dirtyFlags2 & 0x000000000000060BL;
                if (priceTextDirty != 0) {
                    ObservableField priceTextField;
                    if (optionUiState != null) {
                        priceTextField = optionUiState.priceText;
                    } else {
                        priceTextField = null;
                    }
                    updateRegistration(3, priceTextField);
                    if (priceTextField != null) {
                        priceTextValue = (CharSequence) priceTextField.get();
                    } else {
                        priceTextValue = null;
                    }
                    // A null text and a zero-length text both count as absent, giving hasPriceText
                    // 0 and bit 0x8000; any non-empty text gives 1 and bit 0x10000.
                    if ((priceTextValue != null ? priceTextValue.length() : 0) > 0) {
                        hasPriceText = 1;
                    } else {
                        hasPriceText = 0;
                    }
                    if (priceTextDirty != 0) {
                        dirtyFlags2 |= hasPriceText != 0 ? 0x0000000000010000L : 0x0000000000008000L;
                    }
                } else {
                    priceTextValue = null;
                }
                if ((dirtyFlags2 & (0x0000000000000620L)) != 0) {
                    ObservableDouble priceValueField;
                    if (optionUiState != null) {
                        priceValueField = optionUiState.priceValue;
                    } else {
                        priceValueField = null;
                    }
                    updateRegistration(5, priceValueField);
                    // A null field yields 0.0, which is still formatted with the stock text's
                    // resources, so stockText receives a formatted string rather than null
                    // whenever 0x620 is dirty.
                    double priceValue = priceValueField != null ? priceValueField.get() : 0.0;
                    formattedPrice = String.format(stockText.getResources().getString(R.string.format_float_number_with_comma), Double.valueOf(priceValue));
                } else {
                    formattedPrice = null;
                }
                if ((dirtyFlags2 & (0x0000000000000683L)) != 0) {
                    ObservableField displayTypeField;
                    if (optionUiState != null) {
                        displayTypeField = optionUiState.displayType;
                    } else {
                        displayTypeField = null;
                    }
                    updateRegistration(7, displayTypeField);
                    OptionHandlerDisplayType displayType;
                    if (displayTypeField != null) {
                        displayType = (OptionHandlerDisplayType) displayTypeField.get();
                    } else {
                        displayType = null;
                    }
                    // The title and colours are recomputed only for display type, model or
                    // full-rebind bits (0x680). The field is also read for visible or loading
                    // changes because notOriginalPrice feeds the icon's visibility.
                    long displayTypeDirty = dirtyFlags2 & 0x0000000000000680L;
                    if (displayTypeDirty != 0) {
                        int isOriginalPrice;
                        // For example, ORIGINAL_PRICE gives isOriginalPrice 1 and
                        // isHighlightDiscount 0, so the title is total_product_price and both
                        // colours are gray_333. HIGHLIGHT_DISCOUNT_PRICE gives the
                        // maximum-discounted title and red_500. A null type matches neither check.
                        if (displayType == OptionHandlerDisplayType.ORIGINAL_PRICE) {
                            isOriginalPrice = 1;
                        } else {
                            isOriginalPrice = 0;
                        }
                        int isHighlightDiscount;
                        if (displayType == OptionHandlerDisplayType.HIGHLIGHT_DISCOUNT_PRICE) {
                            isHighlightDiscount = 1;
                        } else {
                            isHighlightDiscount = 0;
                        }
                        if (displayTypeDirty != 0) {
                            dirtyFlags2 |= isOriginalPrice != 0 ? 0x0000000001000000L : 0x0000000000800000L;
                        }
                        if ((dirtyFlags2 & (0x0000000000000680L)) != 0) {
                            dirtyFlags2 |= isHighlightDiscount != 0 ? 0x0000000000440000L : 0x0000000000220000L;
                        }
                        if (isOriginalPrice != 0) {
                            priceTitle = nameText.getResources().getString(R.string.total_product_price);
                        } else {
                            priceTitle = nameText.getResources().getString(R.string.total_maximum_discounted_price);
                        }
                        AppCompatTextView view = stockText;
                        if (isHighlightDiscount != 0) {
                            stockTextColor = ViewDataBinding.getColorFromResource(view, R.color.red_500);
                        } else {
                            stockTextColor = ViewDataBinding.getColorFromResource(view, R.color.gray_333);
                        }
                        if (isHighlightDiscount != 0) {
                            originalPriceColor = ViewDataBinding.getColorFromResource(originalPriceText, R.color.red_500);
                        } else {
                            originalPriceColor = ViewDataBinding.getColorFromResource(originalPriceText, R.color.gray_333);
                        }
                    } else {
                        originalPriceColor = 0;
                        stockTextColor = 0;
                        priceTitle = null;
                    }
                    // A null display type counts as not original, so the icon can still show when
                    // no type is set.
                    if (displayType != OptionHandlerDisplayType.ORIGINAL_PRICE) {
                        notOriginalPrice = 1;
                    } else {
                        notOriginalPrice = 0;
                    }
                    dirtyFlags2 = (dirtyFlags2 & (0x0000000000000683L)) != 0
                            ? dirtyFlags2 | (notOriginalPrice != 0 ? 0x0000000040000000L : 0x0000000020000000L)
                            : dirtyFlags2;
                } else {
                    originalPriceColor = 0;
                    stockTextColor = 0;
                    priceTitle = null;
                    notOriginalPrice = 0;
                }
                // Bit 0x100 from local field 8, together with the model or full-rebind bits,
                // reloads the discount text.
                if ((dirtyFlags2 & (0x0000000000000700L)) != 0) {
                    ObservableField discountTextField;
                    if (optionUiState != null) {
                        discountTextField = optionUiState.discountText;
                    } else {
                        discountTextField = null;
                    }
                    updateRegistration(8, discountTextField);
                    if (discountTextField != null) {
                        discountText = (CharSequence) discountTextField.get();
                    } else {
                        discountText = null;
                    }
                } else {
                    discountText = null;
                }
            } else {
                stockTextColor = 0;
                originalPriceColor = 0;
                loading = false;
                visible = false;
                notLoading = false;
                notOriginalPrice = 0;
                priceTitle = null;
                discountText = null;
                formattedPrice = null;
                optionUiState = null;
                visibleField = null;
                loadingField = null;
                hasPriceText = 0;
                priceTextValue = null;
            }
        } else {
            // This branch runs when the mask holds nothing but 0x40. Every derived value falls
            // back to false, 0 or null, and every write below is skipped because none of their
            // masks contains 0x40.
            stockTextColor = 0;
            originalPriceColor = 0;
            loading = false;
            hasPriceText = 0;
            couponVisible = false;
            visible = false;
            notLoading = false;
            notOriginalPrice = 0;
            priceTitle = null;
            discountText = null;
            formattedPrice = null;
            retryHandler1 = null;
            priceTextValue = null;
            couponStates = null;
            applyHandler1 = null;
            dismissHandler1 = null;
            optionUiState = null;
            visibleField = null;
            loadingField = null;
        }

        boolean couponFlag;
        // The second coupon field is read and registered under local id 2 only when bit 0x100000
        // recorded the first field as true.
        if ((dirtyFlags2 & (0x0000000000100000L)) != 0) {
            ObservableBoolean couponFlagField;
            if (couponStates != null) {
                couponFlagField = (ObservableBoolean) couponStates.b;
            } else {
                couponFlagField = null;
            }
            updateRegistration(2, couponFlagField);
            if (couponFlagField != null) {
                couponFlag = couponFlagField.get();
            } else {
                couponFlag = false;
            }
        } else {
            couponFlag = false;
        }
        // Loading is read again when hasPriceText (0x10000) or notOriginalPrice (0x40000000) was
        // recorded, because the first phase reads it only for 0x603. For example, a lone priceText
        // change (0x8) skips that read, yet showPriceText still needs notLoading.
        if ((dirtyFlags2 & (0x0000000040010000L)) != 0) {
            if (viewModel2 != null) {
                optionUiState = viewModel2.getOptionUiState();
            }
            if (optionUiState != null) {
                loadingField = optionUiState.loading;
            }
            updateRegistration(1, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            notLoading = !loading;
            if ((dirtyFlags2 & (0x0000000000000603L)) != 0) {
                dirtyFlags2 = !loading ? dirtyFlags2 | 0x0000000010000000L : dirtyFlags2 | 0x0000000008000000L;
            }
        }
        long priceTextDirty = dirtyFlags2 & 0x000000000000060BL;
        boolean showPriceText;
        // showPriceText requires both a non-empty text and loading false; a non-empty text while
        // loading gives false and bit 0x2000.
        if (priceTextDirty != 0) {
            if (hasPriceText != 0) {
                showPriceText = notLoading;
            } else {
                showPriceText = false;
            }
            if (priceTextDirty != 0) {
                dirtyFlags2 |= showPriceText ? 0x0000000000004000L : 0x0000000000002000L;
            }
        } else {
            showPriceText = false;
        }
        long couponDirty = dirtyFlags2 & 0x0000000000000615L;
        if (couponDirty != 0) {
            // The coupon counts as shown only when both coupon fields are true; a false first
            // field forces couponFlag to false.
            if (!couponVisible) {
                couponFlag = false;
            }
            if (couponDirty != 0) {
                dirtyFlags2 |= couponFlag ? 0x0000000004000000L : 0x0000000002000000L;
            }
        } else {
            couponFlag = false;
        }
        long displayTypeDirty = dirtyFlags2 & 0x0000000000000683L;
        boolean showIcon;
        if (displayTypeDirty != 0) {
            // showIcon is notOriginalPrice and not loading, so an ORIGINAL_PRICE type or a running
            // load hides the icon.
            if (notOriginalPrice != 0) {
                showIcon = notLoading;
            } else {
                showIcon = false;
            }
            if (displayTypeDirty != 0) {
                dirtyFlags2 |= showIcon ? 0x0000000000001000L : 0x0000000000000800L;
            }
        } else {
            showIcon = false;
        }
        boolean showCoupon;
        boolean notVisible;
        // 0x14005000 is set when notLoading, couponFlag, showPriceText or showIcon came out true,
        // the only cases where visibility still matters. Visible is re-read here because the first
        // phase reads it only for 0x601.
        if ((dirtyFlags2 & (0x0000000014005000L)) != 0) {
            if (viewModel2 != null) {
                optionUiState = viewModel2.getOptionUiState();
            }
            if (optionUiState != null) {
                visibleField = optionUiState.visible;
            }
            showCoupon = false;
            updateRegistration(0, visibleField);
            if (visibleField != null) {
                visible = visibleField.get();
            }
            notVisible = !visible;
        } else {
            showCoupon = false;
            notVisible = false;
        }
        long iconDirty = dirtyFlags2 & 0x0000000000000683L;
        // The icon, the price text and the coupon each need their own condition plus !visible. For
        // example, a non-original type, loading false and visible false gives iconVisible true.
        boolean iconVisible = iconDirty != 0 && showIcon ? notVisible : false;
        long priceTextVisibilityDirty = dirtyFlags2 & 0x000000000000060BL;
        boolean priceTextVisible = priceTextVisibilityDirty != 0 && showPriceText ? notVisible : false;
        long couponVisibilityDirty = dirtyFlags2 & 0x0000000000000615L;
        if (couponVisibilityDirty != 0) {
            showCoupon = couponFlag ? notVisible : false;
        }
        long loadingDirty = dirtyFlags2 & 0x0000000000000603L;
        // notVisible is narrowed to !visible and !loading only after the three values above have
        // used it, so the coupon's visibility does not also depend on loading.
        if (loadingDirty == 0 || !notLoading) {
            notVisible = false;
        }

        // The root layout takes the raw visible value, unlike the child views, which use its
        // negation.
        if ((dirtyFlags2 & (0x0000000000000601L)) != 0) {
            ViewBindingsKt.bindVisibility(this.rootLayout, visible);
        }
        if (couponVisibilityDirty != 0) {
            ViewBindingsKt.setVisibleOrGone(this.divider, showCoupon);
            ViewBindingsKt.setVisibleOrGone(this.couponDownloadBinding.e, showCoupon);
        }
        if (iconDirty != 0) {
            ViewBindingsKt.setVisibleOrGone(this.iconImage, iconVisible);
        }
        // The handlers and couponStates passed here were recomputed under masks that include
        // 0x600, so they match the current model.
        if ((dirtyFlags2 & (0x0000000000000600L)) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconImage, applyHandler1);
            this.couponDownloadBinding.setOnClickHandler(retryHandler1);
            this.couponDownloadBinding.setCouponStates(couponStates);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.refreshButton, dismissHandler1);
        }
        // This setup does not depend on any field, so it runs only on a full rebind.
        if ((dirtyFlags2 & (0x0000000000000400L)) != 0) {
            this.couponDownloadBinding.setFlag(Boolean.TRUE);
            loadingProgressBinding.setCount(24);
            AppCompatTextView view = this.refreshButton;
            CompoundDrawableStart.set(view, R.drawable.refresh_p5, view, 16);
        }
        // Bit 0x2 from the loading field, or the model or full-rebind bits, passes the current
        // loading value to the progress include.
        if ((dirtyFlags2 & (0x0000000000000602L)) != 0) {
            loadingProgressBinding.setFlagB(loading);
        }
        if ((dirtyFlags2 & (0x0000000000000700L)) != 0) {
            TextBindingAdapter.setText(this.discountPriceText, discountText);
        }
        // All four views take notVisible, which is true only when visible and loading are both
        // false.
        if (loadingDirty != 0) {
            ViewBindingsKt.setVisibleOrInvisible(this.discountPriceText, notVisible);
            ViewBindingsKt.setVisibleOrInvisible(this.originalPriceText, notVisible);
            ViewBindingsKt.setVisibleOrInvisible(this.stockText, notVisible);
            ViewBindingsKt.setVisibleOrInvisible(this.nameText, notVisible);
        }
        // The colours and the title come from the same display-type branch, so they are written
        // under the same 0x680 mask.
        if ((dirtyFlags2 & (0x0000000000000680L)) != 0) {
            this.originalPriceText.setTextColor(originalPriceColor);
            this.stockText.setTextColor(stockTextColor);
            TextBindingAdapter.setText(this.nameText, priceTitle);
        }
        if ((dirtyFlags2 & (0x0000000000000608L)) != 0) {
            TextBindingAdapter.setText(this.priceText, priceTextValue);
        }
        if (priceTextVisibilityDirty != 0) {
            ViewBindingsKt.bindVisibility(this.priceText, priceTextVisible);
        }
        if ((dirtyFlags2 & (0x0000000000000620L)) != 0) {
            TextBindingAdapter.setText(this.stockText, formattedPrice);
        }

        // Both included bindings are flushed on every pass, so the values set on them above are
        // applied in the same pass.
        this.couponDownloadBinding.executePendingBindings();
        loadingProgressBinding.executePendingBindings();
    }

    /**
     * Reports pending work if this mask is non-zero or if either included binding still has
     * changes to apply.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (couponDownloadBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingProgressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The mask is assigned rather than ORed. Every write mask above contains 0x400, so the next
     * pass rewrites every view, and the included bindings are invalidated too.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x0000000000000400L;
        }
        couponDownloadBinding.invalidateAll();
        loadingProgressBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Maps each local field id, meaning the first argument given to updateRegistration, to the
     * method that sets its bit. Returning true makes ViewDataBinding schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibleChanged(fieldId);
            case 1:
                return onSelectedChanged(fieldId);
            case 2:
                return onTotalChanged(fieldId);
            case 3:
                return onOptionNameChanged(fieldId);
            case 4:
                return onSoldOutChanged(fieldId);
            case 5:
                return onPriceChanged(fieldId);
            case 6:
                return onCouponChanged(fieldId);
            case 7:
                return onDisplayTypeChanged(fieldId);
            case 8:
                // Local field 8 is the option state's discountText; a whole-object change sets bit
                // 0x100.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x0000000000000100L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * The 13 here matches the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Both layouts are included directly under the root view (index 0), filling slots 10 and
        // 11 in that order.
        INCLUDES.setIncludes(0, new String[]{"layout_coupon_download", "layout_loading_progress"}, new int[]{10, 11}, new int[]{R.layout.layout_coupon_download, R.layout.layout_loading_progress});
    }

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The view with id iv_error has no binding tag, so it is mapped by id into slot 12.
        VIEW_ID_MAP.put(R.id.iv_error, 12);
    }

    public final FlagBinding loadingProgressBinding;

    /**
     * Attached to the coupon include as its click handler. invoke sets the shared view model's
     * states.d to true, then dispatches a coupon download for the shared id, using an empty string
     * when that id is null. It needs viewModel assigned, which executeBindings does before
     * attaching it.
     */
    public static final class RetryClickHandler implements Function0<Object> {
        @Override
        public final Object invoke() {
            SharedViewModel sharedViewModel = viewModel.getSharedViewModel();
            ((ObservableBoolean) sharedViewModel.states.d).set(true);
            String id;
            sharedViewModel.dispatch(new CouponAction.Download((id = sharedViewModel.id) == null ? "" : id, true));
            return null;
        }

        public PurchaseOptionViewModel viewModel;
    }

    /**
     * Attached to iconImage with a throttled listener; invoke dispatches OptionAction.Open
     * carrying the model's optionData.
     */
    public static final class ApplyClickHandler implements Function0<Unit> {
        @Override
        public final Unit invoke() {
            PurchaseOptionViewModel model = viewModel;
            model.dispatch(new OptionAction.Open(model.optionData));
            return null;
        }

        public PurchaseOptionViewModel viewModel;
    }

    /**
     * Attached to refreshButton; invoke calls the model's refresh with false.
     */
    public static final class DismissClickHandler implements Function0<Unit> {
        @Override
        public final Unit invoke() {
            viewModel.refresh(false);
            return null;
        }

        public PurchaseOptionViewModel viewModel;
    }

    /**
     * Only id 124 is accepted; a value of another type throws ClassCastException, and any other id
     * returns false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((PurchaseOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
