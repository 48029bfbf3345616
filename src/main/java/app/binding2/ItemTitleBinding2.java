/*
 * Binds a BundleDiscountListItem to a group with a title, a subtitle, a divider and a horizontal
 * RecyclerView. The item's title and subtitle fill the two texts, and its visible flag drives the
 * divider's visibility. Snapping and item spacing for the list are set up only on the full
 * invalidate pass. setItem sets bit 0 and invalidateAll sets bit 1, and each requests a rebind
 * that executeBindings applies.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import app.model.BundleDiscountListItem;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ItemTitleBinding2 extends RefundListBaseBinding {
  /**
   * Maps two views that have no binding expressions by id: v_line to index 5 and ll_title to index
   * 6.
   */
  public static final SparseIntArray indexByViewId = new SparseIntArray();

  // bit 0: item, bit 1: invalidate all
  public long dirtyFlags;

  public ItemTitleBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final RecyclerView recyclerContentList, final AppCompatTextView titleText,
      final AppCompatTextView descriptionText, final View dividerView, final View vLine) {
    super(bindingComponent, root, recyclerContentList, titleText, descriptionText, dividerView,
        vLine);
  }

  /**
   * As the mapper builds it from its layout (layout_artist_home_product_bundle_discount_group_item): the divider
   * (binding_1), the title and description (binding_2, binding_3), the bundles' list (binding_4) and the line (v_line).
   */
  public ItemTitleBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, indexByViewId));
  }

  private ItemTitleBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    this(bindingComponent, root, (RecyclerView) bindings[4], (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[3], (View) bindings[1], (View) bindings[5]);
    // Clears the tags that mapBindings used to locate these views; setRootTag then ties the root
    // view to this binding.
    root.setTag(null);
    recyclerView.setTag(null);
    titleText.setTag(null);
    subtitleText.setTag(null);
    dividerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setItem(BundleDiscountListItem item) {
    this.listener = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BundleDiscountListItem listener = this.listener;
    long listenerDirty = dirtyFlags & 0x3L;
    boolean listenerVisible;
    CharSequence listenerSubtitle;
    CharSequence listenerTitle;
    // A null item, or a pass where neither bit is set, clears both texts and binds the divider as
    // gone.
    if (listenerDirty != 0L && listener != null) {
      listenerVisible = listener.visible;
      listenerSubtitle = listener.subtitle;
      listenerTitle = listener.title;
    } else {
      listenerSubtitle = null;
      listenerVisible = false;
      listenerTitle = null;
    }
    // Runs only when bit 1 is set. setItem sets only bit 0, so it does not attach another snap
    // helper or add another spacing decoration to the same list.
    if ((dirtyFlags & 0x2L) != 0L) {
      ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
      final RecyclerView recyclerContentList = this.recyclerView;
      // default_space_12 is read in pixels and passed, together with the default_space_16 resource
      // id, to the spacing decoration.
      final float defaultSpace12 = recyclerContentList.getResources().getDimension(R.dimen.default_space_12);
      app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerContentList, defaultSpace12);
    }
    // Example: setItem with visible false sets 0x1, which matches 0x3. The texts are refreshed and
    // the divider becomes gone.
    if (listenerDirty != 0L) {
      TextBindingAdapter.setText(this.titleText, listenerTitle);
      TextBindingAdapter.setText(this.subtitleText, listenerSubtitle);
      ViewBindingsKt.setVisibleOrGone(this.dividerView, listenerVisible);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  static {
    indexByViewId.put(R.id.v_line, 5);
    indexByViewId.put(R.id.ll_title, 6);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((BundleDiscountListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
