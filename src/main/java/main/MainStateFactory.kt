/*
 * Builds the MainData that MainEventCallback's data branch reads, from four RxJava sources
 * combined as a Function4.
 */
package main

import io.reactivex.functions.Function4 as ComposeFunction4
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.main.MainMessage
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo

/**
 * Combines the four main screen sources into one [MainViewModel.MainData].
 */
class MainStateFactory : ComposeFunction4<
    MainMessage, List<UserEvent>, String, SurveyInfo, MainViewModel.MainData
> {

    // The arguments are copied into MainData in the same order as the type parameters: message,
    // events, user message, survey info.
    override fun apply(
        mainMessage: MainMessage,
        mainEvent: List<UserEvent>,
        userMessage: String,
        surveyInfo: SurveyInfo
    ): MainViewModel.MainData = MainViewModel.MainData(mainMessage, mainEvent, userMessage, surveyInfo)
}
