/*
 * Fills RefundAccountActivity. It builds a new ViewModelFactory on every inject call from a
 * one-entry map keyed by ButtonData.class.
 */
package app.injection;

import injection.AppComponent;

import com.google.common.collect.ImmutableMap;

import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity;
import ui.content.ButtonData;
import refundaccount.ButtonDataFactory;

public final class RefundAccountActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public RefundAccountActivityInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    RefundAccountActivity res = (RefundAccountActivity) instance;
    res.androidInjector = this.component.activityInjector();
    // Nothing is cached here: each injection gets its own ViewModelFactory, while the map value is
    // the shared InstanceHolder.INSTANCE.
    res.viewModelFactory = new ViewModelFactory(ImmutableMap.of(ButtonData.class, ButtonDataFactory.InstanceHolder.INSTANCE));
  }
}
