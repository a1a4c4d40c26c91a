/*
 * Declares no fields of its own. A value of this type is what a plugin-info answer is checked for.
 */
package get.instagram.instafollow.followers.plugin.model;

public class PluginInfoResponse extends CBaseBean {
}
