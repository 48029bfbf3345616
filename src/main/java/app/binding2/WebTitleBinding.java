/*
 * Binds a click action and a URL to a title bar above a web view. setClickAction and setUrl each
 * store their value and set their own dirty bit. executeBindings then installs the action as the
 * icon's click listener and shows the URL as the title text; it writes nothing to the web view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class WebTitleBinding extends WebActionBinding
{
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Bit 1 means setClickAction, bit 2 means setUrl, and bit 4 means invalidateAll. The listener
   * uses mask 5 and the title mask 6, so each setter touches only its own view while invalidateAll
   * refreshes both. Example: setUrl sets 2; 5 & 2 = 0 leaves the listener alone, and 6 & 2 = 2
   * sets the title.
   */
  public long dirtyFlags;

  static
  {
    viewIdMap.put(R.id.ll_title, 3);
    viewIdMap.put(R.id.webview, 4);
  }

  public WebTitleBinding(final DataBindingComponent component,final View root, final AppCompatImageView imageView, final AppCompatTextView textView, final WebView webView)
  {
    // This constructor does not call invalidateAll, so dirtyFlags starts at 0 and nothing is bound
    // until a setter or invalidateAll runs.
    super(component, root,imageView, textView,webView);
    // As generated bindings do: the root holds its binding, which a rebind that waits for the root's attach looks up.
    setRootTag(root);
  }

  @Override
  public final void setClickAction(final Function0<Unit> clickAction)
  {
    this.clickAction = clickAction;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    super.notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public final void setUrl(final String url)
  {
    this.urlValue = url;
    synchronized (this)
    {
      this.dirtyFlags |= 2L;
    }
    super.notifyPropertyChanged(108);
    super.requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    final long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Function0<Unit> clickAction = this.clickAction;
    final String url = this.urlValue;
    final long urlChanged = 6L & flags;
    if ((5L & flags) != 0L)
    {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.icon, clickAction);
    }

    if (urlChanged != 0L)
    {
      TextBindingAdapter.setText(this.title, url);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return dirtyFlags != 0L ?true:false;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 4L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setClickAction((Function0) variable);
        } else if (108 == variableId) {
            setUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
