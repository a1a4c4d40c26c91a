/*
 * Holds one boolean of the server's answer to a client event. Its doubled Is getter lets a bean
 * reader see the property as isStoreTester, the same name as the field.
 */
package get.instagram.instafollow.followers.plugin.model;

public class ClientEventResponse extends CBaseBean {

    private boolean isStoreTester;

    public boolean isIsStoreTester() {
        return isStoreTester;
    }

    public void setIsStoreTester(boolean isStoreTester) {
        this.isStoreTester = isStoreTester;
    }
}
