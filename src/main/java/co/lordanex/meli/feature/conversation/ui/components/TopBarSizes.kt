package co.lordanex.meli.feature.conversation.ui.components

import androidx.compose.ui.unit.Dp

/** Sizes used by the top bar. */
internal data class TopBarSizes(
    /** Total top bar height. */
    val height: Dp,
    /** Diameter of the contact photo inside the top bar. */
    val contactPhotoSize: Dp,
    /** Size of the contact icon. */
    val contactIconSize: Dp,
    /** Corner radius of the pill. */
    val pillCornerRadius: Dp,
    /** Padding of the pill content. */
    val pillPadding: Dp,
    /** Top padding of the bar content. */
    val topPadding: Dp,
    /** Size of the avatar. */
    val avatarSize: Dp
)
