/*
 * Holds a geolocation result as a mutable bean: city and ip strings plus nested country and
 * location beans. Setters store values unchanged and getters return them. The nested beans are
 * null until they are set.
 */
package get.instagram.instafollow.followers.plugin.model;

public class GeoIpResponse extends CBaseBean {

    private String city;
    /**
     * Null until setCountry is called. Unlike this class, CountryBean and LocationBean do not
     * extend CBaseBean.
     */
    private CountryBean country;
    private String ip;
    private LocationBean location;

    public String getCity() {
        return city;
    }

    public CountryBean getCountry() {
        return country;
    }

    public String getIp() {
        return ip;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(CountryBean country) {
        this.country = country;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public static class CountryBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class LocationBean {

        /**
         * Reads as 0 when unset.
         */
        private int accuracy_radius;
        /**
         * Latitude and longitude default to 0.0, which is itself a real coordinate. So an unset
         * location cannot be told apart from one at 0,0 by these values alone.
         */
        private double latitude;
        private double longitude;
        /**
         * Kept as text with no parsing, and stays null when unset.
         */
        private String time_zone;

        public int getAccuracy_radius() {
            return accuracy_radius;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getTime_zone() {
            return time_zone;
        }

        public void setAccuracy_radius(int accuracy_radius) {
            this.accuracy_radius = accuracy_radius;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }
    }
}
