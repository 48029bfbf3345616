/*
 * Merges the follow-coupon, tag and comment string provider contracts so one implementation can
 * serve all three.
 */
package app.comment.state

import kr.zalnobex.me.idus.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.ICommentStringProvider
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagStringProvider

interface StringProviders : IFollowCouponStringProvider, TagStringProvider, ICommentStringProvider
