/*
 * Binds a web page screen that treats the title variable as a URL. setTitle or invalidateAll sets
 * dirty bits, and executeBindings then turns on JavaScript, installs a WebErrorLogger as the
 * client and loads the title into the WebView, provided the title is non-empty. The toolbar comes
 * from the base class at slot 2.
 */
package app.binding2

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.model.WebErrorLogger
import kr.zalnobex.me.idus.R

public class WebViewBinding2 private constructor(bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>) : ToolbarBinding(bindingComponent, root, bindings[2] as Toolbar) {
  /**
   * All bits stay set until invalidateAll in init replaces them with 0x4; 0x2 marks a new title,
   * and 0x6 in executeBindings matches either bit.
   */
  private var mDirtyFlags: Long = -1

  public val webView: WebView

  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
      root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

  init {
    (bindings[0] as LinearLayoutCompat).tag = null
    webView = bindings[1] as WebView
    webView.tag = null
    setRootTag(root)
    invalidateAll()
  }

  override fun setTitle(title: String?) {
    this.title = title
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(114)
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
    }
    return false
  }

  public override fun executeBindings(): Unit {
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val title = title
    if ((dirtyFlags and 0x6L) != 0L) {
      val view = webView
      // A null or empty title skips loading and leaves whatever page is already shown. Any rebind
      // with a non-empty title reloads it, even when the title has not changed.
      if (!TextUtils.isEmpty(title)) {
        view.settings.javaScriptEnabled = true
        view.webViewClient = WebErrorLogger()
        view.loadUrl(title ?: "")
      }
    }
  }
  companion object {
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Only the toolbar is found by id; the root and the WebView come from tagged views in slots
      // 0 and 1.
      sViewsWithIds.put(R.id.t_normal, 2)
    }
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      114 -> setTitle(value as String?)
      else -> return false
    }
    return true
  }
}
