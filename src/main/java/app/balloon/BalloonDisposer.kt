package app.balloon

import androidx.compose.ui.platform.ComposeView

import app.collect.AppUtils

import app.effect.EffectHandle

import app.viewtree.AddressMapper

import com.skydoves.balloon.compose.BalloonComposeView

import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class BalloonDisposer(val balloonView: BalloonComposeView, val composeView: ComposeView) : EffectHandle {
    /**
     * Calls the balloon's c(), then clears the same three owner links on both the balloon view and
     * the compose view.
     */
    override fun dispose() {
        balloonView.balloon.c()
        AddressMapper.setOwner(balloonView, null)
        AppUtils.setViewOwner(balloonView, null)
        balloonView.setViewTreeSavedStateRegistryOwner(null)
        composeView.setViewTreeSavedStateRegistryOwner(null)
        AddressMapper.setOwner(composeView, null)
        AppUtils.setViewOwner(composeView, null)
    }
}
