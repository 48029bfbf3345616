/*
 * Shows three point totals from a PointHistoryItem as formatted text. The inflating constructor
 * maps the layout into eight slots and passes the divider and the three value views to the public
 * constructor, which stores the value views under their own names. It then clears the views'
 * binding tags and calls invalidateAll so the first pass writes all three values. bindViewModel
 * and invalidateAll each set one dirty bit, and executeBindings formats and writes every value
 * whenever either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import app.binding4.PointHistoryItem;
import textutils.TextBindingAdapter;

public final class PointSummaryBinding extends TextTripleBinding3 {

  /**
   * Untagged views reached by id: the two name labels, the divider in slot 5, and the expiry label
   * in slot 7.
   */
  public static final SparseIntArray idMap = new SparseIntArray();

  static {
    idMap.put(R.id.tv_use_available_point_name, 4);
    idMap.put(R.id.v_divider, 5);
    idMap.put(R.id.tv_to_be_accumulated_name, 6);
    idMap.put(R.id.tv_expires_within_7_days, 7);
  }

  /**
   * Bit 1 means the view model was replaced and bit 2 means a full invalidation.
   */
  public long dirtyFlags;

  public PointSummaryBinding(View rootView, View indicatorView, AppCompatTextView firstView,
      AppCompatTextView secondView, AppCompatTextView thirdView, DataBindingComponent bindingComponent) {
    super(rootView, indicatorView, firstView, secondView, thirdView, bindingComponent);
    this.usablePointView = firstView;
    this.accumulatedPointView = secondView;
    this.expiringPointView = thirdView;
  }

  // The three point values: usable (slot 1), to be accumulated (slot 2), expiring (slot 3).
  public final AppCompatTextView usablePointView;
  public final AppCompatTextView accumulatedPointView;
  public final AppCompatTextView expiringPointView;

  // The inflating constructor (layout_point_history_item_header, the point list's header row).
  public PointSummaryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idMap));
  }

  private PointSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 3 become the usable, accumulated and expiring views, in that order; slot 5 is the
    // divider from idMap, passed as the indicator view.
    this(root, (View) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[3], bindingComponent);
    ((View) bindings[0]).setTag(null);
    this.usablePointView.setTag(null);
    this.accumulatedPointView.setTag(null);
    this.expiringPointView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void bindViewModel(PointHistoryItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // Notifies variable id 28, the same id that setVariable accepts.
    notifyPropertyChanged(28);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PointHistoryItem viewModel = this.viewModel;
    long viewModelDirty = dirtyFlags & 3L;
    String usablePointText;
    String expiringPointText;
    String accumulatedPointText;
    if (viewModelDirty != 0L) {
      float viewModelUsablePoint;
      float viewModelExpiringPoint;
      float viewModelAccumulatedPoint;
      if (viewModel != null) {
        viewModelUsablePoint = viewModel.usablePoint;
        viewModelExpiringPoint = viewModel.expiringPoint;
        viewModelAccumulatedPoint = viewModel.accumulatedPoint;
      } else {
        // A null item formats as 0 in all three views instead of leaving them unset.
        viewModelUsablePoint = 0.0F;
        viewModelExpiringPoint = 0.0F;
        viewModelAccumulatedPoint = 0.0F;
      }
      // Each view reads the shared format resource from its own Resources and boxes its float
      // value. The three calls differ only in the view and the value.
      usablePointText = String.format(
          usablePointView.getResources().getString(R.string.format_float_number_with_comma_point),
          Float.valueOf(viewModelUsablePoint));
      expiringPointText = String.format(
          expiringPointView.getResources().getString(R.string.format_float_number_with_comma_point),
          Float.valueOf(viewModelExpiringPoint));
      accumulatedPointText = String.format(
          accumulatedPointView.getResources().getString(R.string.format_float_number_with_comma_point),
          Float.valueOf(viewModelAccumulatedPoint));
    } else {
      usablePointText = null;
      expiringPointText = null;
      accumulatedPointText = null;
    }
    // Each text goes to the view that held the matching slot in the constructor: accumulated to
    // the second view, expiring to the third.
    if (viewModelDirty != 0L) {
      TextBindingAdapter.setText(this.usablePointView, usablePointText);
      TextBindingAdapter.setText(this.accumulatedPointView, accumulatedPointText);
      TextBindingAdapter.setText(this.expiringPointView, expiringPointText);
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
      // Sets bit 2, which is inside mask 3, so the next pass rewrites all three values.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted and is routed to bindViewModel.
        if (28 == variableId) {
            bindViewModel((PointHistoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
