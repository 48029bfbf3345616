/*
 * Describes a data binding for a layout with two text buttons, one image button and two text
 * views. The five views are fixed at construction, and six public fields sit beside the abstract
 * setters for a style model, three colours and two icons. A concrete subclass supplies those
 * setters and the binding work.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog3.DialogViewModel;

public abstract class ActionButtonsBinding3
  extends ViewDataBinding
{
  public static final int BASE_FLAG;
  public final AppCompatButton primaryButton;
  public final AppCompatButton secondaryButton;
  public final AppCompatImageButton iconButton;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
  public DialogViewModel mStyle;
  public Integer mPrimaryColor;
  public Integer mSecondaryColor;
  public Integer mTextColor;
  public Drawable mPrimaryIcon;
  public Drawable mSecondaryIcon;
  
  static
  {
    BASE_FLAG = 0;
  }
  
  public ActionButtonsBinding3(DataBindingComponent parent, View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageButton iconButton, AppCompatTextView titleView, AppCompatTextView subtitleView)
  {
    // The third argument is the number of observable local fields; zero means this base registers
    // none of its own.
    super(parent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconButton = iconButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
  
  public abstract void setTitleStyle(DialogViewModel paramDialogViewModel);
  
  public abstract void setPrimaryColor(Integer paramInteger);
  
  public abstract void setSecondaryColor(Integer paramInteger);
  
  public abstract void setTextColor(Integer paramInteger);
  
  public abstract void setPrimaryIcon(Drawable paramDrawable);
  
  public abstract void setSecondaryIcon(Drawable paramDrawable);
}
