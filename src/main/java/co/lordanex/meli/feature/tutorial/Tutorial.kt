package co.lordanex.meli.feature.tutorial

/**
 * The id is also used in the video file name, e.g. t1 gives files/tutorials/t1_en.mp4.
 */
data class Tutorial(
    val id: String,
    val titleHe: String,
    val titleEn: String
) {
    fun getTitle(isHebrew: Boolean): String = if (isHebrew) titleHe else titleEn
    fun getVideoPath(isHebrew: Boolean): String = 
        "files/tutorials/${id}_en.mp4"
}
