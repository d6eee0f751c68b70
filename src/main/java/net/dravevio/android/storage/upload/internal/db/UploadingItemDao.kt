/*
 * Defines the Room operations on the uploads table: bulk inserts, single and batch updates and
 * deletes, and reads that return every row, one folder's rows, or rows filtered by id or status.
 */
package net.dravevio.android.storage.upload.internal.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import net.dravevio.android.upload.UploadItem

@Dao
interface UploadingItemDao {
    /**
     * With REPLACE, an entity whose transactionId already exists replaces that row, and a null
     * transactionId gets a generated key; the returned row ids follow the input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(loadingItem: List<UploadingItemEntity>): List<Long>

    @Update
    fun update(loadingItem: UploadingItemEntity)

    @Update
    fun updateItems(loadingItem: List<UploadingItemEntity>)

    @Delete
    fun delete(loadingItem: UploadingItemEntity)

    @Delete
    fun deleteItems(loadingItems: List<UploadingItemEntity>)

    /**
     * Room re-runs this query and emits a new list whenever the uploads table changes.
     */
    @Query("SELECT * from uploads")
    fun getAllLoadingsLiveData(): LiveData<List<UploadingItemEntity>>

    @Query("SELECT * from uploads")
    fun getAllLoadings(): List<UploadingItemEntity>

    /**
     * The dest_folder_patch column holds targetFolderId.
     */
    @Query("SELECT * from uploads WHERE dest_folder_patch = :folderId")
    fun getLoadingsforFolder(folderId: Long): List<UploadingItemEntity>

    @Query("SELECT * from uploads WHERE transaction_id IN (:ids) ORDER BY start_time")
    fun getLoadingsByIds(ids: List<Long>): List<UploadingItemEntity>

    /**
     * Statuses are matched by their stored ordinal, and results are sorted by createdAt, which is
     * held in start_time.
     */
    @Query("SELECT * from uploads WHERE loading_state IN (:loadingStatus) ORDER BY start_time")
    fun getLoadingItemsByStatus(vararg loadingStatus: UploadItem.LoadingStatus): List<UploadingItemEntity>

}
