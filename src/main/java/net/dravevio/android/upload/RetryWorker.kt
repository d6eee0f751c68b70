/*
 * WorkManager job that asks the shared Uploader to restart uncompleted uploads, then reports
 * success.
 */
package net.dravevio.android.upload

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class RetryWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Uploader.INSTANCE.restartAllUncompleted()
        return Result.success()
    }
}
