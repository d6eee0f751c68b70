/*
 * Sorts file names and storage items by extension into FileType and FileCategory, picks default
 * icon drawables, and finds a destination file name that does not collide with an existing one by
 * adding numeric suffixes. The init block fills extensionMap from each FileType's extension list,
 * so getFileType is a lowercased extension lookup that falls back to UNDEFINED, with folders
 * sorted out before the lookup. The getDefaultIcon overloads use defaultGlobalImages for folders
 * and defaultExtensionImageMap for files, and fall back to the generic file drawable.
 * getDestinationFile calls the private iterateSuffix over and over until no file of that name
 * exists in the same parent directory. canOpenFile asks the PackageManager whether any activity
 * resolves a view intent built from the name.
 */
package net.dravevio.android.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.solrivo.fex_android.R

import java.io.File
import java.util.regex.Pattern

import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.ui.storage.explorer.FilePresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.FolderPresentationItemAdapter
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem

import org.apache.commons.io.FilenameUtils

object FileUtil {
    /**
     * Matches the last dot and the non-dot text after it, such as ".gz" in "a.tar.gz"; a name
     * ending in a bare dot does not match.
     */
    private var EXTENSION_REGEX = "\\.[^.]+$"
    /**
     * Matches a "-N.ext" ending where N is a positive number with no leading zero, and captures N
     * as group 1: "photo-3.jpg" gives group 0 "-3.jpg" and group 1 "3".
     */
    private var SUFFIX_REGEX = "-([1-9][0-9]*)\\.[^.]+$"
    /**
     * Maps a lowercase extension to its FileType and is filled only by init; it must be declared
     * above init, because object initializers run in textual order.
     */
    private val extensionMap = HashMap<String, FileType>()
    /**
     * Icon per FileType; the overloads below use it only for folders.
     */
    private val defaultGlobalImages = hashMapOf<FileType, Int>(
            FileType.PDF to R.drawable.ic_pdf_default,
            FileType.GIF to R.drawable.ic_def_image_gif,
            FileType.IMAGE to R.drawable.ic_image_default,
            FileType.ARCHIVE to R.drawable.ic_archive_default,
            FileType.VIDEO to R.drawable.ic_video_default,
            FileType.AUDIO to R.drawable.ic_audio_default,
            FileType.UNDEFINED to R.drawable.ic_file_default,
            FileType.DOC to R.drawable.ic_file_default,
            FileType.FOLDER to R.drawable.ic_folder_new


    )
    /**
     * Keys are lowercase to match getExtension output. The map covers extensions that no FileType
     * lists (such as "psd") and leaves out some that one does (such as "zip" or "wav"), and those
     * names get ic_file_default.
     */
    private val defaultExtensionImageMap = hashMapOf<String, Int>(
            "pdf" to R.drawable.ic_pdf_default,
            "gif" to R.drawable.ic_def_image_gif,
            "jpeg" to R.drawable.ic_jpg_default,
            "png" to R.drawable.ic_jpg_default,
            "jpg" to R.drawable.ic_jpg_default,
            "rar" to R.drawable.ic_def_archive_rar,
            "7z" to R.drawable.ic_def_archive_7z,
            "avi" to R.drawable.ic_def_video_avi,
            "mov" to R.drawable.ic_def_video_mov,
            "wmv" to R.drawable.ic_def_video_wmv,
            "mp4" to R.drawable.ic_def_video_mp4,
            "doc" to R.drawable.ic_def_doc_doc,
            "docx" to R.drawable.ic_def_doc_doc,
            "xls" to R.drawable.ic_def_doc_xls,
            "xlsx" to R.drawable.ic_def_doc_xls,
            "txt" to R.drawable.ic_def_doc_txt,
            "mp3" to R.drawable.ic_def_audio_mp3,
            "flac" to R.drawable.ic_def_audio_flac,
            "wma" to R.drawable.ic_def_audio_wma,
            "3fr" to R.drawable.ic_def_others_3fr,
            "aa" to R.drawable.ic_def_others_aa,
            "aep" to R.drawable.ic_def_others_aep,
            "ai" to R.drawable.ic_def_others_ai,
            "arw" to R.drawable.ic_def_others_arw,
            "br" to R.drawable.ic_def_others_br,
            "cdr" to R.drawable.ic_def_others_cdr,
            "cr2" to R.drawable.ic_def_others_cr2,
            "css" to R.drawable.ic_def_others_css,
            "dw" to R.drawable.ic_def_others_dw,
            "exe" to R.drawable.ic_def_others_exe,
            "fb2" to R.drawable.ic_def_others_fb2,
            "flv" to R.drawable.ic_def_others_flv,
            "fxg" to R.drawable.ic_def_others_fxg,
            "fxp" to R.drawable.ic_def_others_fxp,
            "html" to R.drawable.ic_def_others_html,
            "indd" to R.drawable.ic_def_others_indd,
            "ircp" to R.drawable.ic_def_others_ircp,
            "iso" to R.drawable.ic_def_others_iso,
            "lrdb" to R.drawable.ic_def_others_lrdb,
            "ogg" to R.drawable.ic_def_others_ogg,
            "php" to R.drawable.ic_def_others_php,
            "plproj" to R.drawable.ic_def_others_plproj,
            "prproj" to R.drawable.ic_def_others_prproj,
            "psd" to R.drawable.ic_def_others_psd,
            "sesx" to R.drawable.ic_def_others_sesx,
            "tif" to R.drawable.ic_def_others_tif,
            "tiff" to R.drawable.ic_def_others_tif,
            "vob" to R.drawable.ic_def_others_vob,
            "sketch" to R.drawable.ic_sketch_default
    )

