package app.optionselector.log;

import kr.zalnobex.me.idus.v2.presentation.cart.option.log.OptionSelectorLogService;

/**
 * The bound OptionSelectorLogService.Callback. The interface declares no methods: the option
 * selector screen only holds the injected callback and builds its OptionSelectorLogService itself.
 */
public final class OptionSelectorTrackerFactoryImpl implements OptionSelectorLogService.Callback {
}
