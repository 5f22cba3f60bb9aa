/*
 * Lists four visibility levels, from PUBLIC through PRIVATE.
 */
package app.reflect

enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
