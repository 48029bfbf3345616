/*
 * Abstract binding for a user authentication web screen with a close icon, a title and a WebView,
 * plus a URL and a click action that a subclass binds through its setters.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public abstract class WebActionBinding extends ViewDataBinding {

  public static final int NONE;

  public String urlValue;

  public Function0<kotlin.Unit> clickAction;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final WebView webView;

  static {
    NONE = 0;
  }

  public WebActionBinding(DataBindingComponent bindingComponent, View root,

      AppCompatImageView icon, AppCompatTextView title, WebView webView) {
    // No observable slots: the URL and the action are plain values pushed through the setters.
    super(bindingComponent, root, 0);
          this.icon = icon;
          this.title = title;
          this.webView = webView;
  }
  public abstract void setClickAction(final Function0<kotlin.Unit> clickAction);

  public abstract void setUrl(final String url);

  public static WebActionBinding inflate(android.view.LayoutInflater inflater) {
    View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_user_auth_web, null, false);
    // Views are looked up by id in the freshly inflated root; findViewById returns null for an id
    // the layout lacks, and the cast passes that null on.
    return new WebTitleBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, (AppCompatImageView) root.findViewById(kr.zalnobex.me.idus.R.id.iv_close), (AppCompatTextView) root.findViewById(kr.zalnobex.me.idus.R.id.tv_title), (WebView) root.findViewById(kr.zalnobex.me.idus.R.id.webview));
  }
}
