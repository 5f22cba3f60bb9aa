/*
 * Row content is just the id; equality on it lets setRowViewModel skip rebinding.
 */
package ringtone2

data class RingtoneRowViewModel(
    val ringtoneId: String,
)
