/*
 * Abstract binding for a chat screen with a toolbar, a JavaScript-enabled web view and an input
 * bar with attach and send controls, driven by a TelriRoViewModel. The static inflate inflates a
 * layout without a parent and wraps it in a TelriRoBinding2 built with the default component.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel;

public abstract class TelriRoBinding extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final androidx.appcompat.widget.AppCompatButton sendButton;
  public final androidx.appcompat.widget.LinearLayoutCompat inputBar;
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.appcompat.widget.AppCompatImageView attachButton;
  public final androidx.appcompat.widget.AppCompatTextView messageText;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final ZalnoBexJavaScriptWebView webView;
  public TelriRoViewModel viewModel;
  static{
    dataBindingVersion = 0;
  }
  public TelriRoBinding(DataBindingComponent inflater, View tabView, androidx.appcompat.widget.AppCompatButton captcha_entry_textview, androidx.appcompat.widget.LinearLayoutCompat pin_code_paste_button, androidx.constraintlayout.widget.ConstraintLayout pin_code_main, androidx.appcompat.widget.AppCompatImageView pin_code_enter_button, androidx.appcompat.widget.AppCompatTextView webView, androidx.appcompat.widget.Toolbar el, ZalnoBexJavaScriptWebView str) {
    // Six observable slots, indices 0 to 5, are reserved for the subclass.
    super(inflater,tabView,6);
    sendButton = captcha_entry_textview;
    inputBar = pin_code_paste_button;
    root = pin_code_main;
    attachButton = pin_code_enter_button;
    messageText = webView;
    toolbar = el;
    // this. is needed because a constructor parameter is also named webView; that parameter holds
    // the text view stored in messageText.
    this.webView = str;
  }
  public abstract void setViewModel(TelriRoViewModel viewModel);

    /** Inflates activity_talk_detail into its TelriRoBinding2 implementation. */
    public static TelriRoBinding inflate(android.view.LayoutInflater inflater) {
        // The inflated root is not attached to any parent; the caller must add it, for example
        // with setContentView.
        return new TelriRoBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_talk_detail, null, false));
    }
}
