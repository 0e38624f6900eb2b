package co.lordanex.meli.feature.tutorial

/**
 * The id is also used in the video file name, e.g. t1 gives files/tutorials/t1_en.mp4 (t1_he.mp4 in Hebrew).
 */
data class Tutorial(
    val id: String,
    val titleHe: String,
    val titleEn: String
) {
    fun getTitle(isHebrew: Boolean): String = if (isHebrew) titleHe else titleEn
    fun getVideoPath(isHebrew: Boolean): String = 
        "files/tutorials/${id}_${if (isHebrew) "he" else "en"}.mp4"
}
