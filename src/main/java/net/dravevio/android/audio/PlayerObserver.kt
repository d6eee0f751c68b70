/*
 * Callbacks for player events such as play, progress, pause and completion. Every method has an
 * empty default body, so an implementer overrides only the events it needs.
 */
package net.dravevio.android.audio

import net.dravevio.android.storage.FexFile

interface PlayerObserver {

    fun onPlay(track: FexFile, totalTime: Long, playedTime: Long) { }

    fun onProgress(totalTime: Long, playedTime: Long, isLoading: Boolean) { }

    fun onPause(track: FexFile, totalTime: Long, playedTime: Long) { }

    fun onClosed() { }

    fun onLoopChanged(loop: Boolean) { }

    fun onShuffleChanged(shuffle: Boolean) { }

    fun onCompleted(track: FexFile) { }
}
