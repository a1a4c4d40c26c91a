/*
 * A bean for an IP lookup's answer: city, country, IP and loc as strings, with getters and setters
 * for JSON binding. loc stays one string, and nothing here splits it.
 */
package get.instagram.instafollow.followers.plugin.model;

public class IpInfoResponse extends CBaseBean {

    private String city;
    private String country;
    private String ip;
    private String loc;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getIp() {
        return ip;
    }

    public String getLoc() {
        return loc;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }
}
