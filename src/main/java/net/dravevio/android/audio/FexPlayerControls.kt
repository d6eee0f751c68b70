/*
 * Declares the commands a player accepts: start a track from a list, stop, toggle looping, shuffle
 * or play state, skip, and search.
 */
package net.dravevio.android.audio

import net.dravevio.android.storage.FexFile

interface FexPlayerControls {

    fun play(currentTrack: FexFile, tracks: List<FexFile>)

    fun stop()

    fun switchLooping()

    fun switchShuffle()

    fun playPause()

    fun nextTrack()

    fun previousTrack()

    fun search(position: Int)
}
