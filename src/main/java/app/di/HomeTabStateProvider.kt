package app.di

import app.hometab.HomeTabStateImpl

/**
 * New tab state per call, built on the shared lazy clock service.
 */
object HomeTabStateProvider : () -> HomeTabStateImpl {
    override fun invoke(): HomeTabStateImpl = HomeTabStateImpl(AppGraph.current.clockService.value)
}
