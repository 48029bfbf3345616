/*
 * Binds the About screen's buttons, text views and included navigation toolbar to an
 * AboutViewModel, and routes every click to a view-model event. The constructor resolves the views
 * from the mapped bindings array, wires ten ClickHandler instances with ids 1 to 10, and calls
 * invalidateAll. setViewModel, onFieldChange and invalidateAll only set bits in dirtyFlags under
 * the object lock and request a rebind. executeBindings then takes those bits and clears them in
 * one locked step, and updates only the views whose bits are set. The version texts come from two
 * ObservableFields inside the view model's version state. Registering them lets later changes to
 * those fields start a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.ads.u41;

import app.about.AboutViewModel;
import callback.ClickHandler;
import aboutevent.AboutIDusEvent;
import deeplink.events.DeepLinkEvent;
import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.common.config.DirectUrl;
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider;
import textutils.TextBindingAdapter;

/**
 * Binding for the About screen: a grid of seven buttons, four text views and an included toolbar,
 * with each clickable view routed through a numbered ClickHandler to handleCallback.
 */
public final class AboutIdusBinding extends ButtonGridBinding
  implements ClickHandler.ClickListener
{
  /**
   * Holds 16 binding slots. The static block records the navigation toolbar as an included layout
   * in slot 12, inside the root at slot 0.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
  /**
   * Maps view ids with no binding expressions to slots 13 to 15, so that mapBindings can find them
   * by id.
   */
  public static final SparseIntArray viewsWithIds;
  // 1: toolbar, 2: versionState.c, 4: versionState.b, 8: view model, 16: rebind all
  public long dirtyFlags = -1L;
  /**
   * Each ClickHandler carries the id that onClick switches on, set in the constructor. The id does
   * not follow the field's name order; for example facebookListener is 9 and updateListener is 1.
   */
  public final ClickHandler facebookListener;
  public final ClickHandler emailListener;
  public final ClickHandler privacyListener;
  public final ClickHandler recruitmentListener;
  public final ClickHandler updateListener;
  public final ClickHandler instagramListener;
  public final ClickHandler noticeListener;
  public final ClickHandler storeInquiryListener;
  public final ClickHandler termsUseListener;
  public final ClickHandler companyListener;

  static
  {
    String[] localLayouts = { "layout_navigation_toolbar" };
    INCLUDES.setIncludes(0, localLayouts, new int[] { 12 }, new int[] { kr.zalnobex.me.idus.R.layout.layout_navigation_toolbar });
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(kr.zalnobex.me.idus.R.id.iv_background_idus, 13);
    viewsWithIds.put(kr.zalnobex.me.idus.R.id.iv_idus, 14);
    viewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_information, 15);
  }

  public AboutIdusBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    // mapBindings walks the inflated view tree and fills a 16-slot array, which the private
    // constructor then casts slot by slot.
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 16, INCLUDES, viewsWithIds));
  }

  private AboutIdusBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] bindings)
  {
    // The slot order differs from the argument order. For example, the first button comes from
    // slot 8 and the second from slot 2, so a layout change must keep these indices in step.
    super(paramComponent, paramView, (AppCompatButton)bindings[8], (AppCompatButton)bindings[2], (AppCompatButton)bindings[3], (AppCompatButton)bindings[4], (AppCompatButton)bindings[7], (AppCompatButton)bindings[6], (AppCompatButton)bindings[5], (ToolbarBinding4)bindings[12], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[9]);
    AppCompatImageView localBackgroundImage = (AppCompatImageView)bindings[13];
    AppCompatImageView localLogoImage = (AppCompatImageView)bindings[14];
    AppCompatTextView localInformationText = (AppCompatTextView)bindings[15];
    // Setting each tag to null clears the layout tags that mapBindings used to locate the views.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.fifthButton.setTag(null);
    this.sixthButton.setTag(null);
    this.seventhButton.setTag(null);
    ViewDataBinding localHeaderView = this.headerView;
    if (localHeaderView != null)
    {
      // Registers the included toolbar binding as a child of this binding.
      setContainedBinding(localHeaderView);
    }
    ((LinearLayoutCompat)bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(paramView);
    // The listeners must exist before invalidateAll, because the first executeBindings attaches
    // them when bit 16 is set.
    this.facebookListener = new ClickHandler(this, 9);
    this.emailListener = new ClickHandler(this, 7);
    this.privacyListener = new ClickHandler(this, 5);
    this.recruitmentListener = new ClickHandler(this, 3);
    this.updateListener = new ClickHandler(this, 1);
    this.instagramListener = new ClickHandler(this, 10);
    this.noticeListener = new ClickHandler(this, 8);
    this.storeInquiryListener = new ClickHandler(this, 6);
    this.termsUseListener = new ClickHandler(this, 4);
    this.companyListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner paramOwner)
  {
    super.setLifecycleOwner(paramOwner);
    // The included toolbar needs the same lifecycle owner so that its own observable bindings
    // follow this screen's lifecycle.
    this.headerView.setLifecycleOwner(paramOwner);
  }

  @Override
  public final void setViewModel(AboutViewModel paramAboutViewModel)
  {
    this.viewModel = paramAboutViewModel;
    synchronized (this)
    {
      // Bit 8 is in every mask that executeBindings checks for version data, so a new view model
      // recomputes both version texts.
      this.dirtyFlags |= 8L;
    }
    // 124 is the variable id that setVariable also maps to setViewModel.
    notifyPropertyChanged(124);
    requestRebind();
  }

  /**
   * Called by onFieldChange for field id 0. Only change id 0 marks the binding dirty (bit 1);
   * other ids return false and trigger no rebind.
   */
  public final boolean onChangeToolbar(int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Called for field id 1, the version-state field registered in executeBindings. It sets bit 2,
   * which the 0x1a masks pick up to rebuild the title text.
   */
  public final boolean onChangeVersion(int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int paramInt)
  {
    // The ids come from the constructor's ClickHandler wiring. A null view model makes every case
    // do nothing.
    switch (paramInt)
    {
    case 1:
      {
        AboutViewModel localAboutViewModel = this.viewModel;
        // The update link opens only when the version state's boolean field is true; otherwise the
        // click is ignored.
        if (localAboutViewModel != null && ((ObservableBoolean)localAboutViewModel.getVersionState().a).get())
        {
          localAboutViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_APP_UPDATE));
        }
        break;
      }
    case 2:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          localBaseEventViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_COMPANY));
          return;
        }
        break;
      }
    case 3:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          localBaseEventViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_IDUS_RECRUITMENT));
          return;
        }
        break;
      }
    case 4:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          localBaseEventViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_TERMS_USE));
          return;
        }
        break;
      }
    case 5:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          localBaseEventViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_TERMS_PRIVACY));
          return;
        }
        break;
      }
    case 6:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          localBaseEventViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_INQUIRE_STORE));
          return;
        }
        break;
      }
    case 7:
      {
        AboutViewModel localAboutViewModel = this.viewModel;
        if (localAboutViewModel != null)
        {
          AboutIDusStringProvider localStringProvider;
          // Builds the title event from two strings taken from the view model's string provider,
          // the EMAIL_BIZ text and the INQUIRY_ABOUT_AFFILIATE text, and passes it to
          // onEntityRemoved rather than onEntityAdded.
          localAboutViewModel.onEntityRemoved(new DeepLinkEvent.OpenWithTitle((localStringProvider = localAboutViewModel.getStringProvider()).textFor(AboutIDusStringProvider.Code.EMAIL_BIZ),
              localStringProvider.textFor(AboutIDusStringProvider.Code.INQUIRY_ABOUT_AFFILIATE)));
          return;
        }
        break;
      }
    case 8:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          // Id 8 belongs to noticeListener on the description text. It sends DeepLinkEvent.Back
          // through onEntityRemoved.
          localBaseEventViewModel.onEntityRemoved(DeepLinkEvent.Back.INSTANCE);
          return;
        }
        break;
      }
    case 9:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          localBaseEventViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_IDUS_FACEBOOK));
          return;
        }
        break;
      }
    case 10:
      {
        BaseEventViewModel localBaseEventViewModel = this.viewModel;
        if (localBaseEventViewModel != null)
        {
          localBaseEventViewModel.onEntityAdded(new AboutIDusEvent.OpenDirectUrl(DirectUrl.DIRECT_IDUS_INSTAGRAM));
          return;
        }
        break;
      }
    default:
      break;
    }
  }

  @Override
  public final void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // The flags are copied and cleared atomically. A change that arrives during the rest of the
      // method sets fresh bits and causes another pass.
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    AboutViewModel localAboutViewModel = this.viewModel;
    String str1 = null;
    String str2;
    // 0x1e is bits 2, 4, 8 and 16, that is, any reason to read the version state. For example,
    // dirtyFlags of 4 enters here and then takes only the 0x1c branch.
    if ((0x1eL & l) != 0L)
    {
      u41 localVersionState;
      if (localAboutViewModel != null)
      {
        localVersionState = localAboutViewModel.getVersionState();
      }
      else
      {
        localVersionState = null;
      }
      if ((l & 0x1aL) != 0L)
      {
        ObservableField localObservableField1;
        if (localVersionState != null)
        {
          localObservableField1 = (ObservableField)localVersionState.c;
        }
        else
        {
          localObservableField1 = null;
        }
        // Registration slot 1 links this field to onFieldChange id 1. Passing null drops any
        // earlier registration in that slot.
        updateRegistration(1, localObservableField1);
        String str3 = localObservableField1 != null ? (String)localObservableField1.get() : null;
        // Formats the app-version string with the field's value as its argument. A null value is
        // passed as the format argument.
        str2 = this.titleText.getResources().getString(kr.zalnobex.me.idus.R.string.id_AppVersion, str3);
      }
      else
      {
        str2 = null;
      }
      if ((l & 0x1cL) != 0L)
      {
        ObservableField localObservableField2;
        if (localVersionState != null)
        {
          localObservableField2 = (ObservableField)localVersionState.b;
        }
        else
        {
          localObservableField2 = null;
        }
        // Registration slot 2 makes later changes to this field set bit 4 through onFieldChange.
        updateRegistration(2, localObservableField2);
        if (localObservableField2 != null)
        {
          str1 = (String)localObservableField2.get();
        }
      }
    }
    else
    {
      str2 = null;
    }
    // Bit 16 is set only by invalidateAll, so the listeners and the toolbar title are applied on
    // the first pass or after a full invalidate, not on every view-model change.
    if ((0x10L & l) != 0L)
    {
      this.firstButton.setOnClickListener(this.emailListener);
      this.secondButton.setOnClickListener(this.updateListener);
      this.thirdButton.setOnClickListener(this.companyListener);
      this.fourthButton.setOnClickListener(this.recruitmentListener);
      this.fifthButton.setOnClickListener(this.storeInquiryListener);
      this.sixthButton.setOnClickListener(this.privacyListener);
      this.seventhButton.setOnClickListener(this.termsUseListener);
      ToolbarBinding4 localToolbarBinding4 = this.headerView;
      // The toolbar title is a fixed string resource handed to the included binding.
      localToolbarBinding4.setTitle(this.getRoot().getResources().getString(kr.zalnobex.me.idus.R.string.idCl_Setting_About));
      this.subtitleText.setOnClickListener(this.facebookListener);
      this.priceText.setOnClickListener(this.instagramListener);
      this.descriptionText.setOnClickListener(this.noticeListener);
    }
    if ((0x1cL & l) != 0L)
    {
      TextBindingAdapter.setText(this.secondButton, str1);
    }
    if ((l & 0x1aL) != 0L)
    {
      TextBindingAdapter.setText(this.titleText, str2);
    }
    // Always runs the included toolbar's pending bindings, whatever the flags were.
    executeBindingsOn(this.headerView);
  }

  @Override
  public final boolean hasPendingBindings()
  {
    // Pending if this binding has dirty bits, or if the included toolbar reports pending work of
    // its own.
    synchronized (this)
    {
      if (this.dirtyFlags != 0L)
      {
        return true;
      }
    }
    if (this.headerView.hasPendingBindings())
    {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning 16 rather than OR-ing it replaces any bits already set; bit 16 alone passes
      // every mask in executeBindings.
      this.dirtyFlags = 16L;
    }
    this.headerView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Field ids match the updateRegistration slots: 0 the toolbar, 1 the field read for the title
    // text, 2 the field read for the second button. Only change id 0 marks anything dirty.
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1)
      {
        if (paramInt1 == 2)
        {
          ObservableField localObservableField = (ObservableField)paramObject;
          if (paramInt2 == 0)
          {
            synchronized (this)
            {
              this.dirtyFlags |= 4L;
              return true;
            }
          }
        }
        return false;
      }
      ObservableField localObservableField = (ObservableField)paramObject;
      return onChangeVersion(paramInt2);
    }
    ToolbarBinding4 localToolbarBinding4 = (ToolbarBinding4)paramObject;
    return onChangeToolbar(paramInt2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 124; for any other id it returns false and leaves the binding
        // unchanged.
        if (124 == variableId) {
            setViewModel((AboutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
