package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import brireto.BrireToViewModel;

/**
 * Base binding that wraps an included PageListBinding for the gift point screen.
 */
public abstract class HeaderBinding extends ViewDataBinding
{
  public final PageListBinding headerView;
  public BrireToViewModel mItem;
  public static final int layoutIndex = 0;

  public HeaderBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, PageListBinding paramPageListBinding)
  {
    // Two observable slots are reserved for the generated subclass.
    super(paramComponent, paramView, 2);
    this.headerView = paramPageListBinding;
  }

  public abstract void setItem(BrireToViewModel paramBrireToViewModel);
}
