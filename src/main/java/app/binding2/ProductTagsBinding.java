/*
 * Binds a ProductSummary to a product row: the title and price go to two texts, and the discount
 * text, subtitle and badge list each go to a view shown only when that value is non-empty. No
 * observables are registered, so the row changes only when setData or invalidateAll sets a bit and
 * a rebind runs. executeBindings then reads every value from the summary in one pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge2.BadgeItem;
import app.product.summary.ProductSummary;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProductTagsBinding extends FlowTagBinding2 {

  /**
   * Only the barrier, slot 6, is mapped by id; it takes part in layout and gets no binding.
   */
  public static final SparseIntArray SPARSE_IDS = new SparseIntArray();

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with bit 2.
   */
  public long mDirtyFlags = -1L;

  public final AppCompatTextView tagsText;

  public final AppCompatTextView countText3;

  static {
    SPARSE_IDS.put(R.id.barrier, 6);
  }

  public ProductTagsBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root, the flow layout, four texts and the barrier; the layout has no
    // included layouts, hence the null includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, SPARSE_IDS));
  }

  private ProductTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], bindingComponent,
        (FlowLayout) bindings[1]);
    final Barrier barrier = (Barrier) bindings[6];
    this.tagLayout.setTag(null);
    final ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
    boundView0.setTag(null);
    this.tagsText = (AppCompatTextView) bindings[3];
    this.tagsText.setTag(null);
    this.countText3 = (AppCompatTextView) bindings[5];
    this.countText3.setTag(null);
    this.nameText.setTag(null);
    this.countText.setTag(null);
    this.setRootTag(root);
    // invalidateAll goes last so the first pass finds every view already assigned.
    this.invalidateAll();
  }

  @Override
  public final void setData(final ProductSummary data) {
    this.data = data;
    synchronized(this) {
      // Bit 1 from setData and bit 2 from invalidateAll make up mask 3, so either one refreshes
      // all views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProductSummary data = this.data;
    long changedFlags = dirtyFlags & 3L;
    CharSequence discountText = null;
    List<BadgeItem> badges = null;
    CharSequence title;
    CharSequence additionalText;
    CharSequence price;
    boolean hasDiscountText;
    boolean hasAdditionalText;
    boolean hasBadges;
    if (changedFlags != 0L) {
      if (data != null) {
        discountText = data.getDiscountText();
        title = data.getTitle();
        additionalText = data.getSubtitle();
        badges = data.getBadges();
        price = data.getPrice();
      } else {
        title = null;
        price = null;
        additionalText = null;
        badges = null;
      }
      // Null and empty count alike: a null or empty discount text has length 0, so hasDiscountText
      // is false and its view is hidden; a list of two badges gives badgeCount 2 and shows the tag
      // layout.
      int discountLength = discountText != null ? discountText.length() : 0;
      int additionalLength = additionalText != null ? additionalText.length() : 0;
      int badgeCount = badges != null ? badges.size() : 0;
      hasDiscountText = discountLength > 0;
      hasAdditionalText = additionalLength > 0;
      hasBadges = badgeCount > 0;
    } else {
      title = null;
      price = null;
      additionalText = null;
      hasBadges = false;
      hasDiscountText = false;
      hasAdditionalText = false;
      discountText = null;
    }
    if (changedFlags != 0L) {
      // The badge list reaches the flow layout even when null or empty, with visibility set right
      // after; the title and price texts have no visibility rule and are set even when null.
      ViewBindingsKt.setTagProductBadgeList(this.tagLayout, badges);
      ViewBindingsKt.setVisible(this.tagLayout, hasBadges);
      TextBindingAdapter.setText(this.tagsText, discountText);
      ViewBindingsKt.setVisible(this.tagsText, hasDiscountText);
      TextBindingAdapter.setText(this.countText3, additionalText);
      ViewBindingsKt.setVisible(this.countText3, hasAdditionalText);
      TextBindingAdapter.setText(this.nameText, title);
      TextBindingAdapter.setText(this.countText, price);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the same id setData reports through notifyPropertyChanged; other ids are
        // rejected.
        if (115 == variableId) {
            setData((ProductSummary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
