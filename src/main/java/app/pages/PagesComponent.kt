/*
 * Hosts a pager whose pages are created from navigation into pagesStore, with HostContext
 * delegated to the given context. resetPages and onPageSelected both go through updatePages on
 * that same navigation: resetPages passes 0 where onPageSelected passes the chosen index.
 * Dismissal invokes the DispatchingAction held in the config wrapper's primary slot.
 */
package app.pages

import app.compose.state.SwitchLambda
import app.content.DataGateway
import app.navigation.PagesNavigation
import app.navigation.pages.createPages
import app.navigation.pages.updatePages
import app.support.ConfigProvider
import app.ui.actions.DispatchingAction
import app.ui.support.SwitchFunction
import component.HostContext
import playback.DispatchingFunction

class PagesComponent(
  componentContext: HostContext,
  val config: ComponentWrapper,
  gateway: DataGateway
) : PagesContract, HostContext by componentContext {

  val navigation = PagesNavigation(0.toByte(), 13)

  override val pagesStore = createPages(
    this,
    navigation,
    FunctionHolder.serializer(),
    ConfigProvider(10),
    SwitchLambda(6, gateway, this),
    56
  )

  override fun resetPages() {
    updatePages(navigation, 0, SwitchFunction(7, this))
  }

  override fun runDismissCallback() {
    (config.primary as DispatchingAction).invoke()
  }

  override fun onPageSelected(index: Int) {
    updatePages(navigation, index, DispatchingFunction(8))
  }

  private companion object
}
