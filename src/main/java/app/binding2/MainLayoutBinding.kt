/*
 * Binds the main screen layout to a MainViewModel and a SurveyViewModel. It maps the inflated
 * views into numbered slots, watches observable fields on both view models, and pushes their
 * values into the toolbar icons, badges, indicators, search bar and two included layouts. Every
 * change is recorded as a bit in mDirtyFlags under a lock on this binding, and requestRebind later
 * runs executeBindings, which takes and clears those bits and updates only the views whose bits
 * are set. Each slot registered through updateRegistration reports back through onFieldChange,
 * which sets one bit. Clicks go to seven small Function0 holders that executeBindings creates once
 * and then reuses, changing only their view model.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.main.model.MenuViewType
import analytics.logEvent
import app.model.loadImage
import app.model.bindVisibility
import app.model.setVisibleOrGone
import app.model.setThrottledClickListenerWithDelay
import app.ui.main.MainViewState
import home.survey.SurveyViewModel
import main.MainViewModel
import textutils.TextBindingAdapter
import ui.event.ScreenAction
import ui.event.ScreenEffect
import app.drawable.DrawableUtils
import user.session.LogoSchemeStore

/**
 * Slot numbers index the array built by mapBindings. Slots 14 and 15 hold the included bindings
 * and slots 16 to 23 hold views found by id, so these casts must stay in step with sIncludes and
 * sViewsWithIds in the companion.
 */
class MainLayoutBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<out Any?>,
) : MainBinding(bindingComponent, root,
    bindings[17] as AppBarLayout,
    bindings[21] as BottomNavigationView,
    bindings[5] as AppCompatImageView,
    bindings[3] as LinearLayoutCompat,
    bindings[18] as ConstraintLayout,
    bindings[16] as CoordinatorLayout,
    bindings[0] as DrawerLayout,
    bindings[20] as FragmentContainerView,
    bindings[15] as NetworkImageBinding,
    bindings[14] as BaseCheckoutBinding,
    bindings[11] as AppCompatImageView,
    bindings[2] as AppCompatImageView,
    bindings[7] as AppCompatImageView,
    bindings[9] as AppCompatImageView,
    bindings[10] as AppCompatImageView,
    bindings[4] as AppCompatTextView,
    bindings[19] as Toolbar) {
  /**
   * Builds the 24-slot view array from the inflated root, then hands it to the private
   * constructor.
   */
  public constructor(bindingComponent: DataBindingComponent, root: View) :
      this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds))
  /**
   * Each click holder stays null until the first executeBindings pass that runs with a non-null
   * mainViewModel, which creates it.
   */
  var mOnActionClick: OnActionClick?

  var mOnGiftSearchClick: OnGiftSearchClick?

  var mOnCartClick: OnCartClick?

  var mOnSearchClick: OnSearchClick?

  var mOnNavigationItemClick: OnNavigationItemClick?

  var mOnWordSearchSubmit: OnWordSearchSubmit?

  var mOnLogoClick: OnLogoClick?

  var mDirtyFlags: Long = -1

  /**
   * Slot 12 shows the cart count as text and is hidden when that count is not positive.
   */
  val mBadgeView: AppCompatTextView

  /**
   * Slot 13 takes its visibility from the survey view model's visible flag.
   */
  val mSearchBarLayout: ConstraintLayout

  /**
   * Slot 6 is shown only when hasNewMessage and isMessageBadgeEnabled are both true.
   */
  val mTopIndicator: View

  /**
   * Slot 8 is shown only when hasNewAlert and isAlertBadgeEnabled are both true.
   */
  val mBottomIndicator: View

  /**
   * Clears the tags that mapBindings used to find the views and registers the two included
   * bindings so they rebind with this one. It then schedules a complete first pass through
   * invalidateAll, which must come last, after every field has been assigned.
   */
  init {
    this.mOnActionClick = null
    this.mOnGiftSearchClick = null
    this.mOnCartClick = null
    this.mOnSearchClick = null
    this.mOnNavigationItemClick = null
    this.mOnWordSearchSubmit = null
    this.mOnLogoClick = null
    this.menuButton.setTag(null)
    this.toolbarContainer.setTag(null)
    this.drawer.setTag(null)
    setContainedBinding(this.navHeader)
    setContainedBinding(this.navFooter)
    this.iconFirst.setTag(null)
    this.iconSecond.setTag(null)
    this.iconThird.setTag(null)
    this.iconFourth.setTag(null)
    this.iconFifth.setTag(null)
    (bindings[1] as ConstraintLayout).setTag(null)
    this.mBadgeView = bindings[12] as AppCompatTextView
    this.mBadgeView.setTag(null)
    this.mSearchBarLayout = bindings[13] as ConstraintLayout
    this.mSearchBarLayout.setTag(null)
    this.mTopIndicator = bindings[6] as View
    this.mTopIndicator.setTag(null)
    this.mBottomIndicator = bindings[8] as View
    this.mBottomIndicator.setTag(null)
    this.badgeText.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  /**
   * Passes the same owner to both included bindings so that their lifecycle-aware observations
   * start and stop together with this binding's.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    navFooter.setLifecycleOwner(lifecycleOwner)
    navHeader.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * The bit is set under the lock before requestRebind so the scheduled pass sees it. Bit 0x2000
   * appears only in the 0x6400 mask, so a new nav view model recomputes only the search bar.
   */
  public override fun setNavViewModel(navViewModel: SurveyViewModel?) {
    this.navViewModel = navViewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2000L
    }
    notifyPropertyChanged(106)
    requestRebind()
  }

  /**
   * Bit 0x1000 appears in every mask of executeBindings except 0x6400. A new main view model
   * therefore recomputes every view it drives, and the click holders receive the new instance.
   */
  public override fun setMainViewModel(mainViewModel: MainViewModel?) {
    this.mainViewModel = mainViewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1000L
    }
    notifyPropertyChanged(124)
    requestRebind()
  }

  /** Routes a layout variable by its BR id: 106 is navViewModel, 124 is mainViewModel. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      106 -> setNavViewModel(value as SurveyViewModel?)
      124 -> setMainViewModel(value as MainViewModel?)
      else -> return false
    }
    return true
  }

  /**
   * The framework calls this when an observable registered through updateRegistration changes, and
   * localFieldId is the slot number given there. Returning true makes the framework request a
   * rebind; returning false ignores the change. executeBindings registers slots 0, 1, 3, 4, 5, 7,
   * 8, 9, 10 and 11.
   */
  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
    return when (localFieldId) {
      0 -> onChangeMenuType(`object` as ObservableField<*>?, fieldId)
      1 -> onChangeMainTitle(`object` as ObservableField<*>?, fieldId)
      2 -> onChangeLoadingState(`object` as NetworkImageBinding?, fieldId)
      3 -> onChangeFlagThree(`object` as ObservableBoolean?, fieldId)
      4 -> onChangeFlagFour(`object` as ObservableBoolean?, fieldId)
      5 -> onChangeItemCount(`object` as ObservableInt?, fieldId)
      6 -> onChangeCategoryFlag(`object` as BaseCheckoutBinding?, fieldId)
      7 -> onChangeFlagSeven(`object` as ObservableBoolean?, fieldId)
      8 -> onChangeFlagEight(`object` as ObservableBoolean?, fieldId)
      9 -> onChangeFlagNine(`object` as ObservableBoolean?, fieldId)
      10 -> onChangeSearchState(`object` as ObservableBoolean?, fieldId)
      11 -> onChangeFlagEleven(`object` as ObservableBoolean?, fieldId)
      else -> false
    }
  }

  /**
   * Slot 0 is filled in executeBindings with mainViewModel.userMessage. A fieldId of 0 means the
   * whole observable changed, and any other id is ignored. The handlers below follow the same
   * rule, each setting its own bit.
   */
  fun onChangeMenuType(MainViewModelTitle: ObservableField<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    return true
  }

  /**
   * Slot 1 holds mainViewModel.networkStatus, and its bit 0x2 refreshes the network status passed
   * to navHeader.
   */
  fun onChangeMainTitle(MainViewModelTitle: ObservableField<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    return true
  }

  fun onChangeLoadingState(NavHeaderLoading: NetworkImageBinding?, fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    return true
  }

  /**
   * Slot 3 holds hasNewMessage. Its bit 0x8 is part of mask 0x5018, which recomputes the top
   * indicator.
   */
  fun onChangeFlagThree(MainVisibilityStateFlagThree: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    return true
  }

  /**
   * Slot 4 holds isMessageBadgeEnabled, which drives iconThird and the top indicator.
   */
  fun onChangeFlagFour(MainVisibilityStateFlagFour: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x10L
    }
    return true
  }

  /**
   * Slot 5 holds cartCount, which drives the badge text and the badge's visibility.
   */
  fun onChangeItemCount(MainVisibilityStateItemCount: ObservableInt?, fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x20L
    }
    return true
  }

  fun onChangeCategoryFlag(NavFooterCategoryFlag: BaseCheckoutBinding?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40L
    }
    return true
  }

  /**
   * Slot 7 holds isAlertBadgeEnabled, which drives iconFourth and the bottom indicator.
   */
  fun onChangeFlagSeven(MainVisibilityStateFlagSeven: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x80L
    }
    return true
  }

  /**
   * Slot 8 holds isGiftSearchVisible, which drives iconFifth.
   */
  fun onChangeFlagEight(MainVisibilityStateFlagEight: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x100L
    }
    return true
  }

  /**
   * Slot 9 holds isCartVisible, which drives iconFirst.
   */
  fun onChangeFlagNine(MainVisibilityStateFlagNine: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x200L
    }
    return true
  }

  /**
   * Slot 10 holds navViewModel.visible. Its bit 0x400 is only in mask 0x6400.
   */
  fun onChangeSearchState(SurveyViewModelVisible: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x400L
    }
    return true
  }

  /**
   * Slot 11 holds hasNewAlert. Its bit 0x800 is part of mask 0x5880, which recomputes the bottom
   * indicator.
   */
  private fun onChangeFlagEleven(MainVisibilityStateFlagEleven: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x800L
    }
    return true
  }

  override fun executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives during the pass then
    // sets a fresh bit and triggers another pass instead of being lost.
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var mainViewModelUserMessage: ObservableField<*>? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainViewModelUserMessage: String? = null
    var mainViewModelNetworkStatus: ObservableField<*>? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainViewModelNetworkStatus: NetworkStatus? = null
    var mainViewModelVisibilityState: MainViewState? = null
    var mainVisibilityStateFlagThree: ObservableBoolean? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagThree: Boolean = false
    var mainVisibilityStateFlagFour: ObservableBoolean? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagFour: Boolean = false
    var mainVisibilityStateItemCount: ObservableInt? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateItemCount = 0
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateItemCountJavaLangObject:
        String? = null
    var boolean0: Boolean = false
    var mainVisibilityStateFlagSeven: ObservableBoolean? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagSeven: Boolean = false
    var mainVisibilityStateFlagEight: ObservableBoolean? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagEight: Boolean = false
    var mainVisibilityStateFlagNine: ObservableBoolean? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagNine: Boolean = false
    var mainVisibilityStateFlagEleven: ObservableBoolean? = null
    var androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagEleven: Boolean = false
    var androidxDatabindingViewDataBindingSafeUnboxSurveyViewModelVisible: Boolean = false
    var surveyViewModelVisible: ObservableBoolean? = null
    var mainViewModelHomeLogoImageUrl: String? = null
    var mainViewModelOnWordSearchSubmitViewModel: OnWordSearchSubmit? = null
    var mainViewModelOnCartClickViewModel: OnCartClick? = null
    var mainViewModelOnSearchClickViewModel: OnSearchClick? = null
    var mainViewModelOnNavigationItemClickViewModel: OnNavigationItemClick? = null
    var mainViewModelOnLogoClickViewModel: OnLogoClick? = null
    var mainViewModelOnActionClickViewModel: OnActionClick? = null
    var mainViewModelOnGiftSearchClickViewModel: OnGiftSearchClick? = null
    // Both view models are read once, so the whole pass works with one consistent pair even if a
    // setter runs in the meantime.
    val mainViewModel: MainViewModel? = this.mainViewModel
    val navViewModel: SurveyViewModel? = this.navViewModel
    // Mask 0x5bbb is the union of every bit fed by the main view model. For example, a cart change
    // that sets only 0x20 enters here, and then only the 0x5020 branch below runs.
    if ((dirtyFlags and 0x5bbbL) != 0L) {
      if ((dirtyFlags and 0x5001L) != 0L) {
        if (mainViewModel != null) {
          mainViewModelUserMessage = mainViewModel.userMessage
        }
        // Slot 0 is registered again even when the value is null. This moves the subscription to
        // whatever userMessage object is current, or to none at all.
        updateRegistration(0, mainViewModelUserMessage)
        if (mainViewModelUserMessage != null) {
          androidxDatabindingViewDataBindingSafeUnboxMainViewModelUserMessage =
              mainViewModelUserMessage.get() as String?
        }
      }
      if ((dirtyFlags and 0x5000L) != 0L) {
        if (mainViewModel != null) {
          // Each holder is created only once; later passes update only its value. The views
          // therefore keep the same listener objects, and those objects point at the current view
          // model.
          if (mOnActionClick == null) {
            mOnActionClick = OnActionClick()
          }
          mainViewModelOnActionClickViewModel = mOnActionClick
          mOnActionClick?.value = mainViewModel
          if (mOnGiftSearchClick == null) {
            mOnGiftSearchClick = OnGiftSearchClick()
          }
          mainViewModelOnGiftSearchClickViewModel = mOnGiftSearchClick
          mOnGiftSearchClick?.value = mainViewModel
          if (mOnCartClick == null) {
            mOnCartClick = OnCartClick()
          }
          mainViewModelOnCartClickViewModel = mOnCartClick
          mOnCartClick?.value = mainViewModel
          if (mOnSearchClick == null) {
            mOnSearchClick = OnSearchClick()
          }
          mainViewModelOnSearchClickViewModel = mOnSearchClick
          mOnSearchClick?.value = mainViewModel
          if (mOnNavigationItemClick == null) {
            mOnNavigationItemClick = OnNavigationItemClick()
          }
          mainViewModelOnNavigationItemClickViewModel = mOnNavigationItemClick
          mOnNavigationItemClick?.value = mainViewModel
          if (mOnWordSearchSubmit == null) {
            mOnWordSearchSubmit = OnWordSearchSubmit()
          }
          mainViewModelOnWordSearchSubmitViewModel = mOnWordSearchSubmit
          mOnWordSearchSubmit?.value = mainViewModel
          if (mOnLogoClick == null) {
            mOnLogoClick = OnLogoClick()
          }
          mainViewModelOnLogoClickViewModel = mOnLogoClick
          mOnLogoClick?.value = mainViewModel
          // The logo URL is read as a plain property, not an observable. It is refreshed only when
          // bit 0x1000 or 0x4000 is set.
          mainViewModelHomeLogoImageUrl = mainViewModel.homeLogoImageUrl
        }
      }
      if ((dirtyFlags and 0x5002L) != 0L) {
        if (mainViewModel != null) {
          mainViewModelNetworkStatus = mainViewModel.networkStatus
        }
        updateRegistration(1, mainViewModelNetworkStatus)
        if (mainViewModelNetworkStatus != null) {
          androidxDatabindingViewDataBindingSafeUnboxMainViewModelNetworkStatus =
              mainViewModelNetworkStatus.get() as NetworkStatus?
        }
      }
      // Mask 0x5bb8 covers the visibility-state bits. visibilityState is read once here and shared
      // by every sub-branch below.
      if ((dirtyFlags and 0x5bb8L) != 0L) {
        if (mainViewModel != null) {
          mainViewModelVisibilityState = mainViewModel.visibilityState
        }
        if ((dirtyFlags and 0x5018L) != 0L) {
          if (mainViewModelVisibilityState != null) {
            mainVisibilityStateFlagThree = mainViewModelVisibilityState.hasNewMessage as ObservableBoolean?
          }
          updateRegistration(3, mainVisibilityStateFlagThree)
          if (mainVisibilityStateFlagThree != null) {
            androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagThree =
                mainVisibilityStateFlagThree.get()
          }
          // When hasNewMessage is true, bit 0x10000 is added so that isMessageBadgeEnabled is read
          // even if its own bit was not dirty. The top indicator needs both values.
          if ((dirtyFlags and 0x5018L) != 0L) {
            if (androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagThree) {
              dirtyFlags = dirtyFlags or 0x10000L
            }
            else {
              dirtyFlags = dirtyFlags or 0x8000L
            }
          }
        }
        if ((dirtyFlags and 0x5010L) != 0L) {
          if (mainViewModelVisibilityState != null) {
            mainVisibilityStateFlagFour = mainViewModelVisibilityState.isMessageBadgeEnabled as ObservableBoolean?
          }
          updateRegistration(4, mainVisibilityStateFlagFour)
          if (mainVisibilityStateFlagFour != null) {
            androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagFour =
                mainVisibilityStateFlagFour.get()
          }
        }
        if ((dirtyFlags and 0x5020L) != 0L) {
          if (mainViewModelVisibilityState != null) {
            mainVisibilityStateItemCount = mainViewModelVisibilityState.cartCount as ObservableInt?
          }
          updateRegistration(5, mainVisibilityStateItemCount)
          if (mainVisibilityStateItemCount != null) {
            androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateItemCount =
                mainVisibilityStateItemCount.get()
          }
          // For example, a count of 3 gives the text "3" and a visible badge, and a count of 0
          // gives "0" and a hidden badge. A null observable leaves the count at 0.
          androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateItemCountJavaLangObject =
              (androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateItemCount).toString()
          boolean0 = androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateItemCount > 0
        }
        if ((dirtyFlags and 0x5080L) != 0L) {
          if (mainViewModelVisibilityState != null) {
            mainVisibilityStateFlagSeven = mainViewModelVisibilityState.isAlertBadgeEnabled as ObservableBoolean?
          }
          updateRegistration(7, mainVisibilityStateFlagSeven)
          if (mainVisibilityStateFlagSeven != null) {
            androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagSeven =
                mainVisibilityStateFlagSeven.get()
          }
        }
        if ((dirtyFlags and 0x5100L) != 0L) {
          if (mainViewModelVisibilityState != null) {
            mainVisibilityStateFlagEight = mainViewModelVisibilityState.isGiftSearchVisible as ObservableBoolean?
          }
          updateRegistration(8, mainVisibilityStateFlagEight)
          if (mainVisibilityStateFlagEight != null) {
            androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagEight =
                mainVisibilityStateFlagEight.get()
          }
        }
        if ((dirtyFlags and 0x5200L) != 0L) {
          if (mainViewModelVisibilityState != null) {
            mainVisibilityStateFlagNine = mainViewModelVisibilityState.isCartVisible as ObservableBoolean?
          }
          updateRegistration(9, mainVisibilityStateFlagNine)
          if (mainVisibilityStateFlagNine != null) {
            androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagNine =
                mainVisibilityStateFlagNine.get()
          }
        }
        if ((dirtyFlags and 0x5880L) != 0L) {
          if (mainViewModelVisibilityState != null) {
            mainVisibilityStateFlagEleven = mainViewModelVisibilityState.hasNewAlert as ObservableBoolean?
          }
          updateRegistration(11, mainVisibilityStateFlagEleven)
          if (mainVisibilityStateFlagEleven != null) {
            androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagEleven =
                mainVisibilityStateFlagEleven.get()
          }
          // When hasNewAlert is true, bit 0x40000 is added in the same way, so that
          // isAlertBadgeEnabled is read for the bottom indicator.
          if ((dirtyFlags and 0x5880L) != 0L) {
            if (androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagEleven) {
              dirtyFlags = dirtyFlags or 0x40000L
            }
            else {
              dirtyFlags = dirtyFlags or 0x20000L
            }
          }
        }
      }
    }
    // Mask 0x6400 fires on a change to survey visibility, a new navViewModel, or a full refresh.
    if ((dirtyFlags and 0x6400L) != 0L) {
      if (navViewModel != null) {
        surveyViewModelVisible = navViewModel.visible
      }
      updateRegistration(10, surveyViewModelVisible)
      if (surveyViewModelVisible != null) {
        androidxDatabindingViewDataBindingSafeUnboxSurveyViewModelVisible = surveyViewModelVisible.get()
      }
    }
    // This covers a pass where only hasNewMessage changed. In that case the 0x5010 branch did not
    // run and the local value would still be false, so this read supplies the real value.
    if ((dirtyFlags and 0x10000L) != 0L) {
      if (mainViewModelVisibilityState != null) {
        mainVisibilityStateFlagFour = mainViewModelVisibilityState.isMessageBadgeEnabled as ObservableBoolean?
      }
      updateRegistration(4, mainVisibilityStateFlagFour)
      if (mainVisibilityStateFlagFour != null) {
        androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagFour =
            mainVisibilityStateFlagFour.get()
      }
    }
    // This covers a pass where only hasNewAlert changed, supplying the real isAlertBadgeEnabled
    // value for the bottom indicator.
    if ((dirtyFlags and 0x40000L) != 0L) {
      if (mainViewModelVisibilityState != null) {
        mainVisibilityStateFlagSeven = mainViewModelVisibilityState.isAlertBadgeEnabled as ObservableBoolean?
      }
      updateRegistration(7, mainVisibilityStateFlagSeven)
      if (mainVisibilityStateFlagSeven != null) {
        androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagSeven =
            mainVisibilityStateFlagSeven.get()
      }
    }
    // The badge flag counts only when hasNewMessage is true. For example, hasNewMessage false with
    // the badge enabled gives false, and both true gives true.
    var boolean1: Boolean = false
    if ((dirtyFlags and 0x5018L) != 0L) {
      if (androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagThree) {
        boolean1 = androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagFour
      }
      else {
        boolean1 = false
      }
    }
    // The same pairing for the bottom indicator: isAlertBadgeEnabled counts only when hasNewAlert
    // is true.
    var boolean2: Boolean = false
    if ((dirtyFlags and 0x5880L) != 0L) {
      if (androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagEleven) {
        boolean2 = androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagSeven
      }
      else {
        boolean2 = false
      }
    }
    // Listeners and the logo image are rebound only when the main view model changes or on a full
    // refresh. With a null view model, every listener local here is null.
    if ((dirtyFlags and 0x5000L) != 0L) {
      // menuButton receives the word-search holder, while toolbarContainer receives the plain
      // search holder.
      setThrottledClickListenerWithDelay(0L, this.menuButton, mainViewModelOnWordSearchSubmitViewModel)
      setThrottledClickListenerWithDelay(0L, this.toolbarContainer, mainViewModelOnSearchClickViewModel)
      this.navFooter.setViewModel(mainViewModel)
      setThrottledClickListenerWithDelay(0L, this.iconFirst, mainViewModelOnCartClickViewModel)
      // The same local drawable is passed as both drawable arguments, together with the URL read
      // from the view model.
      loadImage(
          this.iconSecond,
          mainViewModelHomeLogoImageUrl,
          "fit_center",
          DrawableUtils.getDrawable(this.iconSecond.getContext(), R.drawable.ic_logo_idus_small),
          DrawableUtils.getDrawable(this.iconSecond.getContext(), R.drawable.ic_logo_idus_small),
          false
      )
      setThrottledClickListenerWithDelay(0L, this.iconSecond, mainViewModelOnLogoClickViewModel)
      setThrottledClickListenerWithDelay(0L, this.iconThird, mainViewModelOnActionClickViewModel)
      setThrottledClickListenerWithDelay(0L, this.iconFourth, mainViewModelOnNavigationItemClickViewModel)
      setThrottledClickListenerWithDelay(0L, this.iconFifth, mainViewModelOnGiftSearchClickViewModel)
    }
    if ((dirtyFlags and 0x5002L) != 0L) {
      this.navHeader.setNetworkStatus(androidxDatabindingViewDataBindingSafeUnboxMainViewModelNetworkStatus)
    }
    // The visibility of iconFirst comes from isCartVisible, and its click goes to the cart holder.
    if ((dirtyFlags and 0x5200L) != 0L) {
      setVisibleOrGone(this.iconFirst, androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagNine)
    }
    if ((dirtyFlags and 0x5010L) != 0L) {
      setVisibleOrGone(this.iconThird, androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagFour)
    }
    if ((dirtyFlags and 0x5080L) != 0L) {
      setVisibleOrGone(this.iconFourth, androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagSeven)
    }
    if ((dirtyFlags and 0x5100L) != 0L) {
      setVisibleOrGone(this.iconFifth, androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateFlagEight)
    }
    if ((dirtyFlags and 0x5020L) != 0L) {
      TextBindingAdapter.setText(this.mBadgeView, androidxDatabindingViewDataBindingSafeUnboxMainVisibilityStateItemCountJavaLangObject)
      setVisibleOrGone(this.mBadgeView, boolean0)
    }
    if ((dirtyFlags and 0x6400L) != 0L) {
      bindVisibility(this.mSearchBarLayout, androidxDatabindingViewDataBindingSafeUnboxSurveyViewModelVisible)
    }
    if ((dirtyFlags and 0x5018L) != 0L) {
      setVisibleOrGone(this.mTopIndicator, boolean1)
    }
    if ((dirtyFlags and 0x5880L) != 0L) {
      setVisibleOrGone(this.mBottomIndicator, boolean2)
    }
    if ((dirtyFlags and 0x5001L) != 0L) {
      TextBindingAdapter.setText(this.badgeText, androidxDatabindingViewDataBindingSafeUnboxMainViewModelUserMessage)
    }
    // Both included bindings run their own pending work at the end of every pass, whichever bits
    // were dirty here.
    executeBindingsOn(this.navFooter)
    executeBindingsOn(this.navHeader)
  }

  /**
   * This binding's own bits are checked under the lock first. Pending work in either included
   * binding also counts.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (navFooter.hasPendingBindings()) {
      return true
    }
    if (navHeader.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * The flags are set to 0x4000 outright rather than combined with the old bits. Every mask in
   * executeBindings contains 0x4000, so the next pass recomputes all views. Both included bindings
   * are invalidated as well.
   */
  override fun invalidateAll(): Unit {
    synchronized(this) {
      mDirtyFlags = 0x4000L
    }
    navFooter.invalidateAll()
    navHeader.invalidateAll()
    requestRebind()
  }

  /**
   * value must be set before any click, because the !! throws otherwise; executeBindings sets it
   * whenever mainViewModel is non-null. An event is logged only for the HOME and CATEGORY menu
   * types, but CartClicked is sent for every type.
   */
  class OnCartClick(
    @JvmField var value: MainViewModel? = null,
  ) : Function0<Unit> {
    override fun invoke() {
      val viewModel = value!!
      val menuViewType = viewModel.menuViewType
      if (menuViewType == MenuViewType.HOME) {
        logEvent(pageName = PageName.home, section = Section.cart, eventName = EventName.CLICK,
            objectName = "cart")
      } else if (menuViewType == MenuViewType.CATEGORY) {
        logEvent(pageName = PageName.product_category, section = Section.cart,
            eventName = EventName.CLICK, objectName = "cart")
      }
      viewModel.sendEffect(ScreenEffect.CartClicked)
    }
  }

  /**
   * Logs in the same way as the cart holder, only for HOME and CATEGORY. A search action with no
   * keyword is sent for every menu type.
   */
  class OnSearchClick(
    @JvmField var value: MainViewModel? = null,
  ) : Function0<Unit> {
    override fun invoke() {
      val viewModel = value!!
      val menuViewType = viewModel.menuViewType
      if (menuViewType == MenuViewType.HOME) {
        logEvent(pageName = PageName.home, section = Section.search, eventName = EventName.CLICK,
            objectName = "search")
      } else if (menuViewType == MenuViewType.CATEGORY) {
        logEvent(pageName = PageName.product_category, section = Section.search,
            eventName = EventName.CLICK, objectName = "search")
      }
      viewModel.sendAction(ScreenAction.Search(null))
    }
  }

  /**
   * Forwards NavigationClicked to the view model without logging anything.
   */
  class OnNavigationItemClick(
    @JvmField var value: MainViewModel? = null,
  ) : Function0<Unit> {
    override fun invoke() {
      val viewModel = value!!
      viewModel.sendEffect(ScreenEffect.NavigationClicked)
    }
  }

  /**
   * Bound to menuButton. When a placeholder keyword is present, it logs the keyword as a search
   * word and starts a search for it. CATEGORY maps to the product_category page name and every
   * other menu type maps to home. With no keyword, it searches with null and logs nothing.
   */
  class OnWordSearchSubmit(
    @JvmField var value: MainViewModel? = null,
  ) : Function0<Unit> {
    override fun invoke() {
      val viewModel = value!!
      val keyword: String? = viewModel.placeholderKeyword.get()
      if (keyword != null) {
        val pageName = when (viewModel.menuViewType) {
          MenuViewType.CATEGORY -> PageName.product_category
          else -> PageName.home
        }
        logEvent(pageName = pageName, section = Section.placeholder, eventName = EventName.CLICK,
            objectName = keyword, objectType = ObjectType.search_word)
        viewModel.sendAction(ScreenAction.Search(keyword))
        return
      }
      viewModel.sendAction(ScreenAction.Search(null))
    }
  }

  class OnLogoClick(
    @JvmField var value: MainViewModel? = null,
  ) : Function0<Unit> {
    override fun invoke() {
      val viewModel = value!!
      val store: LogoSchemeStore = viewModel.logoSchemeStore
      // The scheme is cached on the store after the first preferences read
      var scheme: String? = store.homeLogoScheme
      if (scheme == null) {
        scheme = store.preferences.getString("home_logo_scheme", null)
        store.homeLogoScheme = scheme
      }
      // If neither the cache nor the preferences hold a scheme, the click does nothing and nothing
      // is cached, so the next click reads the preferences again. The deep-link effect is sent
      // before the event is logged, and the log always uses the home page name.
      if (scheme != null) {
        viewModel.sendEffect(ScreenEffect.OpenDeepLink(scheme))
        logEvent(pageName = PageName.home, eventName = EventName.CLICK, objectName = "logo",
            stringProps = mapOf(PropertyKey.deeplink_uri to scheme))
      }
    }
  }

  /**
   * Forwards ActionClicked to the view model without logging anything.
   */
  class OnActionClick(
    @JvmField var value: MainViewModel? = null,
  ) : Function0<Unit> {
    override fun invoke() {
      val viewModel = value!!
      viewModel.sendEffect(ScreenEffect.ActionClicked)
    }
  }

  /**
   * Logs only for GIFT_RECOMMEND and FAVORITE, both under top_navigation. A search with no keyword
   * is sent in every case.
   */
  class OnGiftSearchClick(
    @JvmField var value: MainViewModel? = null,
  ) : Function0<Unit> {
    override fun invoke() {
      val viewModel = value!!
      when (viewModel.menuViewType) {
        MenuViewType.GIFT_RECOMMEND -> logEvent(pageName = PageName.gift_shop,
            section = Section.top_navigation, eventName = EventName.CLICK, objectName = "search")
        MenuViewType.FAVORITE -> logEvent(pageName = PageName.favorite_list,
            section = Section.top_navigation, eventName = EventName.CLICK, objectName = "search")
        else -> {}
      }
      viewModel.sendAction(ScreenAction.Search(null))
    }
  }

  public companion object {
    private val sIncludes: IncludedLayouts?

    private val sViewsWithIds: SparseIntArray?

    init {
      // Slot 1 includes two layouts, whose bindings go into slots 14 and 15 in the order of the
      // arrays given here.
      this.sIncludes = IncludedLayouts(24).apply {
          val layouts = arrayOf("layout_tooltip_main_message", "layout_loading")
          setIncludes(1, layouts, intArrayOf( 14, 15 ), intArrayOf (
              R.layout.layout_tooltip_main_message, R.layout.layout_loading))
      }
      // These views have ids but no binding expressions. mapBindings finds them by id and places
      // them in slots 16 to 23.
      this.sViewsWithIds = SparseIntArray().apply {
         put(R.id.coordinator, 16)
         put(R.id.appbar_top_nav, 17)
         put(R.id.cl_toolbar, 18)
         put(R.id.toolbar, 19)
         put(R.id.fragment_container, 20)
         put(R.id.bnv_main, 21)
         put(R.id.iv_loading, 22)
         put(R.id.tv_loading_message, 23)
      }
    }
  }
}
