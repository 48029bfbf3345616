package kr.jalveren.clazz.online.client.ui.detail.views.item.introduction

import action.ClickAction

/** Clicks of the introduction part of the class detail. */
sealed class IntroductionAction : ClickAction {
    /** "See more" opened the whole introduction. */
    object SeeAllClick : IntroductionAction()
}
