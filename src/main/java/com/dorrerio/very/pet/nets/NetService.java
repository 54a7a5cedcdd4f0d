/*
 * Wraps the server API returned by `getApi()` into RxJava streams for the app's screens. Each
 * request runs on the io scheduler and delivers on the Android main thread. Some methods zip two
 * requests, or one request with a local value, to build a combined entity or to stamp a flag the
 * server does not echo back. Location-based calls resolve a city ad code inside the stream with
 * blocking AMap geocoding and district searches before the request that needs it. The singleton
 * also forwards uploads to two uploaders and caches one OSS client per endpoint for
 * `StorageUrlSignUtils`.
 */
package com.dorrerio.very.pet.nets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.google.gson.JsonElement;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.ActivityItemEntity;
import com.dorrerio.very.pet.entities.AdTaskInfoEntity;
import com.dorrerio.very.pet.entities.AdvertisionEntity;
import com.dorrerio.very.pet.entities.BoxOpenEntity;
import com.dorrerio.very.pet.entities.CertificateDetailsEntity;
import com.dorrerio.very.pet.entities.CertificateListEntity;
import com.dorrerio.very.pet.entities.CommodityDetailsEntity;
import com.dorrerio.very.pet.entities.ConversionRecordsEntity;
import com.dorrerio.very.pet.entities.FirendsDetailEntity;
import com.dorrerio.very.pet.entities.GeoDistrictEntity;
import com.dorrerio.very.pet.entities.HandbookEntity;
import com.dorrerio.very.pet.entities.IncomeInfoEntity;
import com.dorrerio.very.pet.entities.IncomeRecordsEntity;
import com.dorrerio.very.pet.entities.InteractAdResultEntity;
import com.dorrerio.very.pet.entities.InteractResultEntity;
import com.dorrerio.very.pet.entities.InviteTaskInfoEntity;
import com.dorrerio.very.pet.entities.LifeBannerEntity;
import com.dorrerio.very.pet.entities.LifeCommodityEntity;
import com.dorrerio.very.pet.entities.LifeInfoCache;
import com.dorrerio.very.pet.entities.LifeShopDetailsEntity;
import com.dorrerio.very.pet.entities.LifeShopItemEntity;
import com.dorrerio.very.pet.entities.LoginResultEntity;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.entities.OfflineCoinEntity;
import com.dorrerio.very.pet.entities.OfflineIncomeEntity;
import com.dorrerio.very.pet.entities.PetInfoEntity;
import com.dorrerio.very.pet.entities.PlayInfoEntity;
import com.dorrerio.very.pet.entities.QuestionDetailsEntity;
import com.dorrerio.very.pet.entities.QuestionListEntity;
import com.dorrerio.very.pet.entities.RankingItemEntity;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.entities.RichTextEntity;
import com.dorrerio.very.pet.entities.ShopCertificateListEntity;
import com.dorrerio.very.pet.entities.ShopClassifyEntity;
import com.dorrerio.very.pet.entities.ShopCommodityEntity;
import com.dorrerio.very.pet.entities.ShopInfoEntity;
import com.dorrerio.very.pet.entities.ShopVoucherEntity;
import com.dorrerio.very.pet.entities.SignResultEntity;
import com.dorrerio.very.pet.entities.StateNumberEntity;
import com.dorrerio.very.pet.entities.TaskInfoEntity;
import com.dorrerio.very.pet.entities.TaskItemEntity;
import com.dorrerio.very.pet.entities.UnreadEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.entities.VerifyInfoEntity;
import com.dorrerio.very.pet.entities.VersionEntity;
import com.dorrerio.very.pet.entities.VocherDetailsEntity;
import com.dorrerio.very.pet.entities.VocherEntity;
import com.dorrerio.very.pet.entities.VoucherConversionResultEntity;
import com.dorrerio.very.pet.entities.VoucherRateEntity;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.SignTipDbUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.FileUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Also acts as the `OssClientTokenProvider` for `StorageUrlSignUtils`, handing it OSS clients from
 * the per-endpoint cache below.
 */
public class NetService implements StorageUrlSignUtils.OssClientTokenProvider {
    /**
     * Created lazily by the first `getInstance()` call and reused by every later call.
     */
    private static NetService sInstance;
    /**
     * One client per endpoint string. It is a concurrent map because `getOssClient` reads it
     * without a lock, while the warm-up thread and other callers may be filling it.
     */
    private Map<String, OSSClient> mOssClients = new ConcurrentHashMap<>();

    /**
     * The first call runs the private constructor, which builds both uploaders and may start the
     * OSS warm-up thread.
     */
    public static NetService getInstance() {
        if (sInstance == null) {
            sInstance = new NetService();
        }
        return sInstance;
    }

    /**
     * Page size for most of the later paged lists (income, invites, conversions, withdrawals,
     * certificates, commodities, vouchers). Activities, messages, shop lists and ranking pass 30
     * instead.
     */
    private int size = 20;

