/*
 * Builds a new DefaultMenuSource with no arguments each time it is invoked.
 */
package app.di

import drawermenu.DefaultMenuSource

object DefaultMenuSourceProvider : () -> DefaultMenuSource {
    override fun invoke(): DefaultMenuSource = DefaultMenuSource()
}
