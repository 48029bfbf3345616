/*
 * Abstract data binding for the exhibition detail screen: it holds the views of
 * activity_exhibition_detail, among them several included layout bindings, a ComposeView, a
 * keyword menu and a floating action button, plus the ExhibitionDetailViewModel in mState. A
 * concrete subclass receives the mapped views through the constructor and implements setState,
 * while the static inflate method creates an instance through the data binding library's
 * inflateInternal.
 */
package app.binding2;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.v2.presentation.exhibition.detail.view.KeywordMenu;

abstract public class ExhibitionDetailBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final androidx.recyclerview.widget.RecyclerView bannerList;
  public final ListFooterBinding2 bannerView;
  public final androidx.appcompat.widget.LinearLayoutCompat chipGroup;
  public final androidx.compose.ui.platform.ComposeView composeView;
  public final NetworkImageBinding contentView;
  public final View divider;
  public final KeywordMenu exhibitionKeywordMenu;
  public final ToolbarBinding4 exhibitionToolbarView;
  public final FloatingActionButton fab;
  public final androidx.constraintlayout.widget.ConstraintLayout layout;
  public final LinearHostBinding sectionView;
  public app.exhibition.detail4.ExhibitionDetailViewModel mState;

  public ExhibitionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , androidx.constraintlayout.widget.ConstraintLayout layout
    , androidx.compose.ui.platform.ComposeView composeView
    , FloatingActionButton fab
    , NetworkImageBinding contentView
    , ToolbarBinding4 exhibitionToolbarView
    , KeywordMenu exhibitionKeywordMenu
    , LinearHostBinding sectionView
    , ListFooterBinding2 bannerView
    , androidx.appcompat.widget.LinearLayoutCompat chipGroup
    , androidx.recyclerview.widget.RecyclerView bannerList
    , View divider) {
    // Reserves twelve local observable field slots for the subclass to register observables
    // against; the constructor itself only stores view references.
    super(bindingComponent, root, 12);
    this.layout = layout;
    this.composeView = composeView;
    this.fab = fab;
    this.exhibitionToolbarView = exhibitionToolbarView;
    this.contentView = contentView;
    this.exhibitionKeywordMenu = exhibitionKeywordMenu;
    this.sectionView = sectionView;
    this.bannerView = bannerView;
    this.chipGroup = chipGroup;
    this.bannerList = bannerList;
    this.divider = divider;
  }

  public abstract void setState(app.exhibition.detail4.ExhibitionDetailViewModel state);

  /** Inflates activity_exhibition_detail, the exhibition detail screen. */
  public static ExhibitionDetailBinding inflate(android.view.LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root belongs to no view group
    // and the caller must attach it; the default DataBindingComponent is supplied for any binding
    // adapters that need one.
    return androidx.databinding.ViewDataBinding.<ExhibitionDetailBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_exhibition_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
