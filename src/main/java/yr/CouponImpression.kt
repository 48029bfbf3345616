package yr

import ok.ImpressionLog

/** The artist page's follow coupon was shown (logged by the v2 artist main log service as the follow_coupon impression). */
object CouponImpression : ImpressionLog
