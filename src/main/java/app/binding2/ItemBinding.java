/*
 * Abstract binding holding a KeywordRecommendProductItem that the concrete class sets through
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.keywordrecommend.KeywordRecommendProductItem;

public abstract class ItemBinding extends ViewDataBinding
{
  public KeywordRecommendProductItem mItem;

  public ItemBinding(Object paramObject, View paramView, int paramInt)
  {
    // Forwards the component, root view and observable-field count to ViewDataBinding unchanged.
    super(paramObject, paramView, paramInt);
  }

  public abstract void setItem(KeywordRecommendProductItem paramKeywordRecommendProductItem);
}
