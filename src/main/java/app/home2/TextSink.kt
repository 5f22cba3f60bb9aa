/*
 * The target the category presenter writes its tag text to.
 */
package app.home2

interface TextSink {
    fun setText(text: String)
}
