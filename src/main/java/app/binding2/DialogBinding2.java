/*
 * Binds an OrderStateInformation to a dialog layout. setViewModel stores the model and marks it
 * dirty, and executeBindings copies its artist name, product name, title and message into text
 * views and loads its product image into the icon view. The artist-name view and the icon are
 * hidden whenever their value is empty. A null model therefore clears every text and hides both
 * views.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.gift.order.OrderStateInformation;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class DialogBinding2 extends ActionBarBinding2
{
  /**
   * Maps view ids that carry no bound expression to their slots in the array mapBindings fills, so
   * the close button, title and confirm views can be handed to the superclass constructor.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags;
  public final FrameLayout frameLayout;
  public final AppCompatTextView subtitleView2;
  public final AppCompatTextView confirmView;

  static
  {
    viewIdMap.put(R.id.ib_close, 6);
    viewIdMap.put(R.id.tv_title, 7);
    viewIdMap.put(R.id.tv_confirm, 8);
  }

  @Override
  public final void setViewModel(final OrderStateInformation viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    super.notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    String artistName;
    String productName;
    String title;
    String message;
    boolean isArtistNameEmpty;
    boolean isProductImageEmpty;
    String productImage;
    int titleVisibility;
    int iconVisibility;

    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final OrderStateInformation viewModel = this.viewModel;
    titleVisibility=0;
    if ((dirtyFlags & 3L) != 0L)
    {
      String name=null;
      productName = null;
      title = null;
      message = null;
      productImage = null;
      if (viewModel != null)
      {
       name = viewModel.getArtistName();
       productName = viewModel.getProductName();
       title = viewModel.getTitle();
       message = viewModel.getMessage();
       productImage = viewModel.getProductImage();
      }
      artistName=name;
      isArtistNameEmpty = TextUtils.isEmpty(artistName);
      isProductImageEmpty = TextUtils.isEmpty(productImage);

      if((dirtyFlags &3L) !=0L){
          dirtyFlags |= isArtistNameEmpty ? 8L : 4L;
        }
      if((dirtyFlags &3L) !=0L){
        dirtyFlags |= isProductImageEmpty ? 32L : 16L;
      }
      // 8 and 0 are View.GONE and View.VISIBLE. TextUtils.isEmpty treats null like an empty
      // string, so a missing artist name gives 8 and removes the title view from layout, while any
      // non-empty name gives 0.
      titleVisibility = isArtistNameEmpty ? 8 : 0;
      iconVisibility = isProductImageEmpty ? 8 : 0;

    }
    else
    {
      artistName =null;
      productName =null;
      title = null;
      message = null;
      productImage = null;
      // When neither bit is set nothing below is written, so these defaults only satisfy Java's
      // definite-assignment rule.
      iconVisibility=0;
      titleVisibility = 0;
    }

    if((dirtyFlags& 3L)!=0L){
      this.iconView.setVisibility(iconVisibility);
      // Both drawable arguments receive the ic_logo_empty drawable, looked up through the icon
      // view's own context.
      ViewBindingsKt.loadImage( this.iconView,productImage,"center_crop",DrawableUtils.getDrawable(this.iconView.getContext(),R.drawable.ic_logo_empty),DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty),false);
      // Note the mapping: the model's title goes to subtitleView2, its message to confirmView, the
      // artist name to titleView and the product name to subtitleView.
      TextBindingAdapter.setText(this.subtitleView2,title);
      TextBindingAdapter.setText(this.confirmView,message);
      TextBindingAdapter.setText(this.titleView,artistName);
      this.titleView.setVisibility(titleVisibility);
      TextBindingAdapter.setText(this.subtitleView,productName);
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
      // Replaces rather than ORs the flags; bit 2 alone is enough, because mask 3 in
      // executeBindings rebinds every view for it.
      dirtyFlags = 2L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
    return false;
  }

  public DialogBinding2(final DataBindingComponent bindingComponent,final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,9,null,viewIdMap));
  }

  private DialogBinding2(final DataBindingComponent bindingComponent,final View root, Object[] views) {
    // The superclass receives the views in this fixed order; slots 6, 7 and 8 are the ones
    // viewIdMap places by id.
    super(bindingComponent,root, (AppCompatImageButton)views[6], (AppCompatImageView)views[1], (AppCompatTextView)views[3], (AppCompatButton)views[8], (AppCompatTextView)views[2], (AppCompatTextView)views[7]);
    this.dirtyFlags = -1L;
    // Clearing each tag removes the binding tag that mapBindings used to find the view.
    this.iconView.setTag(null);
    this.frameLayout = (FrameLayout)views[0];
    this.frameLayout.setTag(null);
    this.subtitleView2 = (AppCompatTextView)views[4];
    this.subtitleView2.setTag(null);
    this.confirmView = (AppCompatTextView)views[5];
    this.confirmView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setViewModel((OrderStateInformation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
