/*
 * Abstract binding for the artist story detail screen: it holds a toolbar with back icon, title
 * and subtitle texts, an icon, a divider, a RecyclerView and two included bindings, plus the
 * ArtistStoryDetailViewModel a subclass binds. A static inflate creates the concrete subclass with
 * the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ArtistStoryDetailViewModel;

public abstract class ToolbarContentBinding extends ViewDataBinding {

  public static final int NONE;

  public ArtistStoryDetailViewModel viewModel;

  public final AppCompatTextView titleText;

  public final NetworkImageBinding networkImage;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView backIcon;

  /**
   * modelBinding and networkImage are included layouts exposed as their own bindings.
   */
  public final ModelOnlyBinding modelBinding;

  public final RecyclerView list;

  public final AppCompatImageView icon;

  public final AppCompatTextView subtitleText;

  public final Toolbar toolbar;

  public final View divider;

  static {
    NONE = 0;
  }

  public ToolbarContentBinding(DataBindingComponent bindingComponent, View root,

      AppCompatTextView titleText, NetworkImageBinding networkImage, ConstraintLayout rootLayout, AppCompatImageView backIcon, ModelOnlyBinding modelBinding, RecyclerView list, AppCompatImageView icon,

      AppCompatTextView subtitleText, Toolbar toolbar, View divider) {
    // Eight observable slots are reserved for the subclass.
    super(bindingComponent, root, 8);
          this.titleText = titleText;
          this.networkImage = networkImage;
          this.rootLayout = rootLayout;
          this.backIcon = backIcon;
          this.modelBinding = modelBinding;
          this.list = list;
          this.icon = icon;
          this.subtitleText = subtitleText;
          this.toolbar = toolbar;
          this.divider = divider;
  }
  public abstract void setViewModel(final ArtistStoryDetailViewModel viewModel);

  /** Inflates activity_artist_story_detail (the story detail screen) into its ToolbarContentBindingImpl. */
  public static ToolbarContentBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the root's own layout_ attributes
    // are ignored and the caller must attach getRoot() to a parent.
    return new ToolbarContentBindingImpl(DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_artist_story_detail, null, false));
  }
}
