package app.upsell

/**
 * The profile list's upsell row; UpsellDelegate draws it as an UpsellCardView.
 */
class UpsellRowViewModel
