/*
 * File and folder action events that can carry item counts. create turns a FileEvent and two
 * optional counts into an event named after the enum constant. When at least one count is given,
 * it attaches a params map holding both counts as strings. The constructor is private, so every
 * instance is built by create, which keeps the param keys files_count and folders_count the same
 * on every event. The trackEvent overloads for FileEvent pass their count arguments straight into
 * create.
 */
package net.dravevio.android.tracking

class FileFexTracking private constructor(
    eventName: String,
    params: Map<String, String>?
) : FexTracking(eventName, params) {

    companion object {
        /**
         * Example: create(file_copy_success, 3, null) gives params files_count="3" and
         * folders_count="0", while create(file_copy_success) gives null params and no Bundle.
         */
        fun create(
            event: FileEvent,
            filesCount: Int? = null,
            foldersCount: Int? = null
        ) = FileFexTracking(
            eventName = event.name,
            params = if (filesCount == null && foldersCount == null) null
                else mapOf("files_count" to (filesCount ?: 0).toString(), "folders_count" to (foldersCount ?: 0).toString())
        )
    }

    /**
     * Constant names are logged as written. loading_top_button and hamburger_button also exist in
     * NavigationEvent, so both enums can produce the same event name.
     */
    enum class FileEvent {
        // open file
        open_file_success,
        open_file_fail,

        // one file actions
        file_menu_button,
        file_info_button,
        file_share_button,
        file_rename_button,
        file_move_button,
        file_copy_button,
        file_download_button,
        file_open_with_button,
        file_delete_button,

        file_rename_success,
        file_move_success,
        file_copy_success,
        file_download_success,
        file_open_with_success,
        file_delete_success,

        file_rename_fail,
        file_move_fail,
        file_copy_fail,
        file_download_fail,
        file_open_with_fail,
        file_delete_fail,

        // many files/folders actions
        action_button,
        create_new_folder_button,
        file_upload_button,

        create_new_folder_success,
        file_upload_success,

        create_new_folder_fail,
        file_upload_fail,

        file_upload_selected_success,
        file_upload_selected_fail,

        // right top actions buttons
        card_tile_view_button,
        list_tile_view_button,
        filter_button,
        loading_top_button,
        choose_button,
        choose_all_button,

        // list actions
        sort_button,
        hamburger_button,
        sort_by_name_button,
        sort_by_date_button,
        sort_by_size_button,
        filter_all_files_button,
        filter_images_button,
        filter_audio_button,
        filter_video_button,
        filter_docs_button,

        // loading fall
        refresh_loading_button,
        refresh_all_loading_button,
        cancel_loading_button,
        cancel_all_loading_button,
        refresh_loading_success,
        cancel_loading_success,
        cance_all_loading_success,
        refresh_loading_fail,
        cancel_loading_fail,
        cancel_all_loading_fail,

        // access share link
        access_share_link_button,
        share_link_button,
        copy_share_link_button,
        open_share_qrcode_button,

        access_share_link_success,
        share_link_success,
        copy_share_link_success,

        access_share_link_fail,
        share_link_fail,
        copy_share_link_fail,

        root_folder_fail
    }
}
