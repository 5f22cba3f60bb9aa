/*
 * Declares the four user-satisfaction popup events that implementations report.
 */
package solvoza

interface SolvoZaLogger {

    fun logWriteAReview()
    fun logWhatsWrongFeedback(freeText: String?, reasons: List<String>)
    fun logPopupDismissed(source: String?, selectedReview: String?)
    fun logPopupDisplayed(source: String)
}
