/*
 * Keeps a MediaPlayer drawing on a SurfaceView: the holder is handed over at once if the surface
 * is valid, else in surfaceCreated, and taken back in surfaceDestroyed.
 */
package com.android.machine.smartbox.widget.helper

import android.media.MediaPlayer
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Shows a MediaPlayer's video on a SurfaceView, attaching it whenever the surface exists.
 */
class MySurfaceDisplay(private val surfaceView: SurfaceView) : SurfaceHolder.Callback {

    private var player: MediaPlayer? = null

    init {
        surfaceView.holder.addCallback(this)
    }

    fun setMediaPlayer(player: MediaPlayer?) {
        this.player = player
        // Needed because surfaceCreated has already fired for a live surface and would not reach a
        // player set afterwards.
        if (surfaceView.holder.surface?.isValid == true) {
            player?.setDisplay(surfaceView.holder)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.setDisplay(null)
    }
}
