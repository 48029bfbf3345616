/*
 * Binds a showroom carousel section. It maps five views, tracks a dirty bit mask, and binds a
 * ProductListViewModel's visibility flag, display title and click action. Setting the view model
 * marks bit 0 and requests a rebind, and executeBindings snapshots and clears the bits under the
 * lock before updating the container and title. Clicking the container sends a showroom selection
 * event through the view model's event listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewClickExtensionsKt;
import app.model.ViewBindingsKt;
import app.event.ShopEventListener;
import app.filter.ShopTemplateEvent;
import app.filter.TemplateState;
import app.showroom.ProductListViewModel;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType;

public final class ShowroomCarouselBinding extends ProductListBindingBase {
  /**
   * Maps the product list and more-icon ids to slots 3 and 4 of the five-slot bindings array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rv_product, 3);
    sViewsWithIds.put(R.id.moreIcon, 4);
  }

  // views
  @NonNull
  public final LinearLayoutCompat container;


  // variables
  @Nullable
  public ShowroomClickHandler clickHandler;

  /**
   * Starts at -1, with all bits set, so pending work is reported before invalidateAll runs.
   */
  public long dirtyFlags = -1L;

  public ShowroomCarouselBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
    this(bindingComponent, rootView,
      ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, sViewsWithIds));
  }

  private ShowroomCarouselBinding(DataBindingComponent bindingComponent,
      @NonNull View view, Object[] bindings) {
    super(bindingComponent, view, (ConstraintLayout) bindings[0], (RecyclerView) bindings[3],
      (AppCompatTextView) bindings[1]);
    AppCompatImageView moreIcon = (AppCompatImageView) bindings[4];

    this.rootLayout.setTag(null);
    this.container = (LinearLayoutCompat) bindings[2];
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 2 & 3 = 2, so a full invalidation alone is enough to rebind every view.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable ProductListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared together under the lock, so a concurrent setViewModel is picked
    // up by the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ProductListViewModel viewModel = this.viewModel;
    // bit 0: view model set, bit 1: full invalidation
    long changed = dirtyFlags & 3L;
    ShowroomClickHandler clickHandler1;
    String titleContent;
    boolean visibility;

    // With a null view model the container is hidden, its click handler is null and the title is
    // null.
    if (changed != 0L && viewModel != null) {
      // The handler is created once and reused. Only its value changes on each bind.
      clickHandler1 = this.clickHandler;
      if (clickHandler1 == null) {
        clickHandler1 = new ShowroomClickHandler();
        this.clickHandler = clickHandler1;
      }
      clickHandler1.value = viewModel;
      titleContent = viewModel.displayTitle;
      visibility = viewModel.visible;
    } else {
      clickHandler1 = null;
      visibility = false;
      titleContent = null;
    }
    if (changed != 0L) {
      ViewBindingsKt.bindVisibility(this.container, visibility);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickHandler1);
      ViewBindingsKt.setNonBreakingText(this.titleText, titleContent);
    }
  }
  // Listener Stub Implementations
  public static final class ShowroomClickHandler implements Function0 {
    public ProductListViewModel value;

    @Override
    public final Object invoke() {
      ProductListViewModel viewModel = value;
      // All fields are read when the click happens, so the positions reflect the view model's
      // templateState at that moment, not at bind time.
      ShopEventListener eventListener = viewModel.eventListener;
      String showroomId = viewModel.showroomId;
      ShowroomType carousel = ShowroomType.carousel;
      TemplateState templateState = viewModel.templateState;
      int sectionPosition = templateState.sectionPosition;
      int itemPosition = templateState.itemPosition;
      // The event constructor takes the item position before the section position. Keep this order
      // if either one changes.
      eventListener.onEvent(new ShopTemplateEvent.ShowroomSelection.ShowroomBase.ShowroomFirst(showroomId,
        carousel, itemPosition, sectionPosition));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and any other id returns false.
        if (115 == variableId) {
            setViewModel((ProductListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