    init {
        // No extension appears in two types, so put never overwrites an entry; FOLDER and
        // UNDEFINED list none and add nothing.
        for (type in FileType.values()) {
            if (type.extensions.isNotEmpty()) {
                for (ext in type.extensions) extensionMap.put(ext, type)
            }
        }
    }

    fun getFileType(item: FexStorageItem): FileType {
        // A folder is typed by its kind, not its name, so a folder called "x.pdf" is still FOLDER.
        if (item is FexFolder) return FileType.FOLDER
        // A name without an extension gives "", which misses the map and yields UNDEFINED.
        val ext = getExtension(item.name).toLowerCase()
        return extensionMap[ext] ?: FileType.UNDEFINED
    }

    fun getDefaultIcon(presentationItem: StoragePresentationItem): Int {
        val type = defaultGlobalImages[presentationItem.fileType] ?: R.drawable.ic_file_default
        return if (presentationItem is FolderPresentationItemAdapter) {
            // Public or shared folders get the shared-folder drawable whatever their fileType.
            if (presentationItem.isPublic || presentationItem.folder.isShared) {
                R.drawable.ic_folder_shared
            } else {
                type
            }
        } else {
            // Files ignore fileType and look up the item's extension string as it is, so "mp4"
            // gives ic_def_video_mp4 and an unlisted one gives ic_file_default.
            defaultExtensionImageMap[presentationItem.extension] ?: R.drawable.ic_file_default
        }
    }

    fun getDefaultIcon(fexCloudFile: FexStorageItem): Int {
        val type = defaultGlobalImages[getFileType(fexCloudFile)] ?: R.drawable.ic_file_default
        // A folder resolves to FOLDER and so to ic_folder_new.
        return if (fexCloudFile is FexFolder) {
            type
        } else {
            // For example "Report.DOCX" gives "docx" and then ic_def_doc_doc.
            defaultExtensionImageMap[getExtension(fexCloudFile.name)] ?: R.drawable.ic_file_default
        }
    }

