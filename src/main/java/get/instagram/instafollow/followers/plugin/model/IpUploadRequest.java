/*
 * The body of the IP report: the address, location and app details, as plain bean properties for
 * JSON binding. Strings stay null until set.
 */
package get.instagram.instafollow.followers.plugin.model;

public class IpUploadRequest extends CBaseBean {

    private String ip;
    private String productId;
    private String version;
    /**
     * A primitive, so it reads false until it is set.
     */
    private boolean isPromotionEnabled;
    private String platform;
    private String country;
    private String countryCode;
    private String city;
    /**
     * The coordinates are primitives, so when unset they read 0.0, which cannot be told apart from
     * a real 0.
     */
    private double latitude;
    private double longitude;

    public String getIp() {
        return ip;
    }

    public String getProductId() {
        return productId;
    }

    public String getVersion() {
        return version;
    }

    public boolean isPromotionEnabled() {
        return isPromotionEnabled;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIsPromotionEnabled(boolean isPromotionEnabled) {
        this.isPromotionEnabled = isPromotionEnabled;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
