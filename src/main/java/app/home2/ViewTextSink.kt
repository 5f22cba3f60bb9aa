/*
 * Writes the tag text into the HomeCategoriesView's text view.
 */
package app.home2

class ViewTextSink(val view: HomeCategoriesView): TextSink {
    override fun setText(text: String) {
        view.textView.text = text
    }
}