    fun getDefaultIcon(fileName: String, isFolder: Boolean = false): Int {
        val type = defaultGlobalImages[getFileType(fileName)] ?: R.drawable.ic_file_default
        // With isFolder set, the icon is the defaultGlobalImages entry for the type taken from the
        // name's extension; otherwise the extension map is used.
        return if (isFolder) {
            type
        } else {
            defaultExtensionImageMap[getExtension(fileName)] ?: R.drawable.ic_file_default
        }
    }

    fun getFileType(fileName: String): FileType {
        val ext = getExtension(fileName).toLowerCase()
        return extensionMap[ext] ?: FileType.UNDEFINED
    }

    /**
     * FilenameUtils takes the text after the last dot in the last path segment, or "" when there
     * is none: "dir.v2/readme" gives "".
     */
    fun getExtension(fileName: String): String {
        return FilenameUtils.getExtension(fileName).toLowerCase()
    }

    /**
     * Keeps any directory part, so "a/b.txt" gives "a/b", while getFileNameWithoutExtension below
     * drops it and gives "b".
     */
    fun removeExtension(fileName: String) = FilenameUtils.removeExtension(fileName)

    fun getFileNameWithoutExtension(fileName: String) = FilenameUtils.getBaseName(fileName)

    /**
     * Returns the file itself if it is absent; otherwise it tries names in the same parent, such
     * as "photo.jpg", then "photo-1.jpg", then "photo-2.jpg", until one does not exist. An
     * existing "photo-1.jpg" first becomes "photo-1-1.jpg", because the first round always appends
     * a new suffix.
     */
    fun getDestinationFile(file: File): File {
        var newFileName = file.name
        var destFile = file
        var isFirst = true
        while (destFile.exists()) {
            // isFirst is true only on the first pass, so "-1" is inserted once and later passes
            // increment it.
            newFileName = iterateSuffix(newFileName, isFirst)
            destFile = File(file.parent, newFileName)
            isFirst = false
        }
        return destFile
    }

    // First call inserts "-1" before the extension; later calls increment the numeric suffix.
    private fun iterateSuffix(fileName: String, setPostfix: Boolean): String {
        return if (setPostfix) {
            val pattern = Pattern.compile(EXTENSION_REGEX)
            val matcher = pattern.matcher(fileName)
            // group(0) is the extension with its dot, so "a.tar.gz" becomes "a.tar-1.gz"; a name
            // with no match, such as "notes" or "name.", gets "-1" appended.
            if (matcher.find()) {
                fileName.replace(Regex(EXTENSION_REGEX),
                        "-1${matcher.group(0)}")
            } else {
                "$fileName-1"
            }
        } else {
            val pattern = Pattern.compile(SUFFIX_REGEX)
            val matcher = pattern.matcher(fileName)
            if (matcher.find()) {
                // group(0) is the whole "-N.ext" ending; the inner regex rewrites only its leading
                // "-N" and keeps the extension, so "photo-9.jpg" gives "-10.jpg" and then
                // "photo-10.jpg". If the suffix is too large for Int, toInt throws
                // NumberFormatException.
                val value = matcher.group(0)
                val newValue = matcher.group(1).toInt() + 1
                return fileName.replace(Regex(SUFFIX_REGEX),
                        value.replace(Regex("^-[^.]+"), "-$newValue"))
            } else {
                // Handles names without an extension, so "notes-1" becomes "notes-2"; if there is
                // no trailing "-N", the name comes back unchanged.
                val firstMatcher = Pattern.compile("-([1-9][0-9]*)$").matcher(fileName)
                if (firstMatcher.find()) {
                    val newValue = firstMatcher.group(1).toInt() + 1
                    fileName.replace(Regex("-([1-9][0-9]*)$"), "-$newValue")
                } else fileName
            }
        }
    }

