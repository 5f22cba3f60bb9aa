package ringtone3

import app.ringtones.RingtoneAdapterDelegate
import j7.e_2
import ringtone2.RingtoneRowAdapterDelegate
import texttheme.ThemedTextDelegate

/**
 * List adapter whose three delegates are handed over once, in init.
 */
internal class RingtoneAdapter : e_2<List<*>>() {

    init {
        a.b(ThemedTextDelegate())
        a.b(RingtoneAdapterDelegate())
        a.b(RingtoneRowAdapterDelegate())
    }
}
