/*
 * RecyclerView adapter over a list of any items, whose rows are all handled by
 * ProfileFavoriteRowAdapterDelegate, its only registered delegate.
 */
package app.favorites

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import profilefavorite.ProfileFavoriteRowAdapterDelegate

class ContentAdapter : ListDelegationAdapter<List<Any>>() {
  init {
    delegatesManager.addDelegate(ProfileFavoriteRowAdapterDelegate())
  }
}
