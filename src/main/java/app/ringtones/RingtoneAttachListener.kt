/*
 * Hook the ringtone list view calls when it joins a window.
 */
package app.ringtones

interface RingtoneAttachListener {

    public fun onAttachedToWindow();

}
