package topbar

import app.nordetia.NordeTiaLifecycle

/**
 * The Wallpapers top bar has the Gravity top bar's lifecycle and presenter.
 */
typealias UserActionListener = NordeTiaLifecycle
