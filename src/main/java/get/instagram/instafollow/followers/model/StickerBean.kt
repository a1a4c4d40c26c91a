/*
 * Pairs a sticker image resource with a nullable selection flag defaulting to 0.
 */
package get.instagram.instafollow.followers.model

import java.io.Serializable

data class StickerBean(val stickerRes: Int,var isChecked: Int? = 0) : Serializable
