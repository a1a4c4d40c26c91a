package get.instagram.instafollow.followers.plugin.ipinfo;

import get.instagram.instafollow.followers.plugin.model.ClientEventResponse;
import get.instagram.instafollow.followers.plugin.model.GeoIpResponse;
import get.instagram.instafollow.followers.plugin.model.IpInfoResponse;
import get.instagram.instafollow.followers.plugin.model.PluginInfoResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ConfigApi {
    @GET("api/cfg")
    Observable<String> fetchConfigJson(@QueryMap Map<String, Object> requestBody);

    @GET("https://ipinfo.io/json")
    Observable<IpInfoResponse> fetchIpInfo();

    @GET("https://geoip.nekudo.com/api/")
    Observable<GeoIpResponse> fetchGeoIp();

    @POST("api/misc/clientevent")
    Observable<ClientEventResponse> postClientEvent(@QueryMap Map<String, Object> params, @Body Object requestBody);

    @GET("androidpluginapi/get")
    Observable<PluginInfoResponse> fetchPluginInfo(@QueryMap Map<String, Object> params);
}
