/*
 * Turns received-gift artist groups into item lists for a gift detail screen. One function
 * flattens every gift of every artist into message card products, with the option text shown as
 * bullets. The other builds one mixed list in display order. For each artist it holds an artist
 * info item, then optional ship-date titles. Each gift then adds an info item, one option item per
 * option, and a footer that may carry a ship button. Both functions pass the same event notifier
 * into the items they create, and both return an empty result when the group list is null.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.received.item

import app.productdetail.handler.ArtistInfoItem
import buttonitem.ImageButtonData
import giftfooter.GiftFooterItem
import giftinfo.GiftInfoItem
import giftoption.GiftOptionItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import kr.zalnobex.me.idus.api.model.gift.ButtonStatus
import kr.zalnobex.me.idus.api.model.gift.detail.ArtistGroup
import kr.zalnobex.me.idus.presentation.common.shipping.ShipDateType
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailStringProvider
import messagecard.MessageCardOption
import messagecard.MessageCardProduct
import messagecard.MessageCardProducts
import notifier.EventNotifier
import shipbutton.ShipButtonData
import shiptitle.ShipTitleItem

/**
 * Holds no state, so each call builds a fresh list from its arguments alone.
 */
internal object ReceivedGiftDetailItemMapper {
    /**
     * 메세지 카드 + 상품 부분에 사용될 리스트를 만들어주는곳
     */
    fun getMessageCardProducts(
        artistGroup: List<ArtistGroup>?,
        stringProvider: ReceivedGiftDetailStringProvider,
        eventNotifier: EventNotifier,
    ): MessageCardProducts {
        val result = mutableListOf<MessageCardProduct>()
        // Gifts are flattened across artists in input order, and each product repeats its artist's
        // names. An artist with a null gift list adds nothing.
        artistGroup?.forEach { artist ->
            val giftList = artist.gifts
            giftList?.forEach { gift ->
                val options = gift.options?.map {
                    // Each description gets a bullet and the lines are joined by newlines, so
                    // ["Red", "L"] gives two lines, "• Red" and "• L". Null or empty descriptions
                    // fall back to a bulleted resource string instead of a blank option.
                    MessageCardOption(
                        content = it.descriptions?.joinToString("\n", transform = { optionDesc -> "• $optionDesc" })
                            ?.takeIf { desc -> desc.isNotEmpty() } ?: ("• ${stringProvider.getString(R.string.noNeedToInputOptionSelection)}"),
                        label = it.title.orEmpty(),
                    )
                }.orEmpty()
                result.add(
                    MessageCardProduct(
                        artistName = artist.artistName.orEmpty(),
                        shopName = artist.shopName.orEmpty(),
                        productName = gift.name.orEmpty(),
                        imageUrl = gift.imageUrl.orEmpty(),
                        options = options,
                        eventNotifier = eventNotifier,
                    )
                )
            }
        }
        return MessageCardProducts(items = result)
    }

