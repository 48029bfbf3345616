/*
 * Binds a CartListState to an order summary sheet. setItem stores the state and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings turns the state into four formatted count
 * strings and two click handlers. The handlers are Function0 objects cached in summaryAction and
 * productAction and reused on every rebind with only their value replaced, so a click reads the
 * state from the latest bind. A click on titleView posts an ItemCheckChanged effect, and a click
 * on priceView looks for a sold-out item to post.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.ui.artist.ArtistItem;
import app.model.ViewClickExtensionsKt;
import app.cart2.CartEffect;
import app.cart.model.CartListState;
import app.event3.BaseEventViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;

public final class OrderSummaryBinding extends OrderSummaryBaseBinding {

  /**
   * Maps the iv_handler, ns_contents and tv_description ids to slots 7, 8 and 9, so mapBindings
   * places those views by id.
   */
  public static final SparseIntArray sparseIds = new SparseIntArray();

  public final AppCompatTextView priceView;

  public OrderSummaryBinding.ProductSelectAction productAction;

  public final AppCompatTextView titleView3;

  public final AppCompatTextView titleView4;

  public OrderSummaryBinding.SummaryClickAction summaryAction;

  /**
   * Starts at -1 until the constructor's invalidateAll sets it to 0x2.
   */
  public long dirtyFlags = -1L;

  static {
    sparseIds.put(R.id.iv_handler, 7);
    sparseIds.put(R.id.ns_contents, 8);
    sparseIds.put(R.id.tv_description, 9);
  }

  public OrderSummaryBinding(DataBindingComponent dataBindingComponent, View root) {
    this(dataBindingComponent, root,
        ViewDataBinding.mapBindings(dataBindingComponent, root, 10, null, sparseIds));
  }

  private OrderSummaryBinding(DataBindingComponent dataBindingComponent,
      View root, Object[] bindings) {
    super(dataBindingComponent, root,
        (AppCompatImageView) bindings[7],
        (RecyclerView) bindings[3],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[4]
    );

    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView3 = (AppCompatTextView) bindings[1];
    this.titleView3.setTag(null);
    this.titleView4 = (AppCompatTextView) bindings[2];
    this.titleView4.setTag(null);
    this.priceView = (AppCompatTextView) bindings[5];
    this.priceView.setTag(null);
    this.productAvailableList.setTag(null);
    this.titleView.setTag(null);
    this.countView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setItem(CartListState item) {
    this.callback = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CartListState item = this.callback;
    // Mask 0x3 covers the item bit and the invalidate bit, so both a new state and a full rebind
    // rewrite the texts and listeners.
    long itemChanged = 0x3L & dirtyFlags;
    String toOrderText = null;
    OrderSummaryBinding.SummaryClickAction summaryClick = null;
    OrderSummaryBinding.ProductSelectAction productClick;
    String disabledCountText;
    String cartOrderText;
    String availableCountText;
    if (itemChanged != 0L) {
      int itemCount;
      int itemPosition;
      // A null state leaves both click actions null, which clears both listeners. It also formats
      // every string with 0.
      if (item != null) {
        summaryClick = summaryAction;
        if (summaryClick == null) {
          summaryClick = new OrderSummaryBinding.SummaryClickAction();
          summaryAction = summaryClick;
        }
        summaryClick.value = item;
        itemCount = item.count;
        productClick = productAction;
        if (productClick == null) {
          productClick = new OrderSummaryBinding.ProductSelectAction();
          productAction = productClick;
        }
        productClick.value = item;
        itemPosition = item.position;
      } else {
        productClick = null;
        itemPosition = 0;
        itemCount = 0;
      }
      // Only the disabled-count text uses item.count. The other three strings are all formatted
      // with item.position.
      disabledCountText = String.format(this.countView.getResources()
          .getString(R.string.disable_order_product_count), Integer.valueOf(itemCount));
      toOrderText = String.format(this.titleView3.getResources()
          .getString(R.string.to_order_available_product), Integer.valueOf(itemPosition));
      cartOrderText = String.format(this.titleView.getResources()
          .getString(R.string.cart_order_available_product), Integer.valueOf(itemPosition));
      availableCountText = String.format(this.titleView4.getResources()
          .getString(R.string.order_available_product_count), Integer.valueOf(itemPosition));
    } else {
      availableCountText = null;
      summaryClick = null;
      disabledCountText = null;
      productClick = null;
      cartOrderText = null;
    }
    if (itemChanged != 0L) {
      textutils.TextBindingAdapter.setText(this.titleView3, toOrderText);
      textutils.TextBindingAdapter.setText(this.titleView4, availableCountText);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.priceView, productClick);
      textutils.TextBindingAdapter.setText(this.titleView, cartOrderText);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, summaryClick);
      textutils.TextBindingAdapter.setText(this.countView, disabledCountText);
    }
    // The spacing decoration is added only on a full invalidation (bit 0x2), not on each setItem.
    // It uses the default_space_4 dimension, read in pixels from the list's resources.
    if ((dirtyFlags & 0x2L) != 0L) {
      RecyclerView list = this.productAvailableList;
      float dimension = list.getResources().getDimension(R.dimen.default_space_4);
      app.model.ViewBindingsKt.addSpacingDecoration(this.productAvailableList, R.dimen.default_space_24, list, dimension);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final class SummaryClickAction implements Function0 {
    public CartListState value;

    @Override
    public final Object invoke() {
      // Requires value to be set by executeBindings before the listener fires. The optional
      // onItemClick callback runs first. The effect then carries position, count and checked, all
      // taken from the same state.
      CartListState state = value;
      Function0<kotlin.Unit> onItemClick = state.onItemClick;
      if (onItemClick != null) {
        onItemClick.invoke();
      }
      BaseEventViewModel viewModel = state.viewModel;
      boolean checked = state.checked;
      int position = state.position;
      int count = state.count;
      viewModel.onEntityUpdated(new CartEffect.ItemCheckChanged(position, count, checked));
      return null;
    }
  }

  public static final class ProductSelectAction implements Function0 {
    public CartListState value;

    @Override
    public final Object invoke() {
      CartListState state = value;
      Function0<kotlin.Unit> onItemClick = state.onItemClick;
      if (onItemClick != null) {
        onItemClick.invoke();
      }
      // first sold-out item without a discount
      Iterator iterator = state.items.iterator();
      Object next;
      ArtistItem candidate;
      // The loop skips each item that is in stock or discounted. For example, given [in stock,
      // sold out with discount, sold out without discount], it stops on the third. When no item
      // qualifies, next ends as null.
      do {
        if (!iterator.hasNext()) {
          next = null;
          break;
        }
        next = iterator.next();
        candidate = (ArtistItem) next;
      } while (!candidate.isSoldOut() || candidate.getHasDiscount());
      ArtistItem selected = (ArtistItem) next;
      // When no item qualifies, nothing is posted, although onItemClick has already run.
      if (selected != null) {
        state.viewModel.onEntityUpdated(new CartEffect.SoldOutItemSelected(state.checked, selected));
      }
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted, and it is routed to setItem.
        if (115 == variableId) {
            setItem((CartListState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
