/*
 * Pairs a border image resource with a selection flag, 1 when selected.
 */
package get.instagram.instafollow.followers.model

import java.io.Serializable

data class Border(val borderRes: Int, var isChecked : Int? =0) : Serializable
