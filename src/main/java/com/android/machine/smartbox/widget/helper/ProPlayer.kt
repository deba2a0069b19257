/*
 * Plays one url at a time through a single MediaPlayer that is created on the first setSource and
 * reused after that. setSource resets the player and sets the data source, play prepares it
 * asynchronously, and onPrepared starts playback and notifies the listener. The optional
 * MySurfaceDisplay is kept pointing at the current player, or at null once it is released.
 */
package com.android.machine.smartbox.widget.helper

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * IMPlayer over android.media.MediaPlayer: play prepares the source and starts it when ready;
 * the listener hears onStart, onPause and, when the source ends, onComplete.
 */
class ProPlayer : IMPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private var player: MediaPlayer? = null
    private var display: MySurfaceDisplay? = null
    private var listener: IMPlayListener? = null
    private var isPaused = false

    fun setDisplay(display: MySurfaceDisplay) {
        this.display = display
        display.setMediaPlayer(player)
    }

    override fun setSource(context: Context, url: String) {
        val mp = player ?: MediaPlayer().also {
            it.setOnPreparedListener(this)
            it.setOnCompletionListener(this)
            player = it
        }
        // reset returns a reused player to the idle state, the only state in which setDataSource
        // is allowed.
        mp.reset()
        mp.setDataSource(context, Uri.parse(url))
        display?.setMediaPlayer(mp)
    }

    override fun play() {
        isPaused = false
        player?.prepareAsync()
    }

    override fun setPlayListener(listener: IMPlayListener) {
        this.listener = listener
    }

    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        listener?.onStart(this)
    }

    override fun onCompletion(mp: MediaPlayer) {
        listener?.onComplete(this)
    }

    override fun onResume() {
        // Restarts only after onPause paused a playing player; isPaused stays false otherwise, so
        // onResume then does nothing.
        if (isPaused) {
            isPaused = false
            player?.start()
        }
    }

    override fun onPause() {
        if (player?.isPlaying == true) {
            player?.pause()
            isPaused = true
            listener?.onPause(this)
        }
    }

    override fun onStop() {
        if (player?.isPlaying == true) player?.stop()
    }

    override fun onDestroy() {
        player?.release()
        // Clearing the field makes the next setSource build a new player.
        player = null
        display?.setMediaPlayer(null)
    }
}
