/*
 * Declares the storage server's HTTP endpoints as a Retrofit interface, with each call returning a
 * Deferred that callers await inside coroutines. File and directory endpoints live under api/v1,
 * and bin (bucket) endpoints under api/v2. Ids and links fill path segments, lists of ids travel
 * in request bodies, and paged bin listings use query parameters. The companion object implements
 * FexApiFactory typed to this interface, so the interface name itself serves as that factory.
 */
package net.dravevio.android.storage.internal

import kotlinx.coroutines.Deferred

import net.dravevio.android.core.network.FexApiFactory
import net.dravevio.android.storage.internal.entities.BinResponse
import net.dravevio.android.storage.internal.entities.CreateDirectoryRequest
import net.dravevio.android.storage.internal.entities.CreateDirectoryResponse
import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest
import net.dravevio.android.storage.internal.entities.RemoteItem
import net.dravevio.android.storage.internal.entities.RenameFileRequest
import net.dravevio.android.storage.internal.entities.ShareLink
import net.dravevio.android.storage.internal.entities.TreeResponse
import net.dravevio.android.storage.internal.entities.UploadFileRequest
import net.dravevio.android.storage.internal.entities.UploadFileResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface StorageApiService {

    /**
     * The id fills the path as a string, and the listing comes back as a TreeResponse.
     */
    @GET("api/v1/file/{remote_id}")
    fun getRemoteContentById(@Path("remote_id") id: String): Deferred<TreeResponse>

    @GET("api/v1/file/share/{shareLink}")
    fun getShareContent(@Path("shareLink") shareLink: String): Deferred<TreeResponse>

    /**
     * Although the parameter is named directoryPath, it is a Long that fills the {directoryId}
     * segment after the share link.
     */
    @GET("api/v1/file/share/{shareLink}/{directoryId}")
    fun getSharedDirectory(
        @Path("shareLink") shareLink: String,
        @Path("directoryId") directoryPath: Long
    ): Deferred<TreeResponse>

    /**
     * The parent directory id goes in the path, and what to create goes in the body.
     */
    @POST("api/v1/file/create-dirs/{target_directory_id}")
    fun createDirectory(
        @Path("target_directory_id") parentId: Long,
        @Body request: CreateDirectoryRequest
    ): Deferred<CreateDirectoryResponse>

    @POST("api/v1/file/upload")
    fun getUploadUrl(@Body request: UploadFileRequest): Deferred<UploadFileResponse>

    @HTTP(method = "DELETE", hasBody = true, path = "api/v1/file/delete")
    fun deleteFiles(@Body request: FilesIdsContainerRequest): Deferred<Unit>

    @POST("api/v1/file/share")
    fun createShareLink(@Body request: FilesIdsContainerRequest): Deferred<ShareLink>

    @DELETE("api/v1/file/share/{shareLink}")
    fun deleteShareLink(@Path("shareLink") link: String): Deferred<Unit>

    /**
     * Bin listings are paged. The caller picks the page, and the defaults ask for up to 5000
     * entries per page, sorted by name, with is_desc = 1.
     */
    @GET("api/v2/file/bucket/children")
    fun getBinRoot(
        @Query("page") page: Int,
        @Query("per_page") limit: Int = 5000,
        @Query("sort_by") sortBy: String = "name",
        @Query("is_desc") desc: Int = 1
    ): Deferred<BinResponse>

    /**
     * Uses the same paging defaults as getBinRoot; the scope UUID and the file id together pick
     * the bin entry whose children are listed.
     */
    @GET("api/v2/file/bucket/children/{scope_uuid}/{file_id}")
    fun getBinChildren(
        @Path("scope_uuid") scopeUuid: String,
        @Path("file_id") fileId: String,
        @Query("page") page: Int,
        @Query("per_page") limit: Int = 5000,
        @Query("sort_by") sortBy: String = "name",
        @Query("is_desc") desc: Int = 1
    ): Deferred<BinResponse>

    @HTTP(method = "DELETE", hasBody = true, path = "api/v2/file/bucket/clean")
    fun deleteBinItems(
        @Body request: FilesIdsContainerRequest
    ): Deferred<Unit>

    @POST("api/v2/file/bucket/recover")
    fun recoverRootItems(
        @Body request: FilesIdsContainerRequest
    ): Deferred<Unit>

    @POST("api/v2/file/bucket/recover/{childPath}")
    fun recoverChildItems(
        @Body request: FilesIdsContainerRequest,
        @Path("childPath") childPath: String
    ): Deferred<Unit>

    /**
     * The numeric id goes in the path and the new name in the body; the server replies with the
     * renamed item.
     */
    @PUT("api/v1/file/rename/{file_id}")
    fun renameFile(
            @Path("file_id") file_id: Long,
            @Body request: RenameFileRequest
    ): Deferred<RemoteItem>

    /**
     * Move uses PUT while copy below uses POST. Both take the target folder id in the path and the
     * ids to act on in the body.
     */
    @PUT("api/v1/file/move/{target_directory_id}")
    fun moveFiles(
            @Path("target_directory_id") targetId: Long,
            @Body request: FilesIdsContainerRequest
    ): Deferred<Unit>

    @POST("api/v1/file/copy/{target_directory_id}")
    fun copyFiles(
            @Path("target_directory_id") targetId: Long,
            @Body request: FilesIdsContainerRequest
    ): Deferred<Unit>

    companion object : FexApiFactory<StorageApiService>
}
