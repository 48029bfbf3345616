/*
 * Abstract binding with fourteen view fields, plus a second set of ten names that point at some of
 * the same objects. Its AnniversaryMissionViewModel2 field is set through a subclass's
 * setViewModel. The static inflate inflates a layout and wraps it in a
 * FragmentAnniversaryListBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mission.anniversary.AnniversaryMissionViewModel2;

public abstract class ComposeHeaderBinding4 extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final View root;
  public final androidx.compose.ui.platform.ComposeView composeView;
  public final View divider;
  public final EmptyBinding2 actionBar;
  public final androidx.appcompat.widget.AppCompatImageView icon;
  public final androidx.appcompat.widget.AppCompatImageView badge;
  public final com.airbnb.lottie.LottieAnimationView animation;
  public final RecyclerView list;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  public final androidx.appcompat.widget.AppCompatTextView captionText;
  public final androidx.appcompat.widget.AppCompatTextView buttonText;
  public final androidx.appcompat.widget.AppCompatTextView counterText;
  public AnniversaryMissionViewModel2 viewModel;
  // The anniversary list's names for the same views (FragmentAnniversaryListBinding, AnniversaryListActivity). The
  // generated order is alphabetical by id: the add pair ([5], [6]) sorts before the empty trio ([9], [10], [8]), and
  // within each group the names keep their order (message [8] stands above its button [9] and the button's text [10]).
  public final View listHeader;
  /**
   * Each field in this group is assigned the same constructor argument as a field above, so for
   * example footerLoading and actionBar are the same binding and emptyMessage and counterText are
   * the same view; changing one name's view changes the other.
   */
  public final EmptyBinding2 footerLoading;
  public final androidx.appcompat.widget.AppCompatImageView emptyTitleIcon;
  public final androidx.appcompat.widget.AppCompatImageView titleIcon;
  public final RecyclerView recyclerView;
  public final androidx.appcompat.widget.AppCompatTextView addButton;
  public final androidx.appcompat.widget.AppCompatTextView addButtonText;
  public final androidx.appcompat.widget.AppCompatTextView emptyButton;
  public final androidx.appcompat.widget.AppCompatTextView emptyButtonText;
  public final androidx.appcompat.widget.AppCompatTextView emptyMessage;
  static{
    dataBindingVersion = 0;
  }
  public ComposeHeaderBinding4(DataBindingComponent fromService, View tabView, View captcha_entry_textview, androidx.compose.ui.platform.ComposeView pin_code_paste_button, View pin_code_main, EmptyBinding2 pin_code_enter_button, androidx.appcompat.widget.AppCompatImageView pin_code_enter_icon, androidx.appcompat.widget.AppCompatImageView composeView, com.airbnb.lottie.LottieAnimationView webView, RecyclerView mMosaicBackground, androidx.appcompat.widget.Toolbar m_recording_indicator, androidx.appcompat.widget.AppCompatTextView fromService_2, androidx.appcompat.widget.AppCompatTextView el, androidx.appcompat.widget.AppCompatTextView img, androidx.appcompat.widget.AppCompatTextView pin_code_entry, androidx.appcompat.widget.AppCompatTextView str) {
    // Eight observable slots (indices 0 to 7) are available to the subclass.
    super(fromService,tabView,8);
    this.root = captcha_entry_textview;
    this.composeView = pin_code_paste_button;
    divider = pin_code_main;
    actionBar = pin_code_enter_button;
    icon = pin_code_enter_icon;
    badge = composeView;
    animation = webView;
    list = mMosaicBackground;
    toolbar = m_recording_indicator;
    titleText = fromService_2;
    subtitleText = el;
    captionText = img;
    buttonText = pin_code_entry;
    counterText = str;
    // This second group of assignments reuses arguments already stored above rather than taking
    // new ones. The constructor therefore needs exactly fourteen views, and the two name sets
    // always agree.
    listHeader = captcha_entry_textview;
    footerLoading = pin_code_enter_button;
    emptyTitleIcon = pin_code_enter_icon;
    titleIcon = composeView;
    recyclerView = mMosaicBackground;
    addButton = fromService_2;
    addButtonText = el;
    emptyButton = img;
    emptyButtonText = pin_code_entry;
    emptyMessage = str;
  }
  public abstract void setViewModel(AnniversaryMissionViewModel2 viewModel);

    /** Inflates fragment_anniversary_list into its FragmentAnniversaryListBinding implementation. */
    public static ComposeHeaderBinding4 inflate(android.view.LayoutInflater inflater) {
        // The view is inflated with a null parent and attachToRoot false, so the root's layout_
        // attributes are not resolved against any parent, and the caller must attach it itself.
        return new FragmentAnniversaryListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_anniversary_list, null, false));
    }
}
