package com.android.machine.smartbox.widget.helper

/**
 * Playback events of an IMPlayer.
 */
interface IMPlayListener {
    fun onStart(player: IMPlayer)

    /**
     * 播放结束
     */
    fun onComplete(player: IMPlayer)

    fun onPause(player: IMPlayer)
}
