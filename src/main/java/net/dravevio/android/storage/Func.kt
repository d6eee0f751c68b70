package net.dravevio.android.storage

/**
 * A function that returns preview url
 * @param basePreviewUrl url with only host
 * @param width width of the preview
 * @param height height of the preview
 */
fun getPreviewUrl(basePreviewUrl: String, width: Int = 0, height: Int = 0): String {
    // For widths 200 and 100 this appends "/200x100" to the base. The defaults append "/0x0".
    return "$basePreviewUrl/${width}x$height"
}
