package smsauthlog;

import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService;

/**
 * The bound SmsAuthLogService.LogServiceFactory. The interface declares no methods: the SMS auth
 * screen only holds the injected factory and builds its SmsAuthLogService itself.
 */
public final class SmsAuthLoggerFactory implements SmsAuthLogService.LogServiceFactory {
}
