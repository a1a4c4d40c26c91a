/*
 * Holds an app id, pay key and package name as a ConfigInfo.
 */
package get.instagram.instafollow.followers.config

class AppConfig(override val id: String,
                override val payKey: String,
                override val packName: String
) : ConfigInfo
