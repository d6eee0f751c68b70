/*
 * Downloads files into the public Downloads folder, either through a queue that runs one
 * DownloadTask at a time or as a single task with its own listener. downloadFiles drops files
 * already queued or active, checks free space, adds the rest to downloadingQueue, notifies
 * scheduling and calls startNext. startNext, under the mutex, starts a task for the next queued
 * file only when currentDownload is null. Queued tasks report through the shared actor, which
 * passes each event to an on* handler that launches the matching do* call on Dispatchers.Default.
 * Cancellation either stops the active task or removes the file from the queue.
 */
package net.dravevio.android.storage.download

import android.content.Context
import android.os.Environment
import android.os.StatFs

import java.io.File
import java.util.Collections
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import net.dravevio.android.storage.FexFile

import org.apache.commons.io.FilenameUtils

class DownloadController(val context: Context) :
    FexStorageDownloader, CoroutineScope {

    /**
     * The one queued task that is running; startNext starts a new task only while this is null,
     * and the cancel methods clear it under the mutex.
     */
    var currentDownload: DownloadTask? = null
    /**
     * A concurrent queue, so callers can offer files and startNext can poll them in FIFO order
     * without holding the mutex.
     */
    val downloadingQueue: Queue<FexFile> = ConcurrentLinkedQueue<FexFile>()

    /**
     * Guards the check-and-set of currentDownload in startNext and the cancel-and-clear in the
     * cancel methods.
     */
    private val mutex = Mutex()

    internal var lastClientNotificateTime: Long = System.currentTimeMillis()
    /**
     * A synchronized LinkedHashSet keeps observers in registration order and ignores an observer
     * added twice.
     */
    internal var downloadingObservers: MutableSet<FexStorageDownloader.FexStorageDownloadObserver> =
        Collections.synchronizedSet(LinkedHashSet<FexStorageDownloader.FexStorageDownloadObserver>())

    /**
     * Actor dando ordine a tutti gli eventi emessi dai download
     */
    @ObsoleteCoroutinesApi
    private val actor = actor<DownloadTask.DownloadTaskEvent>(
        context = Dispatchers.Default
    ) {
        // Events are taken one at a time in arrival order, but each handler only launches a
        // coroutine, so the handler bodies can run concurrently.
        consumeEach { event ->
            when (event) {
                is DownloadTask.DownloadTaskEvent.OnDownloadProgressUpdated -> onProgressDownload(event)
                is DownloadTask.DownloadTaskEvent.OnDownloadCompleted -> onCompleteDownload(event)
                is DownloadTask.DownloadTaskEvent.OnDownloadFailed -> onFailedDownload(event)
                is DownloadTask.DownloadTaskEvent.OnDownloadCancelled -> onCancelledDownload(event)
            }
        }
    }

    /**
     * Every launch in this class runs on Dispatchers.Default; with no Job in this context,
     * launched coroutines share no parent that could cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Returns before the observer is added, so an event sent right after this call may not reach
     * it.
     */
    override fun registerObserver(observer: FexStorageDownloader.FexStorageDownloadObserver) {
        launch {
            doRegisterObserver(observer)
        }
    }

    override fun unregisterObserver(observer: FexStorageDownloader.FexStorageDownloadObserver) {
        launch {
            doUnregisterObserver(observer)
        }
    }

    /**
     * Builds a snapshot: queued files in queue order, then the active item last if there is one.
     */
    override fun getAllDownloads(): List<DownloadItem> {
        val allItems =
            downloadingQueue.map { fexFile: FexFile -> DownloadItem(fexFile) }
                .toMutableList()
        val currentDownloadItem = currentDownload?.downloadItem
        if (currentDownloadItem != null) {
            allItems.add(currentDownloadItem)
        }
        return allItems
    }

    override fun downloadFiles(files: List<FexFile>) {
        // Example: files with ids 1, 2 and 3 while 2 is queued leaves 1 and 3 to schedule; if
        // every id is already present, the exception gets the full input count.
        val allDownloads: List<Long> = getAllDownloads().map { it.fexFile.id }
        val filesToDownload: List<FexFile> = files.filter { it.id !in allDownloads }
        if (filesToDownload.isEmpty()) {
            throw FilesAlreadyDownloadingException(files.size)
        } else {
            // The space check counts only the files not already scheduled.
            if (!isSpaceAvailable(filesToDownload)) {
                throw NotEnoughStorageException()
            } else {
                filesToDownload.forEach { fexFile: FexFile ->
                    downloadingQueue.offer(
                        fexFile
                    )
                }
                // Scheduling is announced before startNext, which starts nothing if a download is
                // already active.
                onDownloadScheduled(filesToDownload)
                startNext()
            }
        }
    }

    override fun downloadFile(
        file: FexFile,
        listener: FexStorageDownloader.FexStorageDownloadObserver
    ): CancellableTask? {
        // Runs outside the queue and never sets currentDownload, yet the space check still counts
        // queued and active sizes; returns null when space is short.
        return if (isSpaceAvailable(listOf(file))) {
            val downloadItem = DownloadItem(file)
            val startTime = System.currentTimeMillis()

            // A private actor per call, so this task's events go to the given listener rather than
            // to the shared actor.
            @OptIn(ObsoleteCoroutinesApi::class) val localActor = actor<DownloadTask.DownloadTaskEvent>(
                context = Dispatchers.Default
            ) {
                // The start time is passed inside a mutable LongRef that the actor body receives.
                downloadFileActorBody(Ref.LongRef().apply { element = startTime }, listener, downloadItem)
            }
            val targetFile = getTargetFile(file.name)

            return DownloadTask(context, localActor, downloadItem, targetFile).let {
                it.start()
                it
            }

        } else {
            null
        }
    }

    override fun cancelDownload(file: FexFile) {
        val downloadItem = currentDownload?.downloadItem
        //prima controllo se sto scaricando il file corrente
        if (downloadItem != null && downloadItem.id == file.id) {
            // Cancels without taking the mutex and leaves currentDownload set.
            currentDownload?.cancel()
        } else {
            //se non sto scaricando il file corrente lo tolgo dalla coda
            val fileToRemove = downloadingQueue.firstOrNull { it.id == file.id }
            // Removes the first queued entry with that id; an unknown id changes nothing.
            if (fileToRemove != null) downloadingQueue.remove(fileToRemove)
        }

    }

    override fun cancelAllDownloads() {
        launch {
            doCancelAllDownloads()
        }
    }

    override fun cancelCurrentDownload() {
        // Blocks the calling thread until the mutex is free; clearing currentDownload lets a later
        // startNext begin the next file, but this method does not call startNext.
        runBlocking(Dispatchers.Default) {
            mutex.withLock {
                currentDownload?.cancel()
                currentDownload = null
            }
        }
    }

    fun onDownloadScheduled(files: List<FexFile>) {
        launch {
            doOnDownloadScheduled(files)
        }
    }

    fun onProgressDownload(downloadTaskEvent: DownloadTask.DownloadTaskEvent.OnDownloadProgressUpdated) {
        launch {
            doOnProgressDownload(downloadTaskEvent)
        }
    }

    fun onCompleteDownload(downloadTaskEvent: DownloadTask.DownloadTaskEvent.OnDownloadCompleted) {
        launch {
            doOnCompleteDownload(downloadTaskEvent)
        }
    }

    fun onCancelledDownload(downloadTaskEvent: DownloadTask.DownloadTaskEvent.OnDownloadCancelled) {
        launch {
            doOnCancelledDownload(downloadTaskEvent)
        }
    }

    internal fun cancelCurrent(downloadItem: DownloadItem) {
        runBlocking(Dispatchers.Default) {
            mutex.withLock {
                // Only cancels when the id matches, so a call for an item that is no longer active
                // leaves the running task alone.
                if (currentDownload?.downloadItem?.id == downloadItem.id) {
                    currentDownload?.cancel()
                    currentDownload = null
                }
            }
        }
    }

    internal fun cancelCurrent() {
        runBlocking(Dispatchers.Default) {
            mutex.withLock {
                currentDownload?.cancel()
                currentDownload = null
            }
        }
    }

    fun onFailedDownload(downloadTaskEvent: DownloadTask.DownloadTaskEvent.OnDownloadFailed) {
        launch {
            doOnFailedDownload(downloadTaskEvent)
        }
    }

    internal fun startNext() {
        // Blocks the caller for at least the 100 ms delay plus the wait for the mutex.
        runBlocking(Dispatchers.Default) {
            delay(100)
            mutex.withLock {
                if (currentDownload == null) {
                    // Returns null on an empty queue, leaving nothing started.
                    val fexFileToDownload = downloadingQueue.poll()
                    if (fexFileToDownload != null) {
                        val downloadItem = DownloadItem(fexFileToDownload)
                        val targetFile = getTargetFile(fexFileToDownload.name)
                        // Queued tasks use the shared actor, so their events reach the on*
                        // handlers.
                        currentDownload = DownloadTask(
                            context, actor, downloadItem, targetFile
                        ).also {
                            it.start()
                        }
                    }
                }
            }
        }
    }

    private fun isSpaceAvailable(files: List<FexFile>): Boolean {
        // Sums new, queued and active sizes and requires the total to be strictly below free
        // space: 50 MB new, 30 MB queued and 20 MB active make 100 MB, which needs more than 100
        // MB available.
        return files.sumOf { it.size } +
                downloadingQueue.sumOf { it.size } +
                (currentDownload?.downloadItem?.fexFile?.size ?: 0L) <
                StatFs(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply {
                    // The folder is created first so that StatFs is given a path that exists.
                    if (!this.exists()) {
                        this.mkdirs()
                    }
                }.absolutePath)
                    .availableBytes
    }

    private fun getTargetFile(fileName: String): File {
        val targetFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply {
                if (!this.exists()) {
                    this.mkdirs()
                }
            }
        // Keeps only the last path segment, so a name like "a/b/c.txt" becomes "c.txt".
        val localName = FilenameUtils.getName(fileName)
        var targetFile = File(targetFolder, localName)
        var index = 1
        // Adds a rising suffix until the name is free: "report.pdf" becomes "report-1.pdf", then
        // "report-2.pdf"; a name with no extension, such as "notes", becomes "notes-1".
        while (targetFile.exists()) {
            val targetFileName = "${FilenameUtils.getBaseName(localName)}-$index${
                FilenameUtils.getExtension(localName).let { if (it.isEmpty()) "" else ".$it" }
            }"
            targetFile = File(targetFolder, targetFileName)
            index++
        }
        return targetFile
    }

}
