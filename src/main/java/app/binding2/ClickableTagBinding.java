/*
 * Binds a SearchRequest to a row of two texts and a divider. The first text and the divider are
 * visible only when the request is sorted, and the second text shows the query. Clicking the
 * second text sends a related-keyword click, carrying the request's query and limit, to the
 * request's filter. setRequest and invalidateAll set dirty bits and request a rebind.
 * executeBindings then reads and clears the bits under the lock and updates only the views those
 * bits cover.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.state.KeywordAction;
import app.search3.SearchRequest;
import callback.ClickHandler;
import textutils.TextBindingAdapter;

public final class ClickableTagBinding extends DualTextBaseBinding implements ClickHandler.ClickListener {
  // bit 0: request, bit 1: invalidate all
  public long dirtyFlags = -1L;

  /**
   * Routes clicks to onClick with source id 1. It is built once and is attached to the second text
   * only on the invalidate-all pass.
   */
  public final ClickHandler clickCallback;

  public ClickableTagBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // mapBindings collects the layout's 4 views by index: root layout 0, first text 1, divider 2
    // and second text 3.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ClickableTagBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3],
        (View) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    firstText.setTag(null);
    secondText.setTag(null);
    dividerView.setTag(null);
    setRootTag(root);
    this.clickCallback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void setRequest(SearchRequest item) {
    this.listener = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void onClick(final int sourceId) {
    // Read at click time, so a click uses whichever request was set last. With no request, the
    // click does nothing.
    final SearchRequest request = this.listener;
    if (request != null) {
      request.getFilter().onEntityUpdated(new KeywordAction.RelatedKeywordClick(request.getQuery(), request.getLimit()));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so flags set by another thread during
      // this pass are kept for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final SearchRequest request = this.listener;
    // Either bit (a new request or a full invalidate) reloads the request. Example: after
    // setRequest the flags are 0x1, so the texts and visibility are refreshed, but the click
    // listener is not attached again.
    final long requestDirty = dirtyFlags & 0x3L;
    int requestSortedVisibility = View.VISIBLE;
    String requestQuery = null;
    if (requestDirty != 0L) {
      boolean requestSorted;
      if (request != null) {
        // read request.sorted
        requestSorted = request.getSorted();
        // read request.query
        requestQuery = request.getQuery();
      } else {
        // A null request clears the query text and makes the first text and the divider GONE.
        requestQuery = null;
        requestSorted = false;
      }
      if (requestDirty != 0L) {
        if (requestSorted) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if (!requestSorted) {
        requestSortedVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      this.firstText.setVisibility(requestSortedVisibility);
      TextBindingAdapter.setText(this.secondText, requestQuery);
      this.dividerView.setVisibility(requestSortedVisibility);
    }
    // Only a full invalidate attaches the listener. The listener reads the current request itself,
    // so it need not change on setRequest.
    if ((dirtyFlags & 0x2L) != 0L) {
        this.secondText.setOnClickListener(this.clickCallback);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setRequest((SearchRequest) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