    /**
     * typeRes is the string resource for the type; extensions are the lowercase extensions that
     * init loads into extensionMap.
     */
    enum class FileType(@StringRes val typeRes: Int, vararg extensions: String) {
        PDF(R.string.dir_documents, "pdf"),
        GIF(R.string.dir_pictures, "gif"),
        IMAGE(R.string.dir_pictures, "jpeg", "png", "jpg", "nef"),
        ARCHIVE(R.string.dir_documents, "zip", "rar", "gzip", "7z", "gz"),
        VIDEO(R.string.dir_movies, "3gp", "mp4", "avi", "mkv", "webm", "mov", "flv", "wmv", "mpg"),
        AUDIO(R.string.dir_music, "mp3", "wav", "aac", "mid", "flac", "xmf", "ota", "imy",
                "ogg", "mxmf", "wma", "m4a"),
        DOC(R.string.dir_documents, "doc", "txt", "xls", "xlsx", "docx"),
        FOLDER(R.string.folder),
        UNDEFINED(R.string.no);

        /**
         * Exposes the vararg parameter as an Array<String> property.
         */
        val extensions = extensions

        /**
         * ARCHIVE, FOLDER and UNDEFINED fall through to ALL_FILES.
         */
        fun getCategory(): FileCategory = when (this) {
            IMAGE, GIF -> FileCategory.IMAGES
            PDF, DOC -> FileCategory.DOC
            VIDEO -> FileCategory.VIDEOS
            AUDIO -> FileCategory.MUSIC
            else -> FileCategory.ALL_FILES
        }
    }

    /**
     * File.length() returns 0 for a missing path, the same as for an empty file.
     */
    fun getFileSize(path: String):Long{
        val file = File(path)
        return file.length()
    }

    fun canOpenFile(context:Context, fpi:FilePresentationItemAdapter):Boolean{
        // Only the name reaches canOpenFileByName; it is fullName here and name in the FexFile
        // overload, and no file content is read.
        return canOpenFileByName(context, fpi.fullName)
    }

    fun canOpenFile(context:Context, fexFile:FexFile):Boolean {
        return canOpenFileByName(context, fexFile.name)
    }

    private fun canOpenFileByName(context:Context, fullFileName:String):Boolean{
        val packageManager = context.getPackageManager()
        var canDisplay = false
        // If there is no PackageManager, the result stays false.
        if (packageManager != null) {

            val file = File(fullFileName)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.fromFile(file)

            // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the ones an implicit
            // startActivity can launch.
            val resolveInfo = packageManager.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY)

            canDisplay = resolveInfo != null
        }
        return canDisplay
    }

    /**
     * Each category holds a name, an accent color, three icon sizes and a text color; ALL_FILES
     * uses the dark text color, and the others use the blue color from the pinlock module's R.
     */
    enum class FileCategory(val nameRes: Int, val colorRes: Int,
                            val smallIconRes: Int, val mediumIconRes: Int,
                            val bigIconRes: Int, @ColorRes val textColor: Int) {
        ALL_FILES(R.string.all_files, net.dravevio.pinlock.R.color.fex_blue, R.drawable.ic_file_info_all_small,
                R.drawable.ic_file_info_all, R.drawable.ic_file_info_all_big,
                R.color.text_color_dark),
        IMAGES(R.string.dir_pictures, net.dravevio.pinlock.R.color.fex_blue, R.drawable.ic_file_info_image_small,
                R.drawable.ic_file_info_image, R.drawable.ic_file_info_image_big,
                net.dravevio.pinlock.R.color.fex_blue),
        DOC(R.string.dir_documents, R.color.file_type_document,
                R.drawable.ic_file_info_doc_small, R.drawable.ic_file_info_doc,
                R.drawable.ic_file_info_doc_big, net.dravevio.pinlock.R.color.fex_blue),
        VIDEOS(R.string.dir_movies, R.color.file_type_video, R.drawable.ic_file_info_video_small,
                R.drawable.ic_file_info_video, R.drawable.ic_file_info_video_big,
                net.dravevio.pinlock.R.color.fex_blue),
        MUSIC(R.string.dir_music, R.color.file_type_music, R.drawable.ic_file_info_music_small,
                R.drawable.ic_file_info_music, R.drawable.ic_file_info_music_big,
                net.dravevio.pinlock.R.color.fex_blue)
    }

}
