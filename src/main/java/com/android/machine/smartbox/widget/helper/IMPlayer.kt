package com.android.machine.smartbox.widget.helper

import android.content.Context

/**
 * A player that plays one source at a time and follows its screen's lifecycle.
 */
interface IMPlayer {
    fun setSource(context: Context, url: String)
    fun play()
    fun setPlayListener(listener: IMPlayListener)
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
