/*
 * Holds the views of activity_receipt_detail together with a NoticeItem state; construction only
 * stores the views, and the static inflate lets DataBindingUtil build the concrete binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import app.args.NoticeItem;
import kr.zalnobex.me.idus.R;

/**
 * Abstract binding for a toolbar over a WebView inside a ScrollView, bound to the receipt screen's
 * NoticeItem.
 */
abstract public class ScrollWebBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final View divider;
  public final ScrollView scrollView;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.webkit.WebView webView;
  public NoticeItem mPageState;

  public ScrollWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , View divider
    , ScrollView scrollView
    , androidx.appcompat.widget.Toolbar toolbar
    , android.webkit.WebView webView) {
    // Reserves two observable slots for the implementation's registrations.
    super(bindingComponent, root, 2);
    this.divider = divider;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Implementations store the NoticeItem and schedule a rebind.
   */
  public abstract void setPageState(NoticeItem pageState);

  public static ScrollWebBinding inflate(LayoutInflater inflater) {
    // DataBindingUtil returns the binding its mapper registers for this layout, using the default
    // component; no parent is given and the root is not attached, so the caller must add it to a
    // window or parent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_receipt_detail, null, false);
  }
}
