/*
 * View contract for the home categories strip: show or hide it, and bind category labels for a
 * content id.
 */
package homecategories

interface CategoriesView {
    fun setVisible(visible: Boolean)

    fun bindCategories(contentId: String, categoryIds: List<String>)
}
