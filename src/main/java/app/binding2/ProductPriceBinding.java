/*
 * Binds a PriceTotalState to a price row: a checkbox icon that follows isChecked, a total price
 * label from totalPrice, a list of product summaries, and a container shown only for a positive
 * price. Clicking the container runs ToggleCallback, which flips isChecked and recomputes
 * totalPrice. Both are registered observables (slots 1 and 0), so their changes come back through
 * onFieldChange and rebind the checkbox and label. Clicking the right icon emits a price-detail
 * event.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import drawables.DrawableUtils;
import priceevents.PriceEvent;
import checkout.price.CheckoutPriceInfoKt;
import pricetotal.PriceTotalState;
import app.product.summary.ProductSummary;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductPriceBinding extends ImageListBinding2 {
  /**
   * Only userTitleLayout is looked up by id (slot 6); the bound views reach the base through the
   * public constructor instead.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  public ToggleCallback toggleCallback;

  public DetailCallback detailCallback;

  /**
   * Bits: 0x1 is the totalPrice slot, 0x2 the isChecked slot, 0x4 a new view model and 0x8 a full
   * invalidation, while 16/32 record the checked branch during a pass.
   */
  public long dirtyFlags;

  static {
    VIEWS_WITH_IDS.put(R.id.userTitleLayout, 6);
  }

  @Override
  public final void setViewModel(PriceTotalState _item) {
      this.viewModel = _item;
      synchronized (this) {
          dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(115);
      requestRebind();
  }

  public final boolean onChangePrice(int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
    PriceTotalState viewModel = this.viewModel;
    boolean checked = false;
    boolean hasPrice = false;
    ObservableBoolean isCheckedField = null;
    Drawable checkboxDrawable = null;
    ToggleCallback toggle;
    List<ProductSummary> productSummaries;
    DetailCallback detail;
    String priceText;
    // 0xf means any of the four input bits is set.
    if ((0xfL & dirtyFlags) != 0L) {
        double defaultTotal = 0.0;
        // The callbacks, price and summaries depend only on the view model itself, so they change
        // only for a new view model or a full invalidation.
        if ((dirtyFlags & 0xcL) != 0L) {
            double price;
            if (viewModel != null) {
                toggle = toggleCallback;
                if (toggle == null) {
                    toggle = new ToggleCallback();
                    toggleCallback = toggle;
                }
                toggle.item = viewModel;
                price = viewModel.price;
                productSummaries = viewModel.productSummaries;
                detail = detailCallback;
                if (detail == null) {
                    detail = new DetailCallback();
                    detailCallback = detail;
                }
                detail.item = viewModel;
            } else {
                toggle = null;
                productSummaries = null;
                detail = null;
                price = 0.0;
            }
            // The container and its click show only for a price above zero; a null view model
            // gives 0.0 and hides it.
            hasPrice = price > 0.0;
        } else {
            toggle = null;
            productSummaries = null;
            detail = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ObservableDouble totalPriceField;
            if (viewModel != null) {
                totalPriceField = viewModel.totalPrice;
            } else {
                totalPriceField = null;
            }
            updateRegistration(0, totalPriceField);
            // With no field, the total defaults to 0.0; for example, a totalPrice of 12500.0 is
            // passed as a Double to the format string.
            double totalPrice = totalPriceField != null ? totalPriceField.get() : defaultTotal;
            priceText = String.format(this.labelText.getResources()
                    .getString(R.string.format_price_and_currency_unit), Double.valueOf(totalPrice));
        } else {
            priceText = null;
        }
        long checkedFlags = dirtyFlags & 0xeL;
        if (checkedFlags != 0L) {
            if (viewModel != null) {
                isCheckedField = viewModel.isChecked;
            }
            updateRegistration(1, isCheckedField);
            if (isCheckedField != null) {
                checked = isCheckedField.get();
            }
            if (checkedFlags != 0L) {
                dirtyFlags |= checked ? 32L : 16L;
            }
            // Uses the active icon when checked is true, and the plain one when it is false or
            // there is no view model.
            checkboxDrawable = DrawableUtils.getDrawable(leftIcon.getContext(),
                    checked ? R.drawable.ic_checkbox_active
                    : R.drawable.ic_checkbox);
        }
    } else {
        toggle = null;
        priceText = null;
        productSummaries = null;
        detail = null;
    }
    if ((dirtyFlags & 0xeL) != 0L) {
        this.leftIcon.setBackground(checkboxDrawable);
    }
    if ((dirtyFlags & 0xcL) != 0L) {
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rightIcon, detail);
        ViewBindingsKt.bindVisibility(this.container, hasPrice);
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, toggle);
        CheckoutPriceInfoKt.bindPriceInfo(this.recyclerView, productSummaries);
    }
    // The spacing decoration is added only on full-invalidation passes, not on view-model or field
    // changes.
    if ((8L & dirtyFlags) != 0L) {
        RecyclerView recyclerView = this.recyclerView;
        ViewBindingsKt.addSpacingDecoration(recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_12));
    }
    if ((dirtyFlags & 0xdL) != 0L) {
        TextBindingAdapter.setText(this.labelText, priceText);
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
        dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 (totalPrice) goes to onChangePrice and slot 1 (isChecked) sets 0x2, each only for
    // fieldId 0; other slots return false.
    if (localFieldId != 0) {
        if (localFieldId == 1) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
        return false;
    }
    return onChangePrice(fieldId);
  }

  /**
   * Takes the views directly instead of from mapBindings, and neither clears tags nor schedules a
   * pass.
   */
  public ProductPriceBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, LinearLayoutCompat container, RecyclerView recyclerView,
      AppCompatTextView labelText) {
    super(bindingComponent, root, leftIcon, rightIcon, container, recyclerView, labelText);
  }

  public static final class ToggleCallback implements Function0 {
    public PriceTotalState item;

    @Override
    public final Object invoke() {
        PriceTotalState state = item;
        ObservableBoolean isChecked = state.isChecked;
        // The box is flipped first so the total below uses the new state; for example, basePrice
        // 10000 and price 2500 give 12500 when checked and 10000 when unchecked.
        isChecked.set(!isChecked.get());
        double basePrice = state.basePrice;
        ObservableDouble totalPrice = state.totalPrice;
        if (state.isChecked.get()) {
            totalPrice.set(basePrice + state.price);
        } else {
            totalPrice.set(basePrice);
        }
        // The event is emitted only after both isChecked and totalPrice have been set.
        state.eventEmitter.emit(new PriceEvent.ToggleSelectChanged());
        return null;
    }
  }

  public static final class DetailCallback implements Function0 {
    public PriceTotalState item;

    @Override
    public final Object invoke() {
        // item is set in executeBindings before this callback is attached to the right icon.
        item.eventEmitter.emit(PriceEvent.ShowPriceDetail.INSTANCE);
        return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((PriceTotalState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
