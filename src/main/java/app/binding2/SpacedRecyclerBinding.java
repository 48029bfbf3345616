/*
 * Binds a FrameLayout-wrapped RecyclerView to a model whose field b is read as an ObservableInt
 * scroll position. Bit 1 marks a change of that int, bit 2 a new model and bit 4 a full
 * invalidation. Any of these makes executeBindings smooth-scroll the list to the current position.
 * Only bit 4 adds the spacing item decoration, so the decoration is applied on full invalidation
 * and not on every model change.
 */
package app.binding2;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zh2;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;

public final class SpacedRecyclerBinding extends RecyclerBinding10 {
  public final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  public SpacedRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the FrameLayout at 0 and the RecyclerView at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private SpacedRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((RecyclerView)bindings[1]));
    RecyclerView recyclerView = (RecyclerView)bindings[1];
    this.rootLayout = (FrameLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.recycler.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the scroll position int registered in executeBindings; only fieldId 0 is treated
    // as a change.
    if (localFieldId == 0) {
      ObservableInt field = (ObservableInt)object;
      if (fieldId == 0) {
        synchronized(this) {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final void setModel(zh2 model) {
    this.model = model;
    synchronized(this) {
      this.dirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(115);
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    zh2 model = this.model;
    // Mask 7 covers the int change, the new model and the full invalidation.
    long dirtyModel = 7L & dirtyFlags;
    int scrollPosition = 0;
    if (dirtyModel != 0L) {
      ObservableInt scrollField = null;
      if (model != null) {
        scrollField = (ObservableInt)model.b;
      }

      // Re-points slot 0 at the current model's int, or unregisters when there is none, so later
      // set calls reach onFieldChange.
      this.updateRegistration(0, scrollField);
      if (scrollField != null) {
        scrollPosition = scrollField.get();
      }
    }

    if (dirtyModel != 0L) {
      // A null model or a missing field scrolls to position 0; the last argument is passed through
      // unchanged.
      ViewBindingsKt.smoothScrollToPosition(this.recycler, scrollPosition, 4.0F);
    }

    // Only invalidateAll sets bit 4, so each full invalidation runs this call once; the
    // default_space_4 dimension is resolved from the list's own resources before it is passed in.
    if ((dirtyFlags & 4L) != 0L) {
      RecyclerView view = this.recycler;
      Resources resources = view.getResources();
      float dimension = resources.getDimension(R.dimen.default_space_4);
      app.model.ViewBindingsKt.addSpacingDecoration(this.recycler, R.dimen.default_space_12, view, dimension);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Reset to exactly bit 4, which both the scroll and the decoration branches include.
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((zh2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
