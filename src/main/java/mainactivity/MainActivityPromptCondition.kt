/*
 * Allows an interstitial prompt only when the ads controller's showInterstitial returns true.
 */
package mainactivity

import app.ads.PromptController.PromptCondition

internal class MainActivityPromptCondition(private val controller: MainActivityPresenter) :
    PromptCondition {

    override fun canPrompt(): Boolean {
        return controller.adsDisplayManager.showInterstitial()
    }
}
