/*
 * Binds a title string into an empty-state layout. setTitle stores the text, marks dirty bit 0x1
 * and requests a rebind; executeBindings later reads and clears the dirty bits under the lock,
 * then updates only the views whose bits are set. invalidateAll sets bit 0x4, which falls inside
 * both the root visibility mask 0x6 and the title text mask 0x5, so a full rebind refreshes
 * everything. The root layout, the title text and the title field come from
 * EmptyViewWithTitleBinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ArtistHomeEmptyViewWithTitleBinding extends EmptyViewWithTitleBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The empty-state image is assigned bindings slot 2 in this id-to-slot table.
    sViewsWithIds.put(R.id.iv_empty, 2);
  }

  public long mDirtyFlags;

  public ArtistHomeEmptyViewWithTitleBinding(DataBindingComponent bindingComponent, View root,
      ConstraintLayout rootLayout, AppCompatTextView titleText) {
    super(bindingComponent, root, rootLayout, titleText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public final void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 108 is the same variable id that setVariable routes here, so listeners on that property
    // learn of the change.
    notifyPropertyChanged(108);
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
      // The flags are copied and cleared under the lock, so a setter that runs during this pass
      // sets fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int rootLayoutVisibility = 0;
    String title = this.title;

    if ((dirtyFlags & 0x6L) != 0) {
        // safeUnbox turns a null Boolean into false, so hidden is false and rootLayoutVisibility
        // keeps its value 0, which is View.VISIBLE.
        boolean hidden = ViewDataBinding.safeUnbox((Boolean) null);
        // flags 0x8 and 0x10 record which branch of the visibility expression was taken
        if((dirtyFlags & 0x6L) != 0) {
            if(hidden) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if (hidden) {
            rootLayoutVisibility = View.GONE;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.rootLayout.setVisibility(rootLayoutVisibility);
    }
    // Example: after only setTitle, dirtyFlags is 0x1. Since 0x1 & 0x6 is 0, visibility is left
    // alone, while 0x1 & 0x5 is nonzero, so the text is set.
    if ((dirtyFlags & 0x5L) != 0) {
      TextBindingAdapter.setText(this.titleText, title);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 108 is refused with false.
        if (108 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
