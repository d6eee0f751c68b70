/*
 * Queues local URIs for upload into a remote folder, keeps each queued item as a row in a Room
 * table, and holds at most one running upload wrapper at a time. Public calls such as uploadFiles,
 * pauseUpload or restartAll change row statuses, tell registered observers and then call
 * startNextTask, which under a mutex takes the first PENDING row and starts a UriUploadTaskWrapper
 * for it. The wrapper copies the source into a local cache, creates or resumes a storage upload
 * task and sends that task's events through one actor channel. The handlers for those events
 * update the row, the notification service and the success and error counters, clear the running
 * wrapper and start the next one. A failure while offline schedules a WorkManager retry, and both
 * sign-in and sign-out cancel and delete every queued upload.
 */
package net.dravevio.android.upload

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.solrivo.fex_android.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Collections
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.FexCore
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.LocalFileNotFoundException
import net.dravevio.android.storage.RemoteFileNotFoundException
import net.dravevio.android.storage.UploadEvent
import net.dravevio.android.storage.UploadObserver
import net.dravevio.android.storage.UploadTask
import net.dravevio.android.storage.upload.internal.db.LoadingsDatabase
import net.dravevio.android.storage.upload.internal.db.UploadingItemDao
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity
import net.dravevio.android.ui.loading.LoadingActivity
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.utils.NetworkUtils
import net.dravevio.android.utils.SingletonHolder
import net.dravevio.android.utils.getBitmapFromVectorDrawable
import net.dravevio.android.utils.pluralizeFileResource
import timber.log.Timber

/**
 * Single upload queue created through the companion holder with a Context; it also acts as the
 * coroutine scope for all of its own background work and observes account changes.
 */
