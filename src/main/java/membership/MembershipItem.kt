package membership

import orderlist.OrderListItem

/**
 * Order list entry showing the membership banner.
 */
interface MembershipItem : OrderListItem
