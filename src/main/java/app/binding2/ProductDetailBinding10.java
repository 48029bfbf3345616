/*
 * Binds the product detail screen to a ProductDetailViewModel: it shows or hides views from
 * observable booleans on the view model and its ui state. It also forwards the view model, tab
 * state and network status to four included bindings, and wires the message button and seller view
 * to click handlers. Each observable is registered under a local slot, and a change comes back
 * through onFieldChange, which sets that slot's dirty bit so the library schedules a rebind.
 * executeBindings then snapshots the bits, reads only the values those bits touch, updates views
 * and finally runs the included bindings. Clicks on the message button go through onClick, which
 * either asks for login or opens messaging.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel;

import callback.ClickHandler;
import app.detail.event.DetailAction;
import app.detail.event.DetailEvent;
import productdetail.mapping.ProductMappers;
import section.ArtistSectionItem;
import orderlist.OrderEvents;
import user.session.UserSession;
import app.product.tab.ProductTabItem;
import state.CommonLoadingItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductDetailBinding10 extends ProductDetailBinding9 implements ClickHandler.ClickListener {
  /**
   * The root (index 0) holds three includes placed in slots 7, 8 and 10, and the view at index 6
   * holds one more in slot 9. These four slots are the included bindings passed to the base
   * constructor.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);
  /**
   * Views found by id go to slots 11 to 17 of the 18-entry bindings array.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  /**
   * Kept between passes and only retargeted to the current view model, so the seller view's
   * listener is one reused object.
   */
  public SellerInfoCallback clickCallback;

  /**
   * Bits 0x1 to 0x400 mirror observable slots 0 to 10 (0x2 is slot 1, 0x100 is slot 8), 0x800 is a
   * new view model and 0x1000 is a full invalidation. executeBindings adds 0x2000/0x4000 for
   * shipping false/true and 0x8000/0x10000 for slot 1 false/true while it evaluates. The field
   * starts with all bits set until the constructor's invalidateAll sets just 0x1000.
   */
  public long dirtyFlags = -1L;

  /**
   * Routes clicks on the message button to onClick with source id 1; it is attached only on a
   * full-invalidation pass.
   */
  public final ClickHandler clickListener;

  // The bound views under the names executeBindings uses: the base's tagged views (slots 0 to 6; rootLayout, slot 3,
  // keeps its base name).
  private final View svProductDetail;
  private final View sbProductDescriptionScrollView;
  private final View sbRelatedProducts;
  private final View sbRelatedProducts1;
  private final View clMessageButton;
  private final View tvSeller;

  static {
    String[] rootIncludes = {"layout_navigation_toolbar", "layout_product_detail_tab", "layout_loading"};
    INCLUDES.setIncludes(0, rootIncludes, new int[]{7, 8, 10}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_product_detail_tab, R.layout.layout_loading});
    String[] ctaIncludes = {"layout_product_detail_cta"};
    INCLUDES.setIncludes(6, ctaIncludes, new int[]{9}, new int[]{R.layout.layout_product_detail_cta});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.rv_product_info, 11);
    VIEWS_WITH_IDS.put(R.id.v_top_line, 12);
    VIEWS_WITH_IDS.put(R.id.v_bound, 13);
    VIEWS_WITH_IDS.put(R.id.v_catch_event_bound, 14);
    VIEWS_WITH_IDS.put(R.id.layout_purchase_dialog, 15);
    VIEWS_WITH_IDS.put(R.id.fragment_option_sheet, 16);
    VIEWS_WITH_IDS.put(R.id.fragment_membership_nudging_sheet, 17);
  }

  public ProductDetailBinding10(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root layout into an 18-slot array using INCLUDES and VIEWS_WITH_IDS;
    // the private constructor then casts each slot to the type the base expects.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
  }

  private ProductDetailBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[3], (ComposeView) bindings[2], (ComposeView) bindings[1],
        (FrameLayout) bindings[6], (ConstraintLayout) bindings[0], (FloatingActionButton) bindings[5],
        (ProductDetailBindingBase) bindings[9], (NetworkImageBinding) bindings[10], (TabBinding3) bindings[8],
        (ToolbarBinding4) bindings[7], (FrameLayout) bindings[15], (LinearLayoutCompat) bindings[4],
        (RecyclerView) bindings[11], (View) bindings[13], (FrameLayout) bindings[14], (View) bindings[12]);
    this.svProductDetail = this.composeTop;
    this.sbProductDescriptionScrollView = this.composeBottom;
    this.sbRelatedProducts = this.bottomSheetLayout;
    this.sbRelatedProducts1 = this.frameTop;
    this.clMessageButton = this.floatingButton;
    this.tvSeller = this.contentLayout;
    this.svProductDetail.setTag(null);
    this.sbProductDescriptionScrollView.setTag(null);
    this.sbRelatedProducts.setTag(null);
    this.sbRelatedProducts1.setTag(null);
    this.rootLayout.setTag(null);
    // Given a literal tag instead of being cleared; the other bound views get null.
    this.clMessageButton.setTag("message");
    // Registers each included binding with this one as its container.
    if (this.bannerView != null) {
        setContainedBinding(this.bannerView);
    }
    if (this.header != null) {
        setContainedBinding(this.header);
    }
    if (this.layoutStickyTab != null) {
        setContainedBinding(this.layoutStickyTab);
    }
    if (this.layoutToolbar != null) {
        setContainedBinding(this.layoutToolbar);
    }
    this.tvSeller.setTag(null);
    setRootTag(root);
    // The first full-invalidation pass attaches this handler to the message button, so it must
    // exist by then.
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Passes the owner on to all four included bindings, so they observe with the same owner as
      // this one.
      super.setLifecycleOwner(lifecycleOwner);
      this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
      this.layoutStickyTab.setLifecycleOwner(lifecycleOwner);
      this.bannerView.setLifecycleOwner(lifecycleOwner);
      this.header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setViewModel(ProductDetailViewModel _viewModel) {
      this.viewModel = _viewModel;
      synchronized (this) {
          // Bit 0x800 marks the view model as changed; masks such as 0x1800 in executeBindings
          // pick it up together with a full invalidation.
          dirtyFlags |= 0x800L;
      }
      notifyPropertyChanged(124);
      requestRebind();
  }

  /**
   * Each onChange method handles one local slot. A fieldId of 0 means the whole observable
   * changed, so the slot's bit is set and true signals that a rebind is needed; any other fieldId
   * is ignored.
   */
  public final boolean onChangeCta(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x10L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeNetworkImage(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x4L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeFavorite(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x200L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeNavigation(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeLoading(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeMembership(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x20L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeShipping(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x40L;
            return true;
        }
    }
    return false;
  }

  @Override
  public final void onClick(int _sourceId) {
    // The view model is read at click time; with none bound, the click does nothing.
    ProductDetailViewModel viewModel = this.viewModel;
    if (viewModel != null) {
        // The session is created lazily and stored in the shared instance when nothing has set it
        // yet.
        UserSession session = UserSession.instance;
        if (session == null) {
            session = new UserSession();
            UserSession.instance = session;
        }
        UserInfo userInfo = UserSession.getUserInfo(session);
        InfoProduct_IDusData productData = null;
        String userUuid;
        if (userInfo != null) {
            userUuid = userInfo.getUserUuid();
        } else {
            userUuid = null;
        }
        // a missing or empty id, or the fixed anonymous id, counts as a guest
        boolean isGuest;
        // An exception during the check also falls back to the guest path.
        try {
            if (userUuid != null && !"".equals(userUuid)) {
                isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userUuid);
            } else {
                isGuest = true;
            }
        } catch (Exception e) {
            isGuest = true;
        }
        if (isGuest) {
            viewModel.sendEvent(DetailEvent.MoveToLogin.INSTANCE);
        } else {
            // For a signed-in user, the message screen opens only when both the product uuid and
            // the mapped product data exist; otherwise the click is dropped.
            ProductInfoResponse productInfo = viewModel.getProductInfo();
            if (productInfo != null) {
                productData = ProductMappers.toInfoProduct(productInfo);
            }
            String productId = viewModel.getProductUuid();
            if (productId != null && productData != null) {
                viewModel.sendEvent(new DetailEvent.OpenMessage(productId, productData));
            }
        }
    }
  }

  public final boolean onChangeOption(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x80L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeRootVisible(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x100L;
            return true;
        }
    }
    return false;
  }

  public final boolean onChangeNetworkStatus(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x8L;
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    ProductDetailViewModel viewModel = this.viewModel;
    SellerInfoCallback sellerInfoCallback;
    boolean loadingVisible;
    boolean membershipVisible;
    CommonLoadingItem uiState;
    NetworkStatus networkStatus;
    boolean shippingVisible;
    boolean optionVisible;
    ObservableBoolean rootVisibleField;
    boolean rootVisible;
    ProductTabItem tabUiState;
    // 0x1dea covers every bit this first block reads (slots 1, 3, 5, 6, 7, 8 and 10 plus the
    // view-model and invalidation bits). When none of them is set, every value keeps its default
    // and no registration changes.
    if ((0x1deaL & dirtyFlags) != 0L) {
        // The callback and tab state depend only on the view model itself, so they are refreshed
        // only for a new view model or a full invalidation.
        if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
            sellerInfoCallback = clickCallback;
            if (sellerInfoCallback == null) {
                sellerInfoCallback = new SellerInfoCallback();
                clickCallback = sellerInfoCallback;
            }
            sellerInfoCallback.viewModel = viewModel;
            tabUiState = viewModel.getTabViewModel();
        } else {
            sellerInfoCallback = null;
            tabUiState = null;
        }
        // Mask 0x1c02 joins slot 1, slot 10 and the view-model bits, because svProductDetail's
        // visibility is slot 1's value AND slot 10's value.
        long loadingFlags = dirtyFlags & 0x1c02L;
        if (loadingFlags != 0L) {
            ObservableBoolean loadingField;
            if (viewModel != null) {
                loadingField = viewModel.isStickyTabVisible();
            } else {
                loadingField = null;
            }
            // updateRegistration swaps slot 1's observer to the current field, or drops it on
            // null, so later changes arrive as onFieldChange(1, ...).
            updateRegistration(1, loadingField);
            if (loadingField != null) {
                loadingVisible = loadingField.get();
            } else {
                loadingVisible = false;
            }
            if (loadingFlags != 0L) {
                // Records which branch slot 1 took, so the second block reads slot 10 only when
                // slot 1 is true; for example, true sets 0x10000.
                if (loadingVisible) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            loadingVisible = false;
        }
        // Mask 0x1820 is slot 5 or the view-model bits; this value drives only
        // sbProductDescriptionScrollView.
        if ((dirtyFlags & 0x1820L) != 0L) {
            ObservableBoolean membershipField;
            if (viewModel != null) {
                membershipField = viewModel.isScrollTimerVisible();
            } else {
                membershipField = null;
            }
            updateRegistration(5, membershipField);
            if (membershipField != null) {
                membershipVisible = membershipField.get();
            } else {
                membershipVisible = false;
            }
        } else {
            membershipVisible = false;
        }
        // Everything in this block comes from the ui state, re-read from the view model whenever
        // any of its slots or the view model changed.
        if ((0x19c8L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                uiState = viewModel.getUiState();
            } else {
                uiState = null;
            }
            // Network status is re-read for slot 3 or view-model changes and goes to the header
            // binding.
            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableField networkStatusField;
                if (uiState != null) {
                    networkStatusField = uiState.getNetworkStatus();
                } else {
                    networkStatusField = null;
                }
                updateRegistration(3, networkStatusField);
                if (networkStatusField != null) {
                    // The observed enum is converted to NetworkStatus by its constant name. The
                    // stored value must therefore have a NetworkStatus constant of the same name,
                    // or valueOf throws IllegalArgumentException.
                    networkStatus = networkStatusField.get() != null ? NetworkStatus.valueOf(((Enum<?>) networkStatusField.get()).name()) : null;
                } else {
                    networkStatus = null;
                }
            } else {
                networkStatus = null;
            }
            long shippingFlags = dirtyFlags & 0x1940L;
            if (shippingFlags != 0L) {
                ObservableBoolean shippingField;
                if (uiState != null) {
                    shippingField = uiState.isShippingVisible;
                } else {
                    shippingField = null;
                }
                updateRegistration(6, shippingField);
                if (shippingField != null) {
                    shippingVisible = shippingField.get();
                } else {
                    shippingVisible = false;
                }
                // As with slot 1, the shipping branch is recorded (0x4000 for true), so isLoaded
                // is read in the second block only when the message button could be visible.
                if (shippingFlags != 0L) {
                    if (shippingVisible) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                shippingVisible = false;
            }
            // Slot 7's value shows or hides sbRelatedProducts.
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableBoolean optionField;
                if (uiState != null) {
                    optionField = uiState.isOptionVisible;
                } else {
                    optionField = null;
                }
                updateRegistration(7, optionField);
                if (optionField != null) {
                    optionVisible = optionField.get();
                } else {
                    optionVisible = false;
                }
            } else {
                optionVisible = false;
            }
            // Slot 8 is read here only when its own bit or the view-model bits are set; otherwise
            // the second block may still read it for the message button.
            if ((dirtyFlags & 0x1900L) != 0L) {
                if (uiState != null) {
                    rootVisibleField = uiState.isLoaded();
                } else {
                    rootVisibleField = null;
                }
                updateRegistration(8, rootVisibleField);
                if (rootVisibleField != null) {
                    rootVisible = rootVisibleField.get();
                } else {
                    rootVisible = false;
                }
            } else {
                rootVisible = false;
                rootVisibleField = null;
            }
        } else {
            optionVisible = false;
            shippingVisible = false;
            rootVisible = false;
            uiState = null;
            networkStatus = null;
            rootVisibleField = null;
        }
    } else {
        loadingVisible = false;
        membershipVisible = false;
        optionVisible = false;
        shippingVisible = false;
        rootVisible = false;
        tabUiState = null;
        sellerInfoCallback = null;
        uiState = null;
        networkStatus = null;
        rootVisibleField = null;
    }
    boolean dialogVisible;
    // Second look at the recorded branches: 0x4000 needs slot 8 and 0x10000 needs slot 10. The ui
    // state is fetched again because the first block may have skipped it.
    if ((dirtyFlags & 0x14000L) != 0L) {
        if (viewModel != null) {
            uiState = viewModel.getUiState();
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (uiState != null) {
                rootVisibleField = uiState.isLoaded();
            }
            updateRegistration(8, rootVisibleField);
            if (rootVisibleField != null) {
                rootVisible = rootVisibleField.get();
            }
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            ObservableBoolean dialogField;
            if (uiState != null) {
                dialogField = uiState.isDialogVisible;
            } else {
                dialogField = null;
            }
            updateRegistration(10, dialogField);
            if (dialogField != null) {
                dialogVisible = dialogField.get();
            } else {
                dialogVisible = false;
            }
        } else {
            dialogVisible = false;
        }
    } else {
        dialogVisible = false;
    }
    long messageFlags = dirtyFlags & 0x1940L;
    // The message button shows only when shipping and isLoaded are both true; for example,
    // shipping true with isLoaded false leaves it gone.
    boolean messageButtonVisible = messageFlags != 0L && shippingVisible ? rootVisible : false;
    long contentFlags = dirtyFlags & 0x1c02L;
    // svProductDetail shows only when the slot 1 field and the dialog field are both true; for
    // example, slot 1 true with the dialog false hides it.
    boolean contentVisible = contentFlags != 0L && loadingVisible ? dialogVisible : false;
    if (contentFlags != 0L) {
        ViewBindingsKt.setVisibleOrGone(this.svProductDetail, contentVisible);
    }
    if ((dirtyFlags & 0x1820L) != 0L) {
        ViewBindingsKt.setVisibleOrGone(this.sbProductDescriptionScrollView, membershipVisible);
    }
    if ((dirtyFlags & 0x1880L) != 0L) {
        ViewBindingsKt.setVisibleOrGone(this.sbRelatedProducts, optionVisible);
    }
    if ((dirtyFlags & 0x1900L) != 0L) {
        ViewBindingsKt.setVisibleOrGone(this.sbRelatedProducts1, rootVisible);
    }
    // Runs only on a full invalidation, so the click handler is attached here once and not
    // re-attached when the view model changes.
    if ((0x1000L & dirtyFlags) != 0L) {
        this.clMessageButton.setOnClickListener(clickListener);
        this.layoutToolbar.setEnabled(Boolean.TRUE);
    }
    if (messageFlags != 0L) {
        ViewBindingsKt.setVisibleOrGone(this.clMessageButton, messageButtonVisible);
    }
    // The included bindings get the view model and tab state, and the seller view gets its
    // callback, only on a view-model change or full invalidation. A null callback is passed when
    // no view model is bound.
    if ((dirtyFlags & 0x1800L) != 0L) {
        this.bannerView.setViewModel(viewModel);
        this.layoutStickyTab.setItem(tabUiState);
        app.model.ViewAdapters.setThrottledClickListenerWithDelay(0L, this.tvSeller, sellerInfoCallback);
    }
    if ((dirtyFlags & 0x1808L) != 0L) {
        this.header.setNetworkStatus(networkStatus);
    }
    // The sticky tab's root follows slot 1's value; mask 0x1802 leaves out slot 10, which affects
    // only svProductDetail.
    if ((dirtyFlags & 0x1802L) != 0L) {
        ViewBindingsKt.setVisibleOrGone(this.layoutStickyTab.getRoot(), loadingVisible);
    }
    // On every pass, the included bindings run their own pending updates after this binding has
    // pushed new values to them.
    executeBindingsOn(this.layoutToolbar);
    executeBindingsOn(this.layoutStickyTab);
    executeBindingsOn(this.bannerView);
    executeBindingsOn(this.header);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    // Pending work in any included binding counts as pending here too.
    if (layoutToolbar.hasPendingBindings()) {
        return true;
    }
    if (layoutStickyTab.hasPendingBindings()) {
        return true;
    }
    if (bannerView.hasPendingBindings()) {
        return true;
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Replaces all bits with 0x1000 alone, which every view-update mask in executeBindings
        // includes, so the next pass rebinds every view; the included bindings are invalidated as
        // well.
        dirtyFlags = 4096L;
    }
    layoutToolbar.invalidateAll();
    layoutStickyTab.invalidateAll();
    bannerView.invalidateAll();
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registered slot to its bit. Slot 10 is handled inline with bit 0x400, and unknown
    // slots return false.
    switch (localFieldId) {
      case 0:
        return onChangeNavigation(fieldId);
      case 1:
        return onChangeLoading(fieldId);
      case 2:
        return onChangeNetworkImage(fieldId);
      case 3:
        return onChangeNetworkStatus(fieldId);
      case 4:
        return onChangeCta(fieldId);
      case 5:
        return onChangeMembership(fieldId);
      case 6:
        return onChangeShipping(fieldId);
      case 7:
        return onChangeOption(fieldId);
      case 8:
        return onChangeRootVisible(fieldId);
      case 9:
        return onChangeFavorite(fieldId);
      case 10:
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * Opens the seller page only when the product info has an artist uuid and the item list holds at
   * least one ArtistSectionItem. That item is only checked for presence; the event carries the
   * artist uuid.
   */
  public static final class SellerInfoCallback implements Function0 {
    public ProductDetailViewModel viewModel;

    @Override
    public final Object invoke() {
        // viewModel is set in executeBindings before this callback is attached to the seller view.
        ProductDetailViewModel model = viewModel;
        ProductInfoResponse productInfo = model.getProductInfo();
        if (productInfo != null) {
            String sellerId = productInfo.getArtistUuid();
            if (sellerId != null) {
                java.util.List sections = model.getItemList();
                if (sections != null) {
                    Iterable items = sections;
                    ArrayList sellerItems = new ArrayList<>();
                    for (Object item : items) {
                        if (item instanceof ArtistSectionItem) {
                            sellerItems.add(item);
                        }
                    }
                    ArtistSectionItem sellerItem = (ArtistSectionItem) kotlin.collections.CollectionsKt.firstOrNull((java.util.List) sellerItems);
                    if (sellerItem != null) {
                        model.sendEvent(new OrderEvents.Navigation.OpenArtist(sellerId));
                    }
                }
            }
        }
        return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 124, the one setViewModel notifies, is accepted.
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