    /**
     * Taken once in the constructor; every `getApi()` call goes through it.
     */
    private Net mNet;


    private NetUpload netUpload;
    private AliUpload aliUpload;

    private NetService() {
        // Must be assigned before the two uploaders are built, because their constructors receive
        // `getApi()`, which dereferences `mNet`.
        mNet = Net.getInstance();
        netUpload = new NetUpload(getApi(), new UploadManager());
        aliUpload = new AliUpload(getApi());
        // When storage is OSS, a client for one endpoint is built on a background thread, so it is
        // already in `mOssClients` when signing or uploading asks for it. The constructor returns
        // without waiting for that thread.
        if (StorageUrlSignUtils.getInstance().beAliOss()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getOssClient("oss-cn-shanghai.aliyuncs.com"); // 预初始化
                }
            }).start();
        }
    }

    /**
     * Package-private so the uploaders and other classes in this package can reach the same API
     * instance. It returns `mNet.getApi()` on each call rather than a stored copy.
     */
    NetApi getApi() {
        return mNet.getApi();
    }

    /**
     * Applied once around a whole chain. Every operator upstream of `observeOn`, including `map`,
     * `doOnNext` and zip combiners, therefore runs off the main thread; only the subscriber's
     * callbacks run on the main thread.
     */
    private <K> Observable<K> addSchedulers(Observable<K> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void uploadFile(BaseActivity activity, byte[] bytes, String mediaType, NetUpload.OnUploadCompletedListener listener) {
        netUpload.uploadFile(activity, bytes, mediaType, listener);
    }

    public void uploadFile(BaseActivity activity, File file, NetUpload.OnUploadCompletedListener listener) {
        // Compression defaults to true for the single-file upload.
        netUpload.uploadFile(activity, file, listener, true);
    }

    public void uploadFile(BaseActivity activity, File file, NetUpload.OnUploadCompletedListener listener, boolean compress) {
        // Logs the human-readable file size before delegating; `file` must not be null, since
        // `length()` is called here.
        Logger.i("upload File size:%s", FileUtil.convertFileSize(file.length()));
        netUpload.uploadFile(activity, file, listener, compress);
    }

    public void uploadFiles(BaseActivity activity, List<File> files, NetUpload.OnUploadCompletedListener listener) {
        // Compression defaults to true here as well.
        netUpload.uploadFiles(activity, files, listener, true);
    }

    public void uploadFiles(BaseActivity activity, List<File> files, NetUpload.OnUploadCompletedListener listener, boolean compress) {
        netUpload.uploadFiles(activity, files, listener, compress);
    }

    public void uploadFileByAli(BaseActivity activity, File file, AliUpload.OnUploadCompletedListener listener) {
        // The Ali uploader always gets compression set to true; these two methods take no compress
        // flag.
        aliUpload.uploadFile(activity, file, listener, true);
    }

    public void uploadFilesByAli(BaseActivity activity, List<File> files, AliUpload.OnUploadCompletedListener listener) {
        aliUpload.uploadFiles(activity, files, listener, true);
    }

    public String getUploadResultString(List<String> keyNameList) {
        return netUpload.getUploadResultString(keyNameList);
    }

    /**
     * 绑定推送设备Id
     *
     * @param pushId 推送设备Id
     * @return 服务器返回信息
     */
    public Observable<String> bindPushId(String pushId) {
        // The platform is sent as the fixed tag "ANDROID".
        return addSchedulers(getApi().bindPushId(pushId, "ANDROID"));
    }

    /**
     * @param context 应用上下文
     * @return 最新版本信息
     */
    public Observable<VersionEntity> getLatestVersion(Context context) {
        // Sends the installed version code as a string along with the process name. The `doOnNext`
        // replaces the download URL with a signed one; it sits inside `addSchedulers`, so the
        // signing runs on the io thread before the entity reaches the main thread.
        return addSchedulers(getApi().getLatestVersion("ANDROID", String.valueOf(AFUtil.getVersionCode(context)), AFUtil.getAppProcessName(context))
                .doOnNext(versionEntity -> versionEntity.setUrl(StorageUrlSignUtils.getInstance().signUrl(App.getContext(), versionEntity.getUrl()))));
    }

    /**
     * @param uniquTag 富文本唯一标签
     * @return 对应的富文本内容
     */
    public Observable<RichTextEntity> richText(String uniquTag) {
        return addSchedulers(getApi().richText(uniquTag));
    }

    /**
     * Blocking lookup with no scheduler of its own; callers run it inside chains wrapped by
     * `addSchedulers`. It reverse-geocodes the point with a 10000 m radius, then runs a district
     * search using the returned city name as keyword. It keeps the first district's ad code and
     * name, so with two matches the second is ignored. If nothing is found, or the ad code is
     * blank, the stream errors with `ResultException` code 9100.
     */
    private Observable<GeoDistrictEntity> getAdCode(LatLng latLng) {
        return Observable.just(latLng)
                .map(latLng1 -> {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(App.getContext());
                    RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(
                            new RegeocodeQuery(new LatLonPoint(latLng1.latitude, latLng1.longitude), 10000, GeocodeSearch.AMAP));
                    DistrictSearch districtSearch = new DistrictSearch(App.getContext());
                    DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
                    districtSearchQuery.setKeywords(regeocodeAddress.getCity());
                    districtSearchQuery.setShowBoundary(false);
                    districtSearch.setQuery(districtSearchQuery);
                    DistrictResult districtResult = districtSearch.searchDistrict();
                    ArrayList<DistrictItem> districtItems = districtResult.getDistrict();
                    // An empty or null district list fails here, before `get(0)` could throw.
                    if (CommonUtil.isEmpty(districtItems)) {
                        throw new ResultException(9100, "没有获取到当前城市~");
                    } else {
                        return new GeoDistrictEntity(districtItems.get(0).getAdcode(), districtItems.get(0).getName());
                    }
                })
                .map(districtEntity -> {
                    // A district found with an empty ad code is treated the same as no district
                    // found.
                    if (TextUtils.isEmpty(districtEntity.getAdCode())) {
                        throw new ResultException(9100, "没有获取到当前城市~");
                    }
                    return districtEntity;
                });
    }


    /**
     * 获取宠物状态与功能
     *
     * @return 通用服务器返回数据
     */
    public Observable<PetInfoEntity> petInfo() {
        // Both requests are subscribed at once, and a single `PetInfoEntity` is emitted only when
        // each has answered. If either fails, the combined stream fails.
        return addSchedulers(Observable.zip(getApi().profile(), getApi().playInfo(), PetInfoEntity::new));
    }

    /**
     * 获取宠物状态与功能
     *
     * @return 通用服务器返回数据
     */
    public Observable<PlayInfoEntity> playInfo() {
        return addSchedulers(getApi().playInfo());
    }

    /**
     * 绑定邀请码
     *
     * @param inviteCode 邀请码
     * @return 通用服务器返回数据
     */
    public Observable<JsonElement> bindInvite(String inviteCode) {
        return addSchedulers(getApi().bindInvite(inviteCode));
    }

    /**
     * @param pageNumber 页码
     * @return 活动列表
     */
    public Observable<PageListEntity<ActivityItemEntity>> activities(int pageNumber) {
        // Activities are paged 30 per page, not by `size`.
        return addSchedulers(getApi().activities(pageNumber, 30));
    }

    /**
     * @return 消息未读数量信息
     */
    public Observable<UnreadEntity> messageUnread() {
        return addSchedulers(getApi().messageUnread());
    }

    /**
     * @param pageNumber 页码
     * @return 消息列表
     */
    public Observable<PageListEntity<MessageEntity>> messagesList(int pageNumber) {
        // Messages are also paged 30 per page.
        return addSchedulers(getApi().messagesList(pageNumber, 30));
    }

    /**
     * @param messageId 消息Id
     * @return 通用服务器返回数据
     */
    public Observable<JsonElement> messageRead(long messageId) {
        return addSchedulers(getApi().messageRead(messageId));
    }

    /**
     * @param messageId 消息Id
     * @return 消息详情
     */
    public Observable<MessageEntity> messageDetails(long messageId) {
        return addSchedulers(getApi().messageDetails(messageId));
    }

    /**
     * @return 图鉴
     */
    public Observable<List<HandbookEntity>> handbook() {
        // Combines the handbook with the profile to mark the figure currently in use. When the
        // profile has no pet, the level defaults to 1.
        return addSchedulers(Observable.zip(getApi().handbook(), getApi().profile(), (handbookEntities, userEntity) -> {
            int nowFigureLevel = 1;
            if (userEntity.getPet() != null) {
                nowFigureLevel = userEntity.getPet().getFigureLevel();
            }
            // The iterator is used so unknown levels can be removed while walking the list. A
            // plain for-each with `list.remove` would throw `ConcurrentModificationException`. For
            // example, with pet level 3 and entries at levels 1, 2, 3 and one with no
            // `FigureLevel` match: the unmatched entry is dropped, all three others get their
            // covers, and only level 3 is flagged as in use.
            Iterator<HandbookEntity> iterator = handbookEntities.iterator();
            while (iterator.hasNext()) {
                HandbookEntity item = iterator.next();
                Constants.FigureLevel figureLevel = Constants.FigureLevel.getFigureByLevel(item.getLevel());
                if (figureLevel != null) {
                    item.setFigureCover(figureLevel.getFigureCover());
                    item.setUseing(item.getLevel() == nowFigureLevel);
                } else {
                    iterator.remove();
                }
            }
            return handbookEntities;
        }));
    }

    /**
     * @param figureLevel 状态
     * @return 通用服务器返回数据
     */
    public Observable<JsonElement> figureLevel(int figureLevel) {
        return addSchedulers(getApi().figureLevel(figureLevel));
    }

    /**
     * 获取赚币页面信息
     *
     * @return 通用服务器返回数据
     */
    public Observable<TaskInfoEntity> taskInfo() {
        // Both requests run together, and one combined `TaskInfoEntity` is built once both answer.
        return addSchedulers(Observable.zip(getApi().signTaskInfo(), getApi().taskList(), (signTaskInfoEntity, taskItemEntities) -> {
            TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
            taskInfoEntity.setSignTaskInfo(signTaskInfoEntity);
            // The continuous count is the run of signed days from the start of the list, stopping
            // at the first unsigned one. For signed, signed, unsigned, signed, the result is 2. An
            // empty or null list leaves the count unset.
            if (CommonUtil.isNotEmpty(signTaskInfoEntity.getSignList())) {
                int continuousNum = 0;
                for (int i = 0; i < signTaskInfoEntity.getSignList().size(); i++) {
                    if (signTaskInfoEntity.getSignList().get(i).isSigned()) {
                        continuousNum++;
                    } else {
                        break;
                    }
                }
                taskInfoEntity.setContinuousNum(continuousNum);
            }
            // Tasks are routed by type, ignoring case; unknown types are dropped. If two tasks
            // share a type, the later one overwrites the earlier.
            if (CommonUtil.isNotEmpty(taskItemEntities)) {
                for (TaskItemEntity taskItemEntity : taskItemEntities) {
                    if ("INVITE".equalsIgnoreCase(taskItemEntity.getType())) {
                        taskInfoEntity.setInviteTask(taskItemEntity);
                    } else if ("BROWSER".equalsIgnoreCase(taskItemEntity.getType())) {
                        taskInfoEntity.setShopTask(taskItemEntity);
                    } else if ("ADVERTISING".equalsIgnoreCase(taskItemEntity.getType())) {
                        taskInfoEntity.setAdvertisingTask(taskItemEntity);
                    }
                }
            }
            return taskInfoEntity;
        }));
    }

    /**
     * When `todaySignTip()` is true, an empty `TaskInfoEntity` is emitted with no request, so it
     * carries no sign info. Otherwise only the sign info is fetched, and the continuous count is
     * worked out as in `taskInfo`. The task list is never requested here.
     */
    public Observable<TaskInfoEntity> checkTaskInfo() {
        // `subscribeOn` is set before the `flatMap`, so the database check inside it runs on the
        // io thread, not on the subscriber's thread.
        return Observable.just(new TaskInfoEntity())
                .subscribeOn(Schedulers.io())
                .flatMap(taskInfoEntity -> SignTipDbUtil.getInstance().todaySignTip()
                        ? Observable.just(taskInfoEntity)
                        : getApi().signTaskInfo().map(signTaskInfoEntity -> {
                    TaskInfoEntity taskInfoEntity1 = new TaskInfoEntity();
                    taskInfoEntity1.setSignTaskInfo(signTaskInfoEntity);
                    if (CommonUtil.isNotEmpty(signTaskInfoEntity.getSignList())) {
                        int continuousNum = 0;
                        for (int i = 0; i < signTaskInfoEntity.getSignList().size(); i++) {
                            if (signTaskInfoEntity.getSignList().get(i).isSigned()) {
                                continuousNum++;
                            } else {
                                break;
                            }
                        }
                        taskInfoEntity1.setContinuousNum(continuousNum);
                    }
                    return taskInfoEntity1;
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 完成签到
     *
     * @return 通用服务器返回数据
     */
    public Observable<SignResultEntity> signComplete(boolean watchAd) {
        // The server result does not carry the ad flag, so the local `watchAd` value is zipped in
        // and stored on the result. `Observable.just` emits once, so the zip emits once, when the
        // request answers.
        return addSchedulers(Observable.zip(getApi().signComplete(watchAd), Observable.just(watchAd), (signResultEntity, watchAd1) -> {
            signResultEntity.setAdView(watchAd1);
            return signResultEntity;
        }));
    }

    /**
     * 查询邀请任务信息
     *
     * @return 通用服务器返回数据
     */
    public Observable<InviteTaskInfoEntity> inviteTaskInfo() {
        return addSchedulers(getApi().inviteTaskInfo());
    }

    /**
     * 获取广告任务详情
     *
     * @return 任务详情
     */
    public Observable<AdTaskInfoEntity> advertisingTaskInfo() {
        return addSchedulers(getApi().advertisingTaskInfo());
    }

    /**
     * 获取离线金币信息
     *
     * @return 通用服务器返回数据
     */
    public Observable<OfflineCoinEntity> offlineCoin() {
        return addSchedulers(getApi().offlineCoin());
    }

    /**
     * 领取离线金币
     *
     * @param watchAd 是否已经观看广告
     * @return 领取结果
     */
    public Observable<OfflineIncomeEntity> offlineIncome(boolean watchAd) {
        // Same pattern as `signComplete`: the local ad flag is copied onto the server result.
        return addSchedulers(Observable.zip(Observable.just(watchAd), getApi().offlineIncome(watchAd), (watchAd1, offlineIncomeEntity) -> {
            offlineIncomeEntity.setAdView(watchAd1);
            return offlineIncomeEntity;
        }));
    }

    /**
     * 开启宝箱
     *
     * @param boxCoin 宝箱金币
     * @return 开启结果
     */
    public Observable<BoxOpenEntity> boxOpen(long boxCoin) {
        // `boxCoin` is not sent to the server. It is only attached to the result so the caller can
        // show the amount.
        return addSchedulers(Observable.zip(Observable.just(boxCoin), getApi().boxOpen(), (boxCoin1, boxOpenEntity) -> {
            boxOpenEntity.setBoxCoin(boxCoin1);
            return boxOpenEntity;
        }));
    }

    /**
     * 互动奖币
     *
     * @param figureLevel 互动的精灵
     * @param watchAd     是否已经观看广告
     * @return 互动结果
     */
    public Observable<InteractResultEntity> interact(String figureLevel, boolean watchAd) {
        // The figure level and the ad flag both go to the server; the flag is also copied onto the
        // result, because the result does not return it.
        return addSchedulers(Observable.zip(getApi().interact(figureLevel, watchAd), Observable.just(watchAd)
                , (interactResultEntity, watchAd1) -> {
                    interactResultEntity.setAdView(watchAd1);
                    return interactResultEntity;
                }));
    }

    /**
     * 获取互动看广告状态
     *
     * @return 互动广告结果
     */
    public Observable<InteractAdResultEntity> interactAdvertising() {
        return addSchedulers(getApi().interactAdvertising());
    }

    /**
     * 补充poi 区域信息
     */
    public Observable<RegionEntity> getPoiRegionInfo(PoiItem poiItem) {
        // Reverse-geocodes the POI's own coordinates to fill in the ad code and district, which
        // the POI does not supply here. Title, city name and coordinates still come from the POI
        // itself.
        return addSchedulers(Observable.zip(addSchedulers(getRegeocodeAddress(new LatLng(poiItem.getLatLonPoint().getLatitude(),
                poiItem.getLatLonPoint().getLongitude()))),
                Observable.just(poiItem), (regeocodeAddress, poiItem1) -> {
                    // The detail address is the formatted address with the province + city +
                    // district concatenation removed. For province "A", city "B", district "C" and
                    // formatted address "ABCRoad 1", the result is "Road 1". If the formatted
                    // address does not contain that exact string, it is kept whole.
                    String detailAddress = regeocodeAddress.getFormatAddress().replace(
                            String.format("%s%s%s", regeocodeAddress.getProvince(), regeocodeAddress.getCity(), regeocodeAddress.getDistrict()), "");
                    return new RegionEntity(
                            regeocodeAddress.getAdCode(), poiItem1.getTitle(), poiItem1.getCityName(), regeocodeAddress.getDistrict(),
                            detailAddress, null, poiItem1.getLatLonPoint().getLongitude(), poiItem1.getLatLonPoint().getLatitude());
                }));
    }

    /**
     * Blocking reverse geocode with a 200 m radius, much tighter than the 10000 m used by
     * `getAdCode`. It runs on whichever thread subscribes.
     */
    private Observable<RegeocodeAddress> getRegeocodeAddress(LatLng latLng) {
        return Observable.just(latLng)
                .map(latLng1 -> {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(App.getContext());
                    return geocodeSearch.getFromLocation(
                            new RegeocodeQuery(new LatLonPoint(latLng1.latitude, latLng1.longitude), 200, GeocodeSearch.AMAP));
                });
    }

    /**
     * Only page 1 fetches banners, and only when `banner` is true. Otherwise an empty banner list
     * is zipped in, so the zip still emits. Later pages build a `LifeInfoCache` from the shop page
     * alone.
     */
    public Observable<LifeInfoCache> lifeInfo(boolean banner, RegionEntity region, String distance, String discount, Long categoryId, String keyword, int page) {
        return addSchedulers(page == 1 ? Observable.zip(banner ? getApi().lifeBanners() : Observable.just(new ArrayList<LifeBannerEntity>()),
                packageLifeShowList(region, distance, discount, categoryId, keyword, page),
                LifeInfoCache::new) : packageLifeShowList(region, distance, discount, categoryId, keyword, page).map(LifeInfoCache::new));
    }


    /**
     * Public but unscheduled; `shopList` and `lifeInfo` add the schedulers. When the region has no
     * city ad code, it is first resolved from the coordinates through `getAdCode`. It is then
     * written back into the caller's `RegionEntity`, so later pages with the same object skip the
     * lookup. Shops are paged 30 per page.
     */
    public Observable<PageListEntity<LifeShopItemEntity>> packageLifeShowList(RegionEntity region, String distance, String discount, Long categoryId, String keyword, int page) {
        return TextUtils.isEmpty(region.getCityAdCode())
                ? Observable.zip(Observable.just(region),
                getAdCode(new LatLng(region.getLatitude(), region.getLongitude())), (regionEntity, geoDistrictEntity) -> {
                    regionEntity.setCityAdCode(geoDistrictEntity.getAdCode());
                    return regionEntity;
                }).flatMap(regionEntity -> getApi().shopList(regionEntity.getCityAdCode(), regionEntity.getLongitude(),
                        regionEntity.getLatitude(), distance, discount, categoryId, keyword, page, 30))
                : getApi().shopList(region.getCityAdCode(), region.getLongitude(),
                region.getLatitude(), distance, discount, categoryId, keyword, page, 30);
    }

    /**
     * 获取生活服务门店列表
     *
     * @param region   地理位置
     * @param distance 距离按钮
     * @param discount 最大折扣
     * @param keyword  搜索关键词
     * @param page     页码
     * @return 门店列表
     */
    public Observable<PageListEntity<LifeShopItemEntity>> shopList(RegionEntity region, String distance, String discount, Long categoryId, String keyword, int page) {
        // Adds the io/main schedulers to `packageLifeShowList`, which does not schedule itself, so
        // the ad-code lookup stays off the main thread.
        return addSchedulers(packageLifeShowList(region, distance, discount, categoryId, keyword, page));
    }

    /**
     * 获取生活服务门店详情
     *
     * @param shopId 门店Id
     * @return 门店详情
     */
    public Observable<LifeShopDetailsEntity> lifeShopDetails(long shopId) {
        return addSchedulers(getApi().lifeShopDetails(shopId));
    }

    /**
     * 转换代金券为宠币
     *
     * @param vocherId          代金券Id
     * @param vocherValue       代金券金额
     * @param restrictWithdraw  是否禁止提现
     * @return 通用服务器返回数据
     */
    public Observable<VoucherConversionResultEntity> conversionVoucher(long vocherId, int vocherValue, boolean restrictWithdraw) {
        return addSchedulers(getApi().conversionVoucher(vocherId, vocherValue, restrictWithdraw));
    }

    /**
     * 获取服务商品详情
     *
     * @param lifeCommodityId 服务商品Id
     * @return 服务商品详情
     */
    public Observable<LifeCommodityEntity> lifeCommodityDetails(long lifeCommodityId) {
        return addSchedulers(getApi().lifeCommodityDetails(lifeCommodityId));
    }


    /**
     * 登录
     *
     * @param phoneNumber  手机号码
     * @param password     登录密码
     * @param inviteCode   邀请码
     * @param loginChannel 登录渠道
     * @return 登录所需的返回信息
     */
    public Observable<LoginResultEntity> login(String phoneNumber, String password, String inviteCode, String loginChannel) {
        return addSchedulers(getApi().login(phoneNumber, password, inviteCode, loginChannel));
    }

    /**
     * 注册
     *
     * @param phoneNumber 手机号码
     * @param password    登录密码
     * @param verifyCode  验证码
     * @param realName    昵称
     * @param inviteCode  邀请码
     * @return 通用服务器返回数据
     */
    public Observable<LoginResultEntity> register(String phoneNumber, String password, String verifyCode,
                                                  String realName, String inviteCode,
                                                  String gender, String birthday, String city, String signature) {
        // The platform tag "ANDROID" is appended to the user's registration fields.
        return addSchedulers(getApi().register(phoneNumber, password, verifyCode, realName, inviteCode, gender, birthday, city, signature, "ANDROID"));
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     * @param codeType    验证码类型
     * @return 通用服务器返回数据
     */
    public Observable<String> getVerifyCode(String phoneNumber, String codeType) {
        return addSchedulers(getApi().getVerifyCode(phoneNumber, codeType));
    }

    /**
     * 绑定手机
     *
     * @param bindMobile 绑定手机
     * @param verifyCode 验证码
     * @return 通用服务器返回数据
     */
    public Observable<String> bindOperate(boolean bindMobile, String mobile, String verifyCode) {
        return addSchedulers(getApi().bindOperate(bindMobile, mobile, verifyCode));
    }

    /**
     * 提交评议
     *
     * @param contentStr 内容
     * @param contactStr 联系方式
     * @return 通用服务器返回数据
     */
    public Observable<JsonElement> suggest(String contentStr, String contactStr) {
        // Suggestions carry the platform tag "ANDROID", as feedback does further down.
        return addSchedulers(getApi().suggest(contentStr, contactStr, "ANDROID"));
    }

    /**
     * 获取用户信息
     *
     * @return 通用服务器返回数据
     */
    public Observable<UserEntity> profile() {
        return addSchedulers(getApi().profile());
    }

    /**
     * 保存用户信息
     *
     * @param userEntityMap 用户信息map
     * @return 通用服务器返回数据
     */
    public Observable<UserEntity> modifyProfile(Map<String, Object> userEntityMap) {
        return addSchedulers(getApi().modifyProfile(userEntityMap));
    }

    /**
     * 修改登录密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return 通用服务器返回数据
     */
    public Observable<String> changePassword(String oldPassword, String newPassword) {
        return addSchedulers(getApi().changePassword(oldPassword, newPassword));
    }

    /**
     * 重置登录密码
     *
     * @param phoneNumber 手机号码
     * @param password    新密码
     * @param verifyCode  验证码
     * @return 通用服务器返回数据
     */
    public Observable<String> resetPassword(String phoneNumber, String password, String verifyCode) {
        return addSchedulers(getApi().resetPassword(phoneNumber, password, verifyCode));
    }

    /**
     * 绑定一个手机号
     *
     * @param mobile     新手机号
     * @param verifyCode 验证码
     * @return 通用服务器返回数据
     */
    public Observable<String> bindMobile(String mobile, String verifyCode) {
        return addSchedulers(getApi().bindMobile(mobile, verifyCode));
    }

    /**
     * 登出
     *
     * @return 通用服务器返回数据
     */
    public Observable<String> logout() {
        return addSchedulers(getApi().logout());
    }

    /**
     * 尝试根据对象存储加速域名前缀与后缀 未拼接签名需要进行拼接
     */
    public void tryUrlSignInfo(Context context) {
        // Runs the sign-info attempt on a new thread and returns at once. The caller gets no
        // result or completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StorageUrlSignUtils.getInstance().tryUrlSignInfo(context);
            }
        }).start();
    }

    @Override
    public OSSClient getOssClient(String endpoint) {
        // Reads the concurrent map without taking the lock. The lock is taken only in
        // getOssClientDeal, when the client is not yet there.
        OSSClient ossClient = mOssClients.get(endpoint);
        if (ossClient == null) {
            ossClient = getOssClientDeal(endpoint);
        }
        return ossClient;
    }

    @NonNull
    private synchronized OSSClient getOssClientDeal(String endpoint) {
        OSSClient ossClient = mOssClients.get(endpoint);
        if (ossClient == null) {
            CustomOssAuthCredentialsProvider credentialsProvider = new CustomOssAuthCredentialsProvider();
            ossClient = new OSSClient(App.getContext(), endpoint, credentialsProvider);
            mOssClients.put(endpoint, ossClient);
        }
        return ossClient;
    }

    /**
     * @return 广告信息
     */
    public Observable<AdvertisionEntity> advertising() {
        return addSchedulers(getApi().advertising());
    }

    /**
     * @return 广告封面信息
     */
    public Observable<AdvertisionEntity> adCover() {
        return addSchedulers(getApi().adCover());
    }

    /**
     * 广告浏览
     *
     * @return 通用服务器返回数据
     */
    public Observable<JsonElement> adView() {
        return addSchedulers(getApi().adView());
    }

    /**
     * 点击自定义广告
     *
     * @return 通用服务器返回数据
     */
    public Observable<JsonElement> customAdClick(String adType, long adId) {
        return addSchedulers(getApi().customAdClick(adType, adId));
    }

    /**
     * 补充信息
     *
     * @param userEntityMap 用户实体数据
     * @return 登录所需的信息
     */
    public Observable<LoginResultEntity> supplement(Map<String, Object> userEntityMap) {
        return addSchedulers(getApi().supplement(userEntityMap));
    }

    public Observable<ShopInfoEntity> shopInfo() {
        return addSchedulers(getApi().shopInfo());
    }

    public Observable<JsonElement> bindAliAccoung(String alipayNumber, String alipayName, String code) {
        return addSchedulers(getApi().bindAliAccoung(alipayNumber, alipayName, code));
    }

    public Observable<IncomeInfoEntity> incomeInfo() {
        return addSchedulers(getApi().incomeInfo());
    }

    public Observable<PageListEntity<IncomeRecordsEntity>> incomeRecords(String type, int page) {
        // Income records use the shared page size of 20.
        return addSchedulers(getApi().incomeRecords(type, page, size));
    }

    public Observable<FirendsDetailEntity> inviteListDetail(int page) {
        // Page 1 also fetches the invite summary and zips it with the list. Later pages pass null
        // for the summary, so callers must keep the summary from the first page.
        return addSchedulers(page == 1 ? Observable.zip(getApi().inviteList(page, size),
                getApi().inviteInfo(), (pageListEntity, inviteInfoNumEntity) ->
                        new FirendsDetailEntity(inviteInfoNumEntity, pageListEntity)) :
                getApi().inviteList(page, size).map(pageListEntity -> new FirendsDetailEntity(null, pageListEntity)));
    }

    public Observable<JsonElement> conversionScore(String scoreId) {
        return addSchedulers(getApi().conversionScore(scoreId));
    }

    public Observable<PageListEntity<ConversionRecordsEntity>> conversionRecords(int page) {
        return addSchedulers(getApi().conversionRecords(page, size));
    }

    public Observable<JsonElement> withdraw(String amount) {
        return addSchedulers(getApi().withdraw(amount));
    }

    public Observable<PageListEntity<ConversionRecordsEntity>> withdrawRecords(int page) {
        return addSchedulers(getApi().withdrawRecords(page, size));
    }

    public Observable<PageListEntity<CertificateListEntity>> certificateList(int page, String state) {
        return addSchedulers(getApi().certificateList(page, size, state));
    }

    public Observable<CertificateDetailsEntity> certificateDetails(long certificateId) {
        return addSchedulers(getApi().certificateDetails(certificateId));
    }

    public Observable<JsonElement> joinShop(Map<String, Object> certificateJson) {
        // The latitude and longitude casts and unboxing run right away on the calling thread, not
        // inside the stream. A missing key throws `NullPointerException`, and a non-`Double` value
        // throws `ClassCastException`. The resolved ad code is then put into the caller's own map
        // before it is sent to `joinShop`.
        return addSchedulers(Observable.zip(getAdCode(new LatLng((Double) certificateJson.get("latitude"), (Double) certificateJson.get("longitude"))),
                Observable.just(certificateJson), (districtEntity, map) -> {
                    map.put("adCode", districtEntity.getAdCode());
                    return map;
                }).flatMap(params -> getApi().joinShop(params)));
    }

    public Observable<List<ShopClassifyEntity>> shopClassify() {
        return addSchedulers(getApi().shopClassify());
    }

    public Observable<PageListEntity<ShopCommodityEntity>> shopCommodity(int page, String classifyId) {
        // Commodities are paged by `size` and filtered by classify id.
        return addSchedulers(getApi().shopCommodity(page, size, classifyId));
    }

    public Observable<QuestionListEntity> questionList() {
        return addSchedulers(getApi().questionList());
    }

    public Observable<JsonElement> feedback(String content, String contact) {
        return addSchedulers(getApi().feedback(content, contact, "ANDROID"));
    }

    public Observable<QuestionDetailsEntity> questionDetails(long questionId) {
        return addSchedulers(getApi().questionDetails(questionId));
    }

    public Observable<JsonElement> deleteComodity(String commodityId, boolean deActive) {
        return addSchedulers(getApi().deleteComodity(commodityId, deActive));
    }

    public Observable<JsonElement> commodity(Map<String, Object> params) {
        return addSchedulers(getApi().commodity(params));
    }

    public Observable<CommodityDetailsEntity> commodityDetails(long commodityId) {
        return addSchedulers(getApi().commodityDetails(commodityId));
    }

    public Observable<PageListEntity<ShopVoucherEntity>> shopVoucher(int page) {
        return addSchedulers(getApi().shopVoucher(page, size));
    }

    public Observable<PageListEntity<ShopCertificateListEntity>> shopCertificateList(int page, String type) {
        return addSchedulers(getApi().shopCertificateList(page, size, type));
    }

    public Observable<JsonElement> voucherOperate(long vocherId, boolean active) {
        return addSchedulers(getApi().voucherOperate(vocherId, active));
    }

    public Observable<JsonElement> voucher(Map<String, Object> params) {
        return addSchedulers(getApi().voucher(params));
    }

    public Observable<VocherDetailsEntity> vocherDetails(long vocherId) {
        return addSchedulers(getApi().vocherDetails(vocherId));
    }

    public Observable<VoucherRateEntity> voucherRate() {
        return addSchedulers(getApi().voucherRate());
    }

    public Observable<VocherEntity> vocherEntity(long vocherId) {
        // The voucher details and the current rate are fetched together, and one `VocherEntity` is
        // built from both. If either request fails, no entity is emitted.
        return addSchedulers(Observable.zip(getApi().vocherDetails(vocherId), getApi().voucherRate(), VocherEntity::new));
    }

    public Observable<JsonElement> verifyEnsure(String verifyCode) {
        return addSchedulers(getApi().verifyEnsure(verifyCode));
    }

    public Observable<VerifyInfoEntity> verifyInfo(String verifyCode) {
        return addSchedulers(getApi().verifyInfo(verifyCode));
    }

    public Observable<StateNumberEntity> stateNumber() {
        return addSchedulers(getApi().stateNumber());
    }

    public Observable<PageListEntity<RankingItemEntity>> ranking(String type, int page) {
        // Ranking is paged 30 per page, not by `size`.
        return addSchedulers(getApi().ranking(type, page, 30));
    }

}
