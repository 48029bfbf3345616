/*
 * Binds a ShowroomCarouselItem to a section made of a title, a product RecyclerView and a footer
 * container that wraps an included footer layout. setViewModel and invalidateAll set dirty bits
 * and request a rebind. executeBindings then writes the subtitle into the title text, hands
 * hasMore to bindVisibility for the footer, and attaches a reusable click handler to the footer.
 * The included binding gets fixed resource texts only on a full invalidation, and its own pass
 * runs at the end of every rebind. A footer click builds a ShopShowroomEvent from the item and
 * sends it to the item's listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;

import app.showroom.carousel.ShowroomCarouselItem;
import category.shop.action.ShopCategoryInfo;
import category.shop.action.ShopEvent;
import app.event3.EntityEventListener;

public final class ProductListBinding14 extends ListSectionBindingBase {
  public static final IncludedLayouts INCLUDES;
  public static final SparseIntArray VIEW_IDS;

  /**
   * Created on the first bind with a non-null item and reused afterwards. Each later bind only
   * points it at the current item.
   */
  public CarouselClickAction clickAction;

  /**
   * Bits: 0x1 means the included binding changed, 0x2 a new item, 0x4 a full invalidation.
   */
  public long dirtyFlags = -1L;

  public final FrameLayout footerContainer;

  static {
    // Five slots: slot 2, the footer FrameLayout, includes layout_home_footer as slot 3. Slot 0 is
    // the root, slot 1 the title text, and rv_product is found by id as slot 4.
    INCLUDES = new IncludedLayouts(5);
    final String[] includeLayouts = {"layout_home_footer"};
    INCLUDES.setIncludes(2, includeLayouts, new int[] {3}, new int[] {R.layout.layout_home_footer});

    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.rv_product, 4);
  }

  public ProductListBinding14(DataBindingComponent data, View root) {
    this(data, root, mapBindings(data, root, 5, INCLUDES, VIEW_IDS));
  }

  private ProductListBinding14(DataBindingComponent data, View root, Object[] bindings) {
    // The base receives the root (slot 0), the included footer binding (slot 3), the RecyclerView
    // (slot 4) and the title text (slot 1).
    super(data, root, (ConstraintLayout) bindings[0], (ArtistCardBinding) bindings[3], (RecyclerView) bindings[4], (AppCompatTextView) bindings[1]);
    this.rootLayout.setTag(null);
    if (this.emptyState != null) {
      setContainedBinding(this.emptyState);
    }
    this.footerContainer = (FrameLayout) bindings[2];
    this.footerContainer.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4l;
    }
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (emptyState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(ShowroomCarouselItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // emptyState binding changed
            if (fieldId == 0) {
              synchronized(this) {
                  dirtyFlags |= 0x1l;
              }
              return true;
            }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitle = null;
    ShowroomCarouselItem viewModel = this.viewModel;
    boolean viewModelHasMore = false;
    CarouselClickAction viewModelFirstDataBodyFirstVideoClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = null;

    if ((dirtyFlags & 0x6L) != 0) {



        // With a null item, hasMore stays false, the title gets null and the footer gets a null
        // handler.
        if (viewModel != null) {
          // read viewModel.hasMore
          viewModelHasMore = viewModel.getHasMore();
          // read viewModel.subtitle
          androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitle = viewModel.getSubtitle();

            viewModelFirstDataBodyFirstVideoClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = this.clickAction;


        if (viewModelFirstDataBodyFirstVideoClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter == null) {
            viewModelFirstDataBodyFirstVideoClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter = new CarouselClickAction();
            this.clickAction = viewModelFirstDataBodyFirstVideoClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter;
        }
      viewModelFirstDataBodyFirstVideoClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter.value = viewModel;
        }
    }
    // Only bit 0x4 applies the fixed strings. They are set once per full invalidation, including
    // the one at construction, and not for each new item.
    if ((dirtyFlags & 0x4L) != 0) {

      this.emptyState.setSelected(Boolean.FALSE);
      this.emptyState.setTitleText(getRoot().getResources().getString(R.string.show_more_postfix));
      this.emptyState.setSubtitleText(getRoot().getResources().getString(R.string.idCl_searchTitle1));
    }
    // Example: dirtyFlags 0x1 from the included binding fails both the 0x6 and 0x4 masks, so only
    // executeBindingsOn(emptyState) does work. 0x2 from setViewModel refreshes visibility, click
    // and title, but not the fixed strings.
    if ((dirtyFlags & 0x6L) != 0) {

      ViewBindingsKt.bindVisibility(this.footerContainer, viewModelHasMore);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerContainer, viewModelFirstDataBodyFirstVideoClickEventAndroidxDatabindingViewBindingAdapterBindingAdapter);
      TextBindingAdapter.bindText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelSubtitle);
    }
    // Runs last so the included binding picks up the values set above in the same pass.
    executeBindingsOn(emptyState);
  }
  // Listener Stub Implementations
  public static final class CarouselClickAction implements Function0 {
    /**
     * Set by executeBindings before the footer listener is attached. invoke uses it and its
     * content directly.
     */
    public ShowroomCarouselItem value;
    @Override
    public final Object invoke(){
      ShowroomCarouselItem viewModel = this.value;
      EntityEventListener eventListener = viewModel.getListener();
      String title = viewModel.getTitle();
      ShopCategoryInfo categoryInfo = viewModel.getContent();
      // position comes from the content's span count and categoryIndex from its column count. The
      // event takes categoryIndex first, then position, the item's title, the literal "carousel"
      // and false.
      int position = categoryInfo.getSpanCount();
      int categoryIndex = categoryInfo.getColumnCount();
      eventListener.onEntityUpdated(new ShopEvent.ShopShowroomEvent(categoryIndex, position, title, "carousel", false));
      return null;
    }
  }
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    throw null;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setViewModel notifies.
        if (115 == variableId) {
            setViewModel((ShowroomCarouselItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
