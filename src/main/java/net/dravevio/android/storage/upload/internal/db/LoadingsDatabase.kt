/*
 * Declares the Room database for UploadingItemEntity rows, converting statuses through
 * UploadingItemTypeConverters and giving access through UploadingItemDao.
 */
package net.dravevio.android.storage.upload.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [UploadingItemEntity::class], version = 1, exportSchema = false)
@TypeConverters(UploadingItemTypeConverters::class)
abstract class LoadingsDatabase : RoomDatabase() {
    abstract fun uploadingItemDao(): UploadingItemDao

    companion object {
        /**
         * File name to pass to Room's database builder; a different name opens a separate database
         * file.
         */
        const val LOADING_DATABASE_NAME = "fex_uploading_database"
    }
}
