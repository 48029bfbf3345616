/*
 * For id 0, get builds a new BottomSheetInjectorFactory(1) on every call; any other id returns the
 * static IDusConfig.defaultConfig.
 */
package app.injection;

import kr.zalnobex.me.idus.common.config.IDusConfig;

public final class ConfigProvider implements app.inject.Provider {
  public final int id;

  public ConfigProvider(int id, Object owner) {
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
      return new BottomSheetInjectorFactory(1);

      default:
      return IDusConfig.defaultConfig;
    }
  }
}
