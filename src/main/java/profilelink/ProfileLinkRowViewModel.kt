/*
 * Title and URL for one profile link row, bound by the list adapter.
 */
package profilelink

data class ProfileLinkRowViewModel(
    val title: String,
    val url: String
)
