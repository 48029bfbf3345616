/*
 * Maps a related-products layout into views and binds a BriveLorListItem to them. Setting the item
 * or invalidating marks dirty bits and asks for a rebind. Later, executeBindings snapshots and
 * clears those bits, then loads the item's id as the cover image source and shows its name as the
 * title.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import home.discovery.BriveLorListItem;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kr.zalnobex.me.idus.R;

/**
 * Binds a related-products section: loads a cover image and sets the section title from a
 * BriveLorListItem.
 */
public final class ProductRelatedBinding extends SearchResultBindingBase {
  /**
   * Maps three view ids to slots 3, 4 and 5 of the six-slot array that mapBindings fills. These
   * views are found by id only and are never bound to data.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_title, 3);
    sViewsWithIds.put(R.id.cv_image, 4);
    sViewsWithIds.put(R.id.rv_related, 5);
  }

  // views
  @NonNull
  public final AppCompatImageView coverImage;


  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true even before invalidateAll
   * runs.
   */
  public long dirtyFlags = -1L;

  public ProductRelatedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
    this(bindingComponent, rootView,
      ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, sViewsWithIds));
  }

  private ProductRelatedBinding(DataBindingComponent bindingComponent,
      @NonNull View view, Object[] bindings) {
    super(view, (AppCompatTextView) bindings[2], bindingComponent, (RecyclerView) bindings[5]);
    CardView imageCard = (CardView) bindings[4];
    ConstraintLayout searchTitleLayout = (ConstraintLayout) bindings[3];

    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.coverImage = (AppCompatImageView) bindings[1];
    this.coverImage.setTag(null);
    this.titleText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags rather than ORing into them, but bit 1 alone still passes the 3L mask
      // in executeBindings, since 2 & 3 = 2.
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
  public final void setSearchResultViewModel(@Nullable BriveLorListItem searchResultViewModel) {
    this.searchResultViewModel = searchResultViewModel;
    synchronized(this) {
      // ORs in bit 0, so a pending full invalidation is kept.
      dirtyFlags |= 1L;
    }
    // 115 is the same variable id that setVariable dispatches on, so observers of that property
    // hear about the new item.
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
    // Reading and clearing under the lock means a setter racing with this pass either lands before
    // the snapshot or leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BriveLorListItem searchResultViewModel = this.searchResultViewModel;
    // bit 0: item set, bit 1: full invalidation
    long changed = dirtyFlags & 3L;
    String searchResultViewModelSectionName;
    String searchResultViewModelSectionTitle;

    // With a null item both strings stay null, and the image loader and title setter still run and
    // receive null.
    if (changed != 0L && searchResultViewModel != null) {
      searchResultViewModelSectionName = searchResultViewModel.getId();
      searchResultViewModelSectionTitle = searchResultViewModel.getName();
    } else {
      searchResultViewModelSectionTitle = null;
      searchResultViewModelSectionName = null;
    }
    if (changed != 0L) {
      ViewBindingsKt.loadImage(this.coverImage, searchResultViewModelSectionName, "center_crop", DrawableUtils.getDrawable(this.coverImage.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.coverImage.getContext(), R.drawable.placeholder), false);
      TextBindingAdapter.setText(this.titleText, searchResultViewModelSectionTitle);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setSearchResultViewModel((BriveLorListItem) variable);
        } else {
            // Unknown ids return false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