class Uploader private constructor(context: Context) :
    FexAccount.FexAccountObserver, CoroutineScope {

    private val context: Context

    /**
     * Assigned once in init before any other work; every status change in this class goes through
     * this DAO.
     */
    private var uploadingDao: UploadingItemDao
    /**
     * Success and failure counts since the last result notification; notifyUserAboutLoadComplete
     * resets both to zero after posting, and completeCount is added to the in-progress row count
     * to form the notification total.
     */
    private var completeCount = 0
    private var errorCount = 0
    /**
     * Number of offline retries scheduled since the last successful upload; onCompleteUpload
     * resets it, and scheduleUncompletedItems uses it both as the delay in seconds and as a cap.
     */
    private var resumeCounter = 0L
    /**
     * The one running wrapper, or null when idle; every read and write happens inside
     * mutex.withLock, which keeps two callers from starting two uploads at once.
     */
    private var currentLoading: UriUploadTaskWrapper? = null

    private val mutex = Mutex()

    /**
     * Refreshed on every progress event, so it records when observers were last told about
     * progress.
     */
    internal var lastClientNotificateTime = System.currentTimeMillis()

    private val cache: LocalCacheHelper
    /**
     * Receives (event, item) pairs from the wrappers and calls the matching handler in the order
     * the pairs were sent; each handler then starts its own coroutine for the database and
     * observer work.
     */
    private val actor: SendChannel<Pair<UploadEvent, UploadingItemEntity>> =
        actor(Dispatchers.Default) {
            for ((event, loading) in channel) {
                // Event types not listed here, such as cancellation, need no queue-level handling
                // and are dropped.
                when (event) {
                    is UploadEvent.OnUploadStarted -> onStartUpload(loading)
                    is UploadEvent.OnUploadPreparing -> onStartPreparing(loading)
                    is UploadEvent.OnUploadProgressUpdated -> onProgressUpload(loading)
                    is UploadEvent.OnUploadCompleted -> onCompleteUpload(loading, event.file)
                    is UploadEvent.OnUploadFailed -> onFailedUpload(loading, event.th)
                    else -> {}
                }
            }
        }

    /**
     * The fixed id lets each new result notification replace the previous one and lets
     * clearNotification remove it.
     */
    companion object : SingletonHolder<Uploader, Context>(::Uploader) {
        const val UPLOAD_RESULT_NOTIFICATION_ID = 268435728
    }

    init {
        this.context = context
        this.cache = LocalCacheHelper(context)
        // The database name identifies the stored queue, so rows from earlier runs are read back
        // here.
        uploadingDao = Room.databaseBuilder(
            context, LoadingsDatabase::class.java, "fex_uploading_database"
        )
            .build()
            .uploadingItemDao()

        // Registering makes onSignIn and onSignOut run, and both discard the whole queue.
        FexCore.INSTANCE.account.registerObserver(this)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; the channel is created once, with low
        // importance and vibration off, and its id must match the one passed to
        // NotificationCompat.Builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("upload_service_notification_channel") == null) {
                val notificationChannel = NotificationChannel(
                    "upload_service_notification_channel",
                    context.getString(R.string.uploads_title),
                    NotificationManager.IMPORTANCE_LOW
                )
                notificationChannel.enableVibration(false)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }

        // Cache and row cleanup runs in the background so construction does not wait on disk or
        // database; any throwable is swallowed so it cannot end the process.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                actualizeResumableUploads()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * The set keeps insertion order, and callers notify from a toList() snapshot, so an observer
     * that unregisters during a callback does not disturb the iteration.
     */
    internal var uploadingObservers: MutableSet<UploaderObserver> =
        Collections.synchronizedSet(LinkedHashSet<UploaderObserver>())

    /**
     * Every callback has an empty default body, so implementers override only the ones they need.
     */
    open interface UploaderObserver {
        fun onUploadingProgressChanged(item: UploadItem) {}
        fun onUploadingPreparing(item: UploadItem) {}
        // items is null when the failure came from a URI that never became an item, as in
        // uploadFiles.
        fun onUploadingError(items: List<UploadItem>?, th: Throwable) {}
        fun onUploadingCanceled(items: List<UploadItem>) {}
        fun onUploadingPaused(items: List<UploadItem>) {}
        fun onUploadItemsSheduled(items: List<UploadItem>) {}
        fun onUploadingCompleted(result: UploadResult) {}
    }

    fun registerObserver(observer: UploaderObserver) {
        uploadingObservers.add(observer)
    }

    fun unregisterObserver(observer: UploaderObserver) {
        uploadingObservers.remove(observer)
    }

    /**
     * Each launch in this class runs on Dispatchers.Default under a SupervisorJob, so one failing
     * launch does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * Each access wraps the DAO LiveData in a new mapped LiveData; the identity map only widens
     * the entity list to UploadItem.
     */
    val uploadItemsLiveData: LiveData<List<UploadItem>>
        get() = Transformations.map(uploadingDao.getAllLoadingsLiveData()) { items -> items }

    /**
     * Runs the query as a child coroutine of this scope and suspends the caller until the rows are
     * loaded.
     */
    suspend fun getAllUploads(): List<UploadingItemEntity> {
        return async {
            uploadingDao.getAllLoadings().map { it }
        }.await()
    }

    /**
     * PENDING, PREPARING and LOADING rows count as work still in progress, both for the
     * notification total and for deciding whether a batch has finished.
     */
    private fun getProcessedLoadings(): List<UploadingItemEntity> {
        return uploadingDao.getLoadingItemsByStatus(
            UploadItem.LoadingStatus.PENDING,
            UploadItem.LoadingStatus.PREPARING,
            UploadItem.LoadingStatus.LOADING,
        )
    }

    /**
     * The previous result notification is removed before a new batch starts. A URI whose name or
     * size cannot be read is dropped and reported alone, with null items. For example, with three
     * URIs and one unreadable: one error callback, two rows inserted, and one
     * onUploadItemsSheduled call with those two rows.
     */
    fun uploadFiles(uris: List<Uri>, targetFolder: FexFolder) {
        clearNotification()
        launch {
            val items = uris.mapNotNull { uri ->
                try {
                    createUploadItem(uri, targetFolder.id)
                } catch (e: Exception) {
                    uploadingObservers.toList().forEach { it.onUploadingError(null, e) }
                    null
                }
            }
            uploadingDao.insert(items)
            uploadingObservers.toList().forEach { it.onUploadItemsSheduled(items) }
            startNextTask()
        }
    }

    /**
     * The running task is cancelled before rows are marked PAUSED, so it stops sending progress
     * for them; only UploadingItemEntity instances are saved, though observers receive the whole
     * list.
     */
    fun pauseUpload(items: List<UploadItem>) {
        launch {
            cancelItemTasks(items)
            items.filterIsInstance<UploadingItemEntity>().forEach { entity ->
                entity.status = UploadItem.LoadingStatus.PAUSED
                uploadingDao.update(entity)
            }
            uploadingObservers.toList().forEach { it.onUploadingPaused(items) }
            startNextTask()
        }
    }

    /**
     * Cancelled items lose their cached copy and their row, and then the next pending item is
     * started.
     */
    fun cancelUpload(items: List<UploadItem>) {
        launch {
            cancelItemTasks(items)
            val entities = items.filterIsInstance<UploadingItemEntity>()
            entities.forEach { cache.removeFromCacheDir(it.localCacheKey) }
            uploadingDao.deleteItems(entities)
            uploadingObservers.toList().forEach { it.onUploadingCanceled(items) }
            startNextTask()
        }
    }

    /**
     * Clears the whole queue, including the running upload; startNextTask is not called because
     * every row was deleted.
     */
    fun cancelAllUploads() {
        launch {
            val entities = uploadingDao.getAllLoadings().toList()
            cancelItemTasks(entities)
            entities.forEach { cache.removeFromCacheDir(it.localCacheKey) }
            uploadingDao.deleteItems(entities)
            uploadingObservers.toList().forEach { it.onUploadingCanceled(entities) }
        }
    }

    /**
     * Selected rows go back to PENDING and are picked up by startNextTask in queue order.
     */
    fun restartItems(items: List<UploadItem>) {
        launch {
            items.filterIsInstance<UploadingItemEntity>().forEach { entity ->
                entity.status = UploadItem.LoadingStatus.PENDING
                uploadingDao.update(entity)
            }
            uploadingObservers.toList().forEach { it.onUploadItemsSheduled(items) }
            startNextTask()
        }
    }

    /**
     * Offline, rows are left alone and a network-constrained retry is scheduled; online, every
     * PAUSED and UNCOMPLETED row is set to PENDING at once.
     */
    fun restartAllUncompleted() {
        if (!NetworkUtils.isConnected()) {
            scheduleUncompletedItems()
            return
        }
        launch {
            val items = uploadingDao.getLoadingItemsByStatus(
                UploadItem.LoadingStatus.PAUSED,
                UploadItem.LoadingStatus.UNCOMPLETED,
            )
            items.forEach { entity ->
                entity.status = UploadItem.LoadingStatus.PENDING
                uploadingDao.update(entity)
            }
            uploadingObservers.toList().forEach { it.onUploadItemsSheduled(items) }
            startNextTask()
        }
    }

    /**
     * Cancels any running task first, so it is queued again along with every other row that is not
     * COMPLETED.
     */
    fun restartAll() {
        launch {
            val items = uploadingDao.getAllLoadings()
                .filter { it.status != UploadItem.LoadingStatus.COMPLETED }
            cancelItemTasks(items)
            items.forEach { entity ->
                entity.status = UploadItem.LoadingStatus.PENDING
                uploadingDao.update(entity)
            }
            uploadingObservers.toList().forEach { it.onUploadItemsSheduled(items) }
            startNextTask()
        }
    }

    /** Checking access to file and retrieve size and display name */
    internal fun createUploadItem(uri: Uri, targetDirectory: Long): UploadingItemEntity {
        Timber.d("Add uri : [$uri] for upload to directory : {${targetDirectory}}")
        val fileSize = getContentSizeByUri(uri, context)
        val nameFromUri = getDisplayNameForUri(uri, context)
        // A negative size means neither the file length nor the provider gave a size; the
        // exception is caught in uploadFiles and reported to observers.
        if (nameFromUri.isNullOrEmpty() || fileSize < 0) throw FileNotFoundException()

        val loading = UploadingItemEntity(
            fileName = nameFromUri,
            targetFolderId = targetDirectory,
            localUri = uri.toString(),
            size = fileSize,
            createdAt = System.currentTimeMillis()
        )
        return loading
    }

    /**
     * Returns the byte count, or -1 when none could be found. A file URI first takes
     * File.length(). When the resolver has no MIME type, or reports a directory, that value is
     * returned as is. Otherwise the provider's SIZE column, when it can be read, replaces it. For
     * example, a file URI that the resolver does not type returns its file length.
     */
    fun getContentSizeByUri(uri: Uri, context: Context): Long {
        var bytes: Long = -1
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            try {
                val file = File(uri.path)
                bytes = file.length()
            } catch (e: Throwable) {

            }
        }

        val type = context.contentResolver.getType(uri)
        if (type == null || type == DocumentsContract.Document.MIME_TYPE_DIR) {
            return bytes
        }
        if (type.lowercase().startsWith("image/")
            || type.lowercase().startsWith("video/")
            || type.lowercase().startsWith("audio/")
        ) {
        }
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                uri,
                arrayOf(OpenableColumns.SIZE), null, null, null
            )
            // Only the first row is read; any failure is logged and bytes keeps its earlier value.
            if (cursor != null) {
                cursor.moveToFirst();
                bytes = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
            }
        } catch (e: java.lang.Exception) {
            Timber.e("No way to get a size for $uri")
        } finally {
            cursor?.close()
        }

        return bytes
    }

    /**
     * A file URI yields the file's name; other URIs that are not content URIs yield their last
     * path segment. A content URI uses the provider's display name, or else the last segment with
     * whitespace removed, and then gets an extension from its MIME type when the name has no
     * extension MimeTypeMap recognises. For example, "report" typed application/pdf becomes
     * "report.pdf", while "photo.jpg" stays unchanged.
     */
    fun getDisplayNameForUri(uri: Uri, context: Context): String {
        var fileName: String? = null
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            try {
                val file = File(uri.path)
                fileName = file.name
            } catch (e: Throwable) {
            }
            if (fileName != null) return fileName
        }
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            fileName = uri.lastPathSegment
        } else {
            fileName = getDisplayNameFromContentResolver(uri, context)
            try {
                if (fileName == null) {
                    // With no last segment this throws; the catch below leaves fileName null, so
                    // an empty string is returned.
                    fileName = uri.lastPathSegment!!.replace("\\s".toRegex(), "")
                }
                // exists extension?
                var addExt = true
                val index = fileName.lastIndexOf(".")
                // A dot-free name, or one whose suffix maps to no MIME type (such as "v1.2"),
                // still gets an extension appended.
                if (index != -1) {
                    val ext = fileName.substring(index + 1)
                    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                    if (type != null) {
                        addExt = false
                    }
                }
                if (addExt) {
                    // get type and add ext
                    val mimeType = context.contentResolver.getType(uri)
                    val extension =
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                    if (extension != null) {
                        fileName = "$fileName.$extension"
                    }
                }
            } catch (e: java.lang.Exception) {
                Timber.e("No way to get a display name for $uri")
            }
        }
        // An empty result makes createUploadItem reject the URI.
        return fileName?:""
    }

    /**
     * Queries DISPLAY_NAME only when the provider reports a MIME type; returns null when there is
     * no type, no cursor or a query error.
     */
    private fun getDisplayNameFromContentResolver(uri: Uri, context: Context): String? {
        var fileName: String? = null
        val mimeType = context.contentResolver.getType(uri)
        // get display name
        if (mimeType != null) {
            if (mimeType.lowercase().startsWith("image/")
                || mimeType.lowercase().startsWith("video/")
                || mimeType.lowercase().startsWith("audio/")
            ) {
            }
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
                )
                if (cursor != null) {
                    cursor!!.moveToFirst();
                    fileName = cursor!!.getString(cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (e: java.lang.Exception) {
                Timber.e("Could not retrieve display name for $uri")
            } finally {
                cursor?.close()
            }
        }

        return fileName
    }

    /**
     * Stops the running wrapper only when one of the given ids equals its item's transactionId;
     * the other items have no live task to stop.
     */
    internal suspend fun cancelItemTasks(items: List<UploadItem>) {
        mutex.withLock {
            val ids = items.map { item -> item.id }
            if (ids.contains(currentLoading?.item?.transactionId)) {
                currentLoading?.cancel()
                currentLoading = null
            }
        }
    }

    /**
     * The mutex makes the null check and the start atomic. The first PENDING row the DAO returns
     * is saved as PREPARING before its wrapper starts, so later queries no longer list it as
     * pending.
     */
    internal suspend fun startNextTask() {
        mutex.withLock {
            if (currentLoading == null) {
                val items = uploadingDao.getLoadingItemsByStatus(UploadItem.LoadingStatus.PENDING)
                if (items.isNotEmpty()) {
                    val entity = items.first()
                    entity.status = UploadItem.LoadingStatus.PREPARING
                    uploadingDao.update(entity)
                    currentLoading =
                        UriUploadTaskWrapper(context, cache, entity, actor)
                    currentLoading!!.start()
                }
            }
        }
    }

    /**
     * The notification total is in-progress rows plus completed uploads: with 2 finished and 3
     * still in progress the total is 5, and the notification shows 2 of 5.
     */
    private fun onStartPreparing(item: UploadingItemEntity) {
        launch {
            uploadingDao.update(item)
            uploadingObservers.toList().forEach { it.onUploadingPreparing(item) }
            updateNotification(item, getProcessedLoadings().size + completeCount)
        }
    }

    /**
     * Saves the LOADING status and resume URL that the wrapper set on the item when its task
     * started.
     */
    private fun onStartUpload(item: UploadingItemEntity) {
        launch {
            uploadingDao.update(item)
            updateNotification(item, getProcessedLoadings().size + completeCount)
        }
    }

    /**
     * A success resets the retry counter. The row is deleted, not updated, so the COMPLETED status
     * exists only on the object passed to observers. The running wrapper is cleared before
     * startNextTask, which would otherwise find it still set and start nothing.
     */
    private fun onCompleteUpload(loading: UploadingItemEntity, resultFile: FexFile) {
        resumeCounter = 0L
        launch {
            loading.status = UploadItem.LoadingStatus.COMPLETED
            uploadingDao.delete(loading)
            completeCount++
            mutex.withLock { currentLoading = null }
            uploadingObservers.toList()
                .forEach { it.onUploadingCompleted(UploadResult(loading, resultFile)) }
            notifyUserAboutLoadComplete(loading)
            startNextTask()
        }
    }

    /**
     * Saves the uploaded byte count that the wrapper copied onto the item, so an interrupted
     * upload can resume from it.
     */
    private fun onProgressUpload(item: UploadingItemEntity) {
        launch {
            uploadingDao.update(item)
            lastClientNotificateTime = System.currentTimeMillis()
            uploadingObservers.toList().forEach { it.onUploadingProgressChanged(item) }
            updateNotification(item, getProcessedLoadings().size + completeCount)
        }
    }

    /**
     * The failed row is kept as UNCOMPLETED, so restartAllUncompleted can pick it up later; when
     * the device is offline a retry is also scheduled right away.
     */
    private fun onFailedUpload(item: UploadingItemEntity, th: Throwable) {
        launch {
            item.status = UploadItem.LoadingStatus.UNCOMPLETED
            uploadingDao.update(item)
            errorCount++
            mutex.withLock { currentLoading = null }
            uploadingObservers.toList().forEach { it.onUploadingError(listOf(item), th) }
            if (!NetworkUtils.isConnected()) {
                scheduleUncompletedItems()
            }
            notifyUserAboutLoadComplete(item)
            startNextTask()
        }
    }

    /**
     * Each call cancels the earlier retry by tag and enqueues one that waits for a network
     * connection. The delay equals the counter: the first call waits 1 s, the second 2 s, and from
     * the third call onward nothing is enqueued until a success resets the counter.
     */
    internal fun scheduleUncompletedItems() {
        resumeCounter += 1
        if (resumeCounter < 3) {
            WorkManager.getInstance().cancelAllWorkByTag(Uploader::class.java.name)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val uploadWorkRequest: WorkRequest =
                OneTimeWorkRequest.Builder(RetryWorker::class.java)
                    .addTag(Uploader::class.java.name)
                    .setInitialDelay(resumeCounter, TimeUnit.SECONDS)
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueue(uploadWorkRequest)
        }
    }

    /**
     * Both account changes discard every queued upload and its cached copy.
     */
    override fun onSignIn() {
        cancelAllUploads()
    }

    override fun onSignOut() {
        cancelAllUploads()
    }

    /**
     * Drives the upload of one entity. It owns its SupervisorJob, so cancel() stops only this
     * upload's coroutines, and it writes status, resume URL, uploaded size and cache key onto
     * item, which the queue's handlers then save when events arrive through chanel.
     */
    class UriUploadTaskWrapper(
        private val context: Context,
        private val cache: LocalCacheHelper,
        val item: UploadingItemEntity,
        private val chanel: SendChannel<Pair<UploadEvent, UploadingItemEntity>>,
    ) : UploadObserver, CoroutineScope {

        private var uploadTask: UploadTask? = null
        private val job = SupervisorJob()
        private var ins: InputStream? = null

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Default + job

        /**
         * Preparing is announced before any network or disk work. A task is resumed only when
         * bytes were already sent and a URL is stored; if the server no longer knows that upload,
         * a new task is created instead. The observer is attached before start so no event is
         * missed, and any throwable closes the stream and is reported as a failure.
         */
        fun start() {
            launch {
                chanel.send(Pair(UploadEvent.OnUploadPreparing, item))
                try {
                    val url = item.uploadingUrl
                    uploadTask = if (item.uploadedSize > 0 &&
                        url != null && url.isNotEmpty()
                    ) {
                        try {
                            FexStorage.INSTANCE.tryToResumeUpload(url)
                        } catch (e: RemoteFileNotFoundException) {
                            FexStorage.INSTANCE.createUploadFileTask(
                                item.targetFolderId,
                                item.fileName,
                                item.size
                            )
                        }
                    } else {
                        FexStorage.INSTANCE.createUploadFileTask(
                            item.targetFolderId,
                            item.fileName,
                            item.size
                        )
                    }
                    uploadTask?.observer = this@UriUploadTaskWrapper
                    // The cached copy is read when one exists; otherwise the stream is opened
                    // directly from the source URI.
                    ins = getOrCreateCacheFile()?.let {
                        FileInputStream(it)
                    } ?: context.contentResolver.openInputStream(Uri.parse(item.localUri))
                    if (ins == null) throw LocalFileNotFoundException

                    uploadTask?.start(ins!!)
                } catch (e: Throwable) {
                    ins?.close()
                    chanel.send(Pair(UploadEvent.OnUploadFailed(e), item))
                }
            }
        }

        /**
         * Reuses the cached file when the stored key still finds one; otherwise it copies the
         * source under a new random UUID key. The key is stored on the item only after a
         * successful copy and is saved to the database with a later event's update. Returns null
         * when copying fails.
         */
        fun getOrCreateCacheFile(): File? {
            var cacheFile: File? = null
            fun copyFileToCache() {
                val cacheKey = UUID.randomUUID().toString()
                cacheFile = cache.copyToCacheDir(Uri.parse(item.localUri),
                    item.size, cacheKey)
                if (cacheFile != null) {
                    item.localCacheKey = cacheKey
                }
            }
            if (item.localCacheKey != null) {
                cacheFile = cache.getCacheFile(item.localCacheKey)
                if (cacheFile == null) {
                    copyFileToCache()
                }
            } else {
                copyFileToCache()
            }
            return cacheFile
        }

        /**
         * Cancels this wrapper's coroutines, including any event still being sent, and then the
         * storage task itself.
         */
        fun cancel() {
            job.cancelChildren()
            job.cancel()
            uploadTask?.cancel()
            uploadTask = null
        }

        /**
         * Cancellation and completion delete the cached copy, but a failure keeps it for a later
         * retry; all three close the input stream. A start records LOADING and the resume URL, and
         * any other event copies the uploaded byte count onto the item. The event is then sent
         * from a coroutine because send suspends and this callback does not.
         */
        override fun onEvent(event: UploadEvent) {
            when (event) {
                is UploadEvent.OnUploadCanceled -> {
                    cache.removeFromCacheDir(item.localCacheKey)
                    ins?.close()
                }
                is UploadEvent.OnUploadFailed -> {
                    ins?.close()
                }
                is UploadEvent.OnUploadCompleted -> {
                    cache.removeFromCacheDir(item.localCacheKey)
                    ins?.close()
                }
                is UploadEvent.OnUploadStarted -> {
                    item.status = UploadItem.LoadingStatus.LOADING
                    item.uploadingUrl = uploadTask!!.uploadUrl
                }
                else -> {
                    uploadTask?.let { item.uploadedSize = it.uploaded }
                }
            }

            launch {
                chanel.send(Pair(event, item))
            }
        }
    }

    /**
     * Progress reaches the notification service as an intent extra, delivered through
     * startService; a total of zero stops the service instead.
     */
    internal fun updateNotification(item: UploadItem, totalCount: Int, ) {
        if (totalCount > 0) {
            val notificationItem = UploadNotificationService.UploadServiceNotificationItem(
                item.fileName,
                item.progressPercent,
                completeCount, totalCount,
                item.targetFolderId
            )
            val notificationIntent = Intent(context, UploadNotificationService::class.java)
            notificationIntent.setAction("action_update")
            notificationIntent.putExtra(
                "notification_item_key",
                notificationItem
            )
            context.startService(notificationIntent)
        } else {
            stopService()
        }
    }

    internal suspend fun notifyUserAboutLoadComplete(item: UploadingItemEntity? = null) {
        val processedLoadings = getProcessedLoadings()
        // The condition reads as (nothing in progress and something completed) or any error, so
        // one failure posts a notification even while other uploads are still running.
        if (processedLoadings.isEmpty() && completeCount > 0 || errorCount > 0) {
            withContext(Dispatchers.Main) {
                // With only failures, a failure notice opens LoadingActivity. Otherwise a summary
                // lists up to two lines: for example, 3 successes and 1 error give both lines and
                // open LoadingActivity, while 3 successes with no errors open the target folder.
                val notificationBuilder = if (completeCount == 0 && errorCount > 0) {
                    val intent = Intent(context, LoadingActivity::class.java)
                    val pIntent = PendingIntent.getActivity(
                            context, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    val builder = NotificationCompat.Builder(
                        context,
                        "upload_service_notification_channel"
                    )
                        .setSmallIcon(R.drawable.ic_stat_fex)
                        .setContentTitle(context.getString(R.string.upload_err))
                        .setContentText(context.getString(R.string.upload_failed))
                        .setLargeIcon(context.getBitmapFromVectorDrawable(R.drawable.ic_cloud_off_40))
                        .setAutoCancel(true)
                    builder.setContentIntent(pIntent)
                } else {
                    var action: String = context.getString(R.string.notif_upload_title)
                    val success = if (completeCount > 0) {
                        context.getString(R.string.notif_load_success) + " " + completeCount + " " +
                                context.getString(completeCount.pluralizeFileResource())
                    } else {
                        null
                    }

                    val fail = if (errorCount > 0) {
                        context.getString(R.string.notif_load_fail) + " " + errorCount + " " +
                                context.getString(errorCount.pluralizeFileResource())
                    } else {
                        null
                    }

                    val intent = if (errorCount > 0) {
                        Intent(context, LoadingActivity::class.java)
                    } else {
                        // The target folder comes from the item that finished last.
                        StorageExplorerActivity.getIntent(context, item?.targetFolderId)
                    }

                    val pIntent = PendingIntent.getActivity(
                        context, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val builder = NotificationCompat.Builder(
                        context,
                        "upload_service_notification_channel"
                    )
                        .setSmallIcon(R.drawable.ic_stat_fex)
                        .setContentTitle(action)
                        .setLargeIcon(context.getBitmapFromVectorDrawable(R.drawable.ic_cloud_upload_40))
                        .setAutoCancel(true)

                    val inboxStyle = NotificationCompat.InboxStyle()
                    inboxStyle.setBigContentTitle(context.getString(R.string.load_base_text))

                    success?.let { inboxStyle.addLine(it) }
                    fail?.let { inboxStyle.addLine(it) }
                    builder.setStyle(inboxStyle)

                    builder.setContentIntent(pIntent)
                }

                val mgr = NotificationManagerCompat.from(context)
                // Posting under the fixed id replaces any earlier result notification; the
                // counters then start again from zero for the next batch.
                mgr.notify(UPLOAD_RESULT_NOTIFICATION_ID, notificationBuilder.build())
                errorCount = 0
                completeCount = 0
                stopService()
            }
        } else {
            // Returns while uploads remain or successes still await a summary; otherwise an idle
            // queue just resets the counters and stops the service.
            if (completeCount > 0 || processedLoadings.isNotEmpty()) return
            withContext(Dispatchers.Main) {
                errorCount = 0
                completeCount = 0
                stopService()
            }
        }
    }

    /**
     * The stop request reaches the service as an intent action through startService.
     */
    internal fun stopService() {
        val notificationIntent = Intent(context, UploadNotificationService::class.java)
        notificationIntent.setAction(UploadNotificationService.ACTION_STOP)
        context.startService(notificationIntent)
    }

    internal fun clearNotification() {
        NotificationManagerCompat.from(context).cancel(UPLOAD_RESULT_NOTIFICATION_ID)
    }

    /**
     * Rows without a cache key are deleted; the list is then read again, so the surviving keys
     * reflect that deletion. Any cached file whose key no remaining row references is removed.
     */
    internal suspend fun actualizeResumableUploads() {
        val uploadItems = getAllUploads()
        //clear from database items without cache key
        uploadingDao.deleteItems(uploadItems.filter { it.localCacheKey == null })
        //clear cache from items that should not be there
        val cacheKeys = getAllUploads().map { it.localCacheKey } //actualized list
        cache.cachedFilesKeys.forEach {
            if (!cacheKeys.contains(it)) {
                cache.removeFromCacheDir(it)
            }
        }
    }
}
