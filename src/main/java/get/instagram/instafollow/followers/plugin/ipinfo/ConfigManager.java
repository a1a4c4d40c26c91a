package get.instagram.instafollow.followers.plugin.ipinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ads.module.MoPubAd;

import get.instagram.instafollow.followers.adapter.http.BaseRepository;
import get.instagram.instafollow.followers.adapter.http.ApiFactory;
import get.instagram.instafollow.followers.adapter.http.RequestBuilder;
import get.instagram.instafollow.followers.adapter.http.ResultSubscriber;
import get.instagram.instafollow.followers.adapter.http.config.HttpConfig;
import get.instagram.instafollow.followers.adapter.http.env.HttpEnvironment;
import get.instagram.instafollow.followers.base.AdConfigurator;
import get.instagram.instafollow.followers.plugin.model.AppConfigResponse;
import get.instagram.instafollow.followers.plugin.model.ClientEventResponse;
import get.instagram.instafollow.followers.plugin.model.GeoIpResponse;
import get.instagram.instafollow.followers.plugin.model.IpInfoResponse;
import get.instagram.instafollow.followers.plugin.model.IpUploadRequest;
import get.instagram.instafollow.followers.plugin.model.PluginInfoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfigManager extends BaseRepository {

    private Context context;
    private ConfigApi api;

    public ConfigManager(Context context, HttpConfig config) {
        super(config);
        this.context = context;
        api = HttpEnvironment.isDebug() ?
                ApiFactory.createDebug(ConfigApi.class) :
                ApiFactory.create(ConfigApi.class);

    }

    public void fetchConfig() {
        addDisposable(api.fetchConfigJson(
                RequestBuilder.create()
                        .put("productId", context.getPackageName())
                        .build())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<String>() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onResult("CFG",null);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        AppConfigResponse appConfigResponse = null;
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                AdConfigurator.getInstance().saveConfigJson(json);
                                appConfigResponse = JSON.parseObject(json, AppConfigResponse.class);
                                if (appConfigResponse != null) {
                                    AppConfigResponse.AndroidConfigBean androidConfig = appConfigResponse.getAndroidConfig();
                                    if (androidConfig != null) {
                                        AdConfigurator.getInstance().setApkDownload(appConfigResponse.getAndroidConfig().getCfg_apk_download());

                                        AdConfigurator.getInstance().setApkDownloadUrl(appConfigResponse.getAndroidConfig().getCfg_apk_download_url());
                                        AdConfigurator.getInstance().setApkDownloadBundleId(appConfigResponse.getAndroidConfig().getCfg_apk_download_bundle_id());
                                        AdConfigurator.getInstance().setApkDownloadCodeVersion(appConfigResponse.getAndroidConfig().getCfg_apk_download_code_version());
                                        AdConfigurator.getInstance().setApkDownloadIcon(appConfigResponse.getAndroidConfig().getCfg_apk_download_icon());
                                        AdConfigurator.getInstance().setApkDownloadAppName(appConfigResponse.getAndroidConfig().getCfg_apk_download_app_name());
                                    }
                                    saveEnterCheckInterval(appConfigResponse.getCfg_entercheck_interval());
                                    saveIpCheckInterval(appConfigResponse.getCfg_ipcheck_interval());

                                    saveHideDays(appConfigResponse.getCfg_yincang_days());

                                    savePromoVersion(appConfigResponse.getCfg_prom_version());
                                    savePromoDesc(appConfigResponse.getCfg_dliang_desc());
                                    savePromotionEnabled(appConfigResponse.isCfg_dliang_dakai());
                                    saveDliangDest(appConfigResponse.getCfg_dliang_dest());
                                    saveDliangIcon(appConfigResponse.getCfg_dliang_icon());
                                    saveDliangTitle(appConfigResponse.getCfg_dliang_title());
                                    saveEntryCount(appConfigResponse.getCfg_oidentry());
                                    clearApkBundleId(androidConfig == null ? null : androidConfig.getCfg_apk_download_bundle_id());
                                    AdConfigurator.getInstance().setClickGetCoinsWallAppCounts(appConfigResponse.getCfg_click_getcoins_wallapp_counts());
                                    AdConfigurator.getInstance().setPromInterval(appConfigResponse.getCfg_prom_interval());
                                    saveCaddr(appConfigResponse.getCfg_caddr());
                                    AdConfigurator.getInstance().setUserChurnDiscountType(appConfigResponse.getCfg_userchurn_discount_type());
                                    if (androidConfig != null) {
                                        saveDliangMarket(androidConfig.getCfg_dliang_marketname());
                                        SharedPreferences adPreferences = context.getSharedPreferences(MoPubAd.prefsName, 0);
                                        int interstitialFirst = MoPubAd.orderSuccessInterstitialFirst = androidConfig.getCfg_ordersuccess_interstitial_first();
                                        int nativeAdInterval = MoPubAd.nativeAdDisplayInterval = androidConfig.getCfg_nativead_display_interval();
                                        int freeCoinsDisplay = MoPubAd.freeCoinsDisplay = androidConfig.getCfg_freecoins_display();
                                        SharedPreferences.Editor editor = adPreferences.edit();
                                        editor.putInt("i_a_n", interstitialFirst);
                                        editor.putInt("a_h_c", nativeAdInterval);
                                        editor.putInt("o_t_f", freeCoinsDisplay);
                                        editor.apply();
                                        AdConfigurator.getInstance().setGetCoinsAdType(androidConfig.getCfg_getcoins_ad_type());
                                        AdConfigurator.getInstance().setRewardedAdCounts(androidConfig.getCfg_rewarded_ad_counts());
                                        AdConfigurator.getInstance().setAdsLimited(androidConfig.getCfg_show_all_ad() != 1);
                                        AdConfigurator.getInstance().setHideOfferwallActiveVideo(androidConfig.getCfg_yincang_offerwall_activevideo() == 1);
                                        AdConfigurator.getInstance().setHideVip(androidConfig.getCfg_yincang_vip() == 1);
                                        AdConfigurator.getInstance().setHideIgrammerMenu(androidConfig.getCfg_yincang_igrammer_menu() == 1);
                                        AdConfigurator.getInstance().setHideFackMenu(androidConfig.getCfg_yincang_fack_menu() == 1);
                                        AdConfigurator.getInstance().setHideFaq(androidConfig.getCfg_yincang_faq() == 1);
                                        AdConfigurator.getInstance().setRewardedAdCounts(androidConfig.getCfg_rewarded_ad_counts());
                                        AdConfigurator.getInstance().setStorePage(androidConfig.getCfg_store_page());
                                        AdConfigurator.getInstance().setStoreActiveVideoCounts(androidConfig.getCfg_store_activevideo_counts());
                                        int pagePromotionInterval = androidConfig.getCfg_page_promotion_interval();
                                        if (pagePromotionInterval > 0) {
                                            AdConfigurator.getInstance().setPagePromotionInterval(pagePromotionInterval);
                                        }
                                        AdConfigurator.getInstance().setZdcj(androidConfig.getCfg_z_d_c_j());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult("CFG",appConfigResponse);
                        }
                    }
                }));
    }

    public void fetchIpInfo(final boolean doPromotionSnapshot, final String currentVersion, final String cfg_prom_version
    ) {
        addDisposable(api.fetchIpInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<IpInfoResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        fetchGeoIp(doPromotionSnapshot, currentVersion, cfg_prom_version);
                    }

                    @Override
                    public void onSuccess(IpInfoResponse ipInfoResponse) {
                        if (ipInfoResponse != null) {
                            try {
                                String ip = ipInfoResponse.getIp();
                                if (TextUtils.isEmpty(ip)) {
                                    fetchGeoIp(doPromotionSnapshot, currentVersion, cfg_prom_version);
                                } else {
                                    saveIp(ip);
                                    saveCountryCode(ipInfoResponse.getCountry());
                                    saveCountryName(ipInfoResponse.getCountry());
                                    saveCity(ipInfoResponse.getCity());
                                    String loc = ipInfoResponse.getLoc();
                                    try {
                                        if (!TextUtils.isEmpty(loc) && loc.contains(",")) {
                                            String[] split = loc.split(",");
                                            saveLatitude(split[0]);
                                            saveLongitude(split[1]);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                updateLastTime();
                                if (doPromotionSnapshot) {
                                    IpUploadRequest request = buildIpInfoRequest(currentVersion, cfg_prom_version);
                                    uploadIpInfo(request);
                                }
                                return;
                            } catch (Exception e) {
                                // falls through to the second lookup below
                            }
                        }
                        fetchGeoIp(doPromotionSnapshot, currentVersion, cfg_prom_version);
                    }
                }));
    }

    public void fetchGeoIp(final boolean doPromotionSnapshot, final String currentVersion, final String cfg_prom_version
    ) {
        addDisposable(api.fetchGeoIp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<GeoIpResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        uploadIpInfoOrFallback(doPromotionSnapshot, currentVersion, cfg_prom_version);
                    }

                    @Override
                    public void onSuccess(GeoIpResponse geoIpResponse) {
                        if (geoIpResponse != null) {
                            try {
                                String ip = geoIpResponse.getIp();
                                if (TextUtils.isEmpty(ip)) {
                                    uploadIpInfoOrFallback(doPromotionSnapshot, currentVersion, cfg_prom_version);
                                } else {
                                    saveIp(ip);

                                    GeoIpResponse.CountryBean country = geoIpResponse.getCountry();
                                    if (country != null) {
                                        String code = country.getCode();
                                        saveCountryCode(code);
                                        String name = country.getName();
                                        saveCountryName(name);
                                    }

                                    saveCity(geoIpResponse.getCity());

                                    GeoIpResponse.LocationBean location = geoIpResponse.getLocation();
                                    if (location != null) {
                                        double latitude = location.getLatitude();
                                        saveLatitude(String.valueOf(latitude));

                                        double longitude = location.getLongitude();
                                        saveLongitude(String.valueOf(longitude));
                                    }
                                }

                                updateLastTime();

                                if (doPromotionSnapshot) {
                                    IpUploadRequest request = buildIpInfoRequest(currentVersion, cfg_prom_version);
                                    uploadIpInfo(request);
                                }
                                return;
                            } catch (Exception e) {
                                // falls through to the stored-IP path below
                            }
                        }
                        uploadIpInfoOrFallback(doPromotionSnapshot, currentVersion, cfg_prom_version);
                    }
                }));
    }

    public void fetchPromotionInfo(final int entryFlag) {
        addDisposable(api.fetchPluginInfo(
                RequestBuilder.create()
                        .put("bundleId", context.getPackageName())
                        .put("entryFlag", entryFlag)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultSubscriber<PluginInfoResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onResult("GET_PP_sINFO",null);
                        }
                    }

                    @Override
                    public void onSuccess(PluginInfoResponse data) {
                        if (callback != null) {
                            callback.onResult("GET_PP_sINFO",data);
                        }
                    }
                }));
    }

    public void clearApkBundleId(String bundleId) {
        preferences().edit().putString("apk_download_budle_id", "").apply();
    }

    public float getHideDays() {
        return preferences().getFloat("cfg_e_i_ipccccciiiin", 7.0f);
    }

    public float getIpCheckInterval() {
        return preferences().getFloat( "cfg_e_i_ippppp",1);
    }

    public float getEnterCheckInterval() {
        return preferences().getFloat( "cfg_e_i",0.005f);
    }

    public boolean isPromotionEnabled() {
        return preferences().getBoolean("promooooooodddddopoooo", false);
    }

    public String getPromoDesc() {
        return preferences().getString("promoooooooddddd", "");
    }

    public String getPromoVersion() {
        return preferences().getString("promooooooo", "");
    }

    public String getDliangIcon() {
        return preferences().getString("cfg_dliang_icon", "");
    }

    public String getDliangDest() {
        return preferences().getString("cfg_dliang_destsssss", "");
    }

    public void setPromotionFlag(boolean flag) {
        preferences().edit().putBoolean("lasasdfafasdfsadfttime", flag).apply();
    }

    public long getLastTime() {
        return preferences().getLong("lasttime", 0L);
    }

    public String getIp() {
        return preferences().getString("iiiiip", "254.253.252.152");
    }

    public int getEntryCount() {
        return preferences().getInt("eeeeeee", 0);
    }

    public boolean isPromotionFlag() {
        return preferences().getBoolean("lasasdfafasdfsadfttime", false);
    }

    public String getDliangMarket() {
        return preferences().getString("cfg_dliang_market", "");
    }

    private void saveDliangMarket(String marketName) {
        preferences().edit().putString("cfg_dliang_market", marketName).apply();
    }

    public String getCaddr() {
        return preferences().getString("aaaaaaaaaaa", "");
    }

    private void saveEntryCount(int count) {
        preferences().edit().putInt("eeeeeee", count).apply();
    }

    private void saveHideDays(double cfg_yincang_days) {
        preferences().edit().putFloat("cfg_e_i_ipccccciiiin", (float) cfg_yincang_days).apply();
    }

    private void saveIpCheckInterval(double ipcheckInterval) {
        preferences().edit().putFloat("cfg_e_i_ippppp", (float) ipcheckInterval).apply();
    }

    private void saveEnterCheckInterval(double entercheckInterval) {
        preferences().edit().putFloat("cfg_e_i", (float) entercheckInterval).apply();
    }

    private void saveDliangTitle(String cfg_dliang_title) {
        preferences().edit().putString("cfg_dliang_title", cfg_dliang_title).apply();
    }

    public String getDliangTitle() {
        return preferences().getString("cfg_dliang_title", "");
    }

    private void saveDliangIcon(String cfg_dliang_icon) {
        preferences().edit().putString("cfg_dliang_icon", cfg_dliang_icon).apply();
    }

    private void saveDliangDest(String cfg_dliang_dest) {
        preferences().edit().putString("cfg_dliang_destsssss", cfg_dliang_dest).apply();
    }

    private void savePromotionEnabled(boolean cfgDliangDakai) {
        preferences().edit().putBoolean("promooooooodddddopoooo", cfgDliangDakai).apply();
    }

    private void savePromoDesc(String cfg_dliang_desc) {
        preferences().edit().putString("promoooooooddddd", cfg_dliang_desc).apply();
    }

    private void savePromoVersion(String cfgPromVersion) {
        preferences().edit().putString("promooooooo", cfgPromVersion).apply();
    }

    private void saveLongitude(String longitude) {
        preferences().edit().putString("iiiiipsssaassssaaaaassa", longitude).apply();
    }


    private void saveLatitude(String latitude) {
        preferences().edit().putString("iiiiipsssaassssssa", latitude).apply();
    }

    private void saveCity(String city) {
        preferences().edit().putString("iiiiipsssaasssa", city).apply();
    }

    private void saveCountryName(String country) {
        preferences().edit().putString("iiiiipsssaaa", country).apply();
    }

    private void saveCountryCode(String country) {
        preferences().edit().putString("iiiiipsss", country).apply();
    }

    private void saveIp(String ip) {
        preferences().edit().putString("iiiiip", ip).apply();
    }

    private void saveCaddr(String cfgCaddr) {
        preferences().edit().putString("aaaaaaaaaaa", cfgCaddr).apply();
    }

    private void updateLastTime() {
        preferences().edit().putLong("lasttime", System.currentTimeMillis()).apply();
    }

    private String getCountryCode() {
        return preferences().getString("iiiiipsss", "");
    }

    private String getCountryName() {
        return preferences().getString("iiiiipsssaaa", "");
    }

    private String getCity() {
        return preferences().getString("iiiiipsssaasssa", "");
    }

    private String getLatitude() {
        return preferences().getString("iiiiipsssaassssssa", "");
    }

    private String getLongitude() {
        return preferences().getString("iiiiipsssaassssaaaaassa", "");
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("iiiiip", 0);
    }

    public void sendIpInfo(final String currentVersion, final String cfg_prom_version) {
        IpUploadRequest request = buildIpInfoRequest(currentVersion, cfg_prom_version);
        uploadIpInfo(request);
    }

    private IpUploadRequest buildIpInfoRequest(String currentVersion, String cfg_prom_version) {
        IpUploadRequest request = new IpUploadRequest();
        request.setIp(getIp());
        request.setProductId(context.getPackageName());
        request.setVersion(currentVersion);
        request.setIsPromotionEnabled(TextUtils.equals(currentVersion, cfg_prom_version));
        request.setPlatform("Android");
        request.setCountry(getCountryName());
        request.setCountryCode(getCountryCode());
        request.setCity(getCity());
        try {
            request.setLatitude(Double.parseDouble(getLatitude()));
            request.setLongitude(Double.parseDouble(getLongitude()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return request;
    }

    public void uploadIpInfoOrFallback(final boolean doPromotionSnapshot, final String currentVersion, final String cfg_prom_version) {
        if (doPromotionSnapshot) {
            IpUploadRequest request = buildIpInfoRequest(currentVersion, cfg_prom_version);
            uploadIpInfo(request);
        } else {
            String ip = getIp();
            if (TextUtils.isEmpty(ip)) {
                if (callback != null) {
                    callback.onResult("CORE_UPLOAD_IP_INFO",null);
                }
                return;
            }
            if (callback != null) {
                callback.onResult("CORE_UPLOAD_IP_INFO",ip);
            }
        }
    }

    private void uploadIpInfo(final IpUploadRequest request) {
        addDisposable(
                api.postClientEvent(
                        RequestBuilder.create().build(),
                        JSON.toJSONString(request))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultSubscriber<ClientEventResponse>() {

                            @Override
                            public void onError(int code, String message) {
                                if (callback != null) {
                                    callback.onResult("CORE_UPLOAD_IP_INFO",null);
                                }
                            }

                            @Override
                            public void onSuccess(ClientEventResponse data) {
                                if (request.isPromotionEnabled()) {
                                    setPromotionFlag(false);
                                    if (callback != null) {
                                        callback.onResult("CORE_UPLOAD_IP_INFO",null);
                                    }
                                    return;
                                }
                                if (data != null) {
                                    setPromotionFlag(!data.isIsStoreTester());
                                }

                                if (callback != null) {
                                    callback.onResult("CORE_UPLOAD_IP_INFO",data);
                                }
                            }
                        }));
    }
}
