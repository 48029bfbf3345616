/*
 * Fills seven text views with a record's title, subtitle, description, three user counts and
 * footer. The two-argument constructor maps fourteen slots from the root, takes the seven texts
 * from slots 1 to 7, clears their tags and the tag of slot 0, tags the root with this binding and
 * invalidates it. setViewModel stores the ItemRecord, marks bit 0x1 and requests a rebind.
 * invalidateAll marks bit 0x2, and executeBindings rewrites all seven texts when either bit is
 * set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.data.model.ItemRecord;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class UserStatsBinding extends BaseInfoBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The six container and title views go to slots 8 to 13, after slot 0 and the seven texts in
    // slots 1 to 7.
    sViewsWithIds.put(R.id.cl_join_user, 8);
    sViewsWithIds.put(R.id.tv_join_user_title, 9);
    sViewsWithIds.put(R.id.cl_pay_user, 10);
    sViewsWithIds.put(R.id.tv_pay_user_title, 11);
    sViewsWithIds.put(R.id.cl_month_user, 12);
    sViewsWithIds.put(R.id.tv_month_user_title, 13);
  }

  /**
   * Starts at 0. Only the mapping constructor calls invalidateAll, so a binding made through the
   * nine-argument constructor has nothing pending until a setter or invalidateAll runs.
   */
  public long mDirtyFlags;

  /**
   * The layout's binding (layout/layout_invite_status): the seven texts, then the rows of sViewsWithIds.
   */
  public UserStatsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private UserStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    // Slots 1 to 7 are the same seven text views that were passed to the delegating constructor.
    for (int i = 1; i <= 7; i++) {
      ((View) bindings[i]).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  public UserStatsBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView descriptionText,
      AppCompatTextView joinUserCountText, AppCompatTextView payUserCountText,
      AppCompatTextView monthUserCountText, AppCompatTextView footerText) {
    // The seven texts are passed straight to BaseInfoBinding, in order from title to footer.
    super(bindingComponent, root, titleText, subtitleText, descriptionText, joinUserCountText,
        payUserCountText, monthUserCountText, footerText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(ItemRecord ViewModel) {
    // Bit 0x1 falls inside the 0x3 mask, so replacing the record rewrites all seven texts on the
    // next pass.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitle = null;
    String viewModelSubtitle = null;
    String viewModelDescription = null;
    String viewModelFooter = null;
    // The counts default to 0, so with a null record the three count texts read "0" while the
    // other four are set to null.
    int viewModelJoinUserCount = 0;
    int viewModelPayUserCount = 0;
    int viewModelMonthUserCount = 0;
    String viewModelJoinUserCountString = null;
    String viewModelPayUserCountString = null;
    String viewModelMonthUserCountString = null;
    ItemRecord viewModel = this.mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          viewModelTitle = viewModel.title;
          viewModelPayUserCount = viewModel.payUserCount;
          viewModelMonthUserCount = viewModel.monthUserCount;
          viewModelDescription = viewModel.description;
          viewModelJoinUserCount = viewModel.joinUserCount;
          viewModelFooter = viewModel.footer;
          viewModelSubtitle = viewModel.subtitle;
        }

        // Counts are shown as plain decimal digits; for example, a payUserCount of 1200 becomes
        // "1200" with no grouping.
        viewModelPayUserCountString = String.valueOf(viewModelPayUserCount);
        viewModelMonthUserCountString = String.valueOf(viewModelMonthUserCount);
        viewModelJoinUserCountString = String.valueOf(viewModelJoinUserCount);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // mLabel1 through mLabel7 receive, in order, the title, subtitle, description, join, pay and
      // month counts, and the footer.
      TextBindingAdapter.setText(this.mLabel1, viewModelTitle);
      TextBindingAdapter.setText(this.mLabel2, viewModelSubtitle);
      TextBindingAdapter.setText(this.mLabel3, viewModelDescription);
      TextBindingAdapter.setText(this.mLabel4, viewModelJoinUserCountString);
      TextBindingAdapter.setText(this.mLabel5, viewModelPayUserCountString);
      TextBindingAdapter.setText(this.mLabel6, viewModelMonthUserCountString);
      TextBindingAdapter.setText(this.mLabel7, viewModelFooter);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            // Only id 115 is accepted, and its value must be an ItemRecord.
            setViewModel((ItemRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