    /**
     * 작가별로 작가 정보, 발송 상태, 선물, 옵션, 버튼 Item 을 순서대로 담은 리스트를 만들어줍니다.
     */
    fun getOrderList(
        artistGroup: List<ArtistGroup>?,
        eventNotifier: EventNotifier,
    ): ArrayList<Any> {
        val result = arrayListOf<Any>()

        // The artist index is needed only to spot the last artist, whose final footer never shows
        // a divider.
        artistGroup?.forEachIndexed { artistIndex, artist ->
            val isFinalArtistSection = artistIndex == artistGroup.lastIndex
            /**
             * 작가 정보 Item
             */
            result.add(
                ArtistInfoItem(
                    eventNotifier = eventNotifier,
                    artistName = artist.artistName.orEmpty(),
                    shopName = artist.shopName.orEmpty(),
                    needDivider = true,
                )
            )

            /**
             *  이 작가의 선물들이 모두 발송날짜 미지정인가?
             */
            var tempShipState = ShipDateType.UNASSIGNED
            // Null when the artist has no gift list, and the next line turns that into false.
            val isAllUnassignedDate = artist.gifts?.all { it.shipDateType == ShipDateType.UNASSIGNED }
            val isSameState = isAllUnassignedDate == true

            val giftList = artist.gifts

            giftList?.forEachIndexed { giftIndex, gift ->
                val isFinalGiftSection = giftIndex == giftList.lastIndex
                // The tracked type starts as UNASSIGNED, so a title is added only when a gift's
                // ship-date type differs from the last titled one. For gift types UNASSIGNED, X,
                // X, UNASSIGNED, titles appear before the second and fourth gifts. An artist whose
                // gifts are all UNASSIGNED gets no title.
                if (gift.shipDateType != tempShipState) {
                    if (!isSameState) {
                        result.add(
                            ShipTitleItem(
                                shipTitle = gift.shipDateTitle.orEmpty()
                            )
                        )
                        tempShipState = gift.shipDateType
                    }
                }

                val giftImageUrl = gift.imageUrl.orEmpty()
                val giftName = gift.name.orEmpty()
                val giftDesc = gift.description.orEmpty()
                // True for a null or empty option list, and in that case no option items follow
                // this gift's info item.
                val isNoOptions = gift.options.isNullOrEmpty()
                val textBadge: TextBadge? = gift.textBadge

                /**
                 * 선물 정보
                 **/
                result.add(
                    GiftInfoItem(
                        imageUrl = giftImageUrl,
                        giftTitle = giftName,
                        giftDesc = giftDesc,
                        isNoOptions = isNoOptions,
                        textBadge = textBadge,
                        eventNotifier = eventNotifier
                    )
                )

                /**
                 * 옵션 정보가 있다면 그만큼 추가해줍니다.
                 **/
                val options = gift.options
                // The last option of a gift gets no divider, so three options give dividers after
                // the first two only.
                options?.forEachIndexed { optionIndex, option ->
                    val isFinalOption = optionIndex == options.lastIndex
                    /**
                     * 본 옵션 타이틀
                     */
                    result.add(
                        GiftOptionItem(
                            optionTitle = option.title.orEmpty(),
                            optionDesc = option.descriptions?.joinToString(
                                separator = "\n",
                                transform = { each -> "• $each" }).orEmpty(),
                            needDivider = !isFinalOption,
                        )
                    )
                }

                /**
                 *  마지막 버튼 Item
                 */
                val shipMethodButton = gift.buttons?.shipMethodButton
                // The button description comes from the gift's ship info, not from the button, and
                // is blank when ship info is missing.
                val shipTrackingButton = gift.shipInfo

                // Without a ship-method button the footer gets null button data. With one, data is
                // built even when the button is disabled, and only an ENABLE status sets
                // showButton.
                val itemImageButtonData =
                    if (shipMethodButton != null) {
                        val isShowButton =
                            shipMethodButton.status == ButtonStatus.ENABLE
                        val btnTitle = shipMethodButton.title.orEmpty()
                        val btnDescription = shipTrackingButton?.description.orEmpty()
                        val data = ShipButtonData(
                            eventNotifier = eventNotifier,
                            buttonTitle = btnTitle,
                            buttonDescription = btnDescription,
                            showButton = isShowButton,
                        )
                        ImageButtonData(buttonData = data)
                    } else {
                        null
                    }

                /**
                 *  마지막 작가가 아닌 작가의 마지막 선물에만 divider 를 표시함.
                 */
                val footerItem = GiftFooterItem(
                    itemImageButtonData = itemImageButtonData,
                    showDivider = !isFinalArtistSection && isFinalGiftSection,
                )

                /**
                 * 맨 마지막 작가, 맨 마지막 선물 일때는 divider 를 비활성화 시킵니다.
                 */
                if (isFinalArtistSection && isFinalGiftSection) {
                    // With two artists of two gifts each, only the footer of the first artist's
                    // second gift ends up with a divider.
                    footerItem.showDivider = false
                }

                // The footer closes each gift's run of items, so every gift adds its info, options
                // and footer in that order.
                result.add(footerItem)
            }
        }

        return result
    }

}
