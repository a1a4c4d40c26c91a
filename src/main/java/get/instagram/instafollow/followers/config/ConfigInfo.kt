/*
 * Declares three read-only string values that an implementation supplies.
 */
package get.instagram.instafollow.followers.config

interface ConfigInfo {
    val id: String
    val payKey: String
    val packName: String
}
