package app.favorites

import adapters.BaseListAdapter
import profilefavorite.ProfileFavoriteRowAdapterDelegate

class ContentAdapter : BaseListAdapter<List<Any>>() {
  init {
    // Only favorite rows are rendered; other item types have no delegate.
    delegatesManager.addDelegate(ProfileFavoriteRowAdapterDelegate())
  }
}
