/*
 * Declares every server endpoint as a Retrofit POST, grouped by path prefix: common, user, pet,
 * task, message, life and merchant. Methods with arguments are form-encoded, each @Field becoming
 * one form pair and each @FieldMap spreading its entries; methods without arguments send a bare
 * POST. Each returns an RxJava Observable, so nothing is sent until it is subscribed. The result
 * type picks the parsing: a named entity, a List for a bare array, PageListEntity for page and
 * size lists, JsonElement for untyped content, and String for plain text.
 */
package com.dorrerio.very.pet.nets;

import com.dorrerio.very.pet.entities.ActivityItemEntity;
import com.dorrerio.very.pet.entities.AdTaskInfoEntity;
import com.dorrerio.very.pet.entities.AdvertisionEntity;
import com.dorrerio.very.pet.entities.BoxOpenEntity;
import com.dorrerio.very.pet.entities.CertificateDetailsEntity;
import com.dorrerio.very.pet.entities.CertificateListEntity;
import com.dorrerio.very.pet.entities.CommodityDetailsEntity;
import com.dorrerio.very.pet.entities.ConversionRecordsEntity;
import com.dorrerio.very.pet.entities.HandbookEntity;
import com.dorrerio.very.pet.entities.IncomeInfoEntity;
import com.dorrerio.very.pet.entities.IncomeRecordsEntity;
import com.dorrerio.very.pet.entities.InteractAdResultEntity;
import com.dorrerio.very.pet.entities.InteractResultEntity;
import com.dorrerio.very.pet.entities.InviteInfoNumEntity;
import com.dorrerio.very.pet.entities.InviteListEntity;
import com.dorrerio.very.pet.entities.InviteTaskInfoEntity;
import com.dorrerio.very.pet.entities.LifeBannerEntity;
import com.dorrerio.very.pet.entities.LifeCommodityEntity;
import com.dorrerio.very.pet.entities.LifeShopDetailsEntity;
import com.dorrerio.very.pet.entities.LifeShopItemEntity;
import com.dorrerio.very.pet.entities.LoginResultEntity;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.entities.OfflineCoinEntity;
import com.dorrerio.very.pet.entities.OfflineIncomeEntity;
import com.dorrerio.very.pet.entities.OssUploadParams;
import com.dorrerio.very.pet.entities.PlayInfoEntity;
import com.dorrerio.very.pet.entities.QuestionDetailsEntity;
import com.dorrerio.very.pet.entities.QuestionListEntity;
import com.dorrerio.very.pet.entities.RankingItemEntity;
import com.dorrerio.very.pet.entities.RichTextEntity;
import com.dorrerio.very.pet.entities.ShopCertificateListEntity;
import com.dorrerio.very.pet.entities.ShopClassifyEntity;
import com.dorrerio.very.pet.entities.ShopCommodityEntity;
import com.dorrerio.very.pet.entities.ShopInfoEntity;
import com.dorrerio.very.pet.entities.ShopVoucherEntity;
import com.dorrerio.very.pet.entities.SignResultEntity;
import com.dorrerio.very.pet.entities.SignTaskInfoEntity;
import com.dorrerio.very.pet.entities.StateNumberEntity;
import com.dorrerio.very.pet.entities.TaskItemEntity;
import com.dorrerio.very.pet.entities.UnreadEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.entities.VerifyInfoEntity;
import com.dorrerio.very.pet.entities.VersionEntity;
import com.dorrerio.very.pet.entities.VocherDetailsEntity;
import com.dorrerio.very.pet.entities.VoucherConversionResultEntity;
import com.dorrerio.very.pet.entities.VoucherRateEntity;
import com.google.gson.JsonElement;
import com.leo.afbaselibrary.nets.entities.PageListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's API, relative to .../restapi/. Each call emits the decrypted "content" of the
 * answer; Net folds the form fields into one encrypted "data" field.
 */
public interface NetApi {
    // common
    @FormUrlEncoded
    @POST("common/getLatestVersion")
    Observable<VersionEntity> getLatestVersion(@Field("platform") String platform, @Field("versionCode") String versionCode, @Field("appProcessName") String appProcessName);

    /**
     * uniquTag carries the key of the text to fetch; AgreementActivity passes the name of a
     * Constants.AgreementType constant.
     */
    @FormUrlEncoded
    @POST("common/richText")
    Observable<RichTextEntity> richText(@Field("uniquTag") String uniquTag);

    /**
     * page and size choose one slice of the list, and the answer is wrapped in PageListEntity, as
     * for every other page and size call here.
     */
    @FormUrlEncoded
    @POST("common/activities")
    Observable<PageListEntity<ActivityItemEntity>> activities(@Field("page") int page, @Field("size") int size);

    @POST("common/advertising")
    Observable<AdvertisionEntity> advertising();

    @POST("common/adCover")
    Observable<AdvertisionEntity> adCover();

    /**
     * The answer comes back as a raw JsonElement, so callers get the content untyped and may
     * ignore it.
     */
    @POST("common/adView")
    Observable<JsonElement> adView();

    @FormUrlEncoded
    @POST("common/customAdClick")
    Observable<JsonElement> customAdClick(@Field("adType") String adType, @Field("adId") long adId);

    /**
     * Sends the same three fields as feedback, only to a different path.
     */
    @FormUrlEncoded
    @POST("common/suggest")
    Observable<JsonElement> suggest(@Field("content") String content, @Field("contact") String contact, @Field("platform") String platform);

    @POST("common/questionList")
    Observable<QuestionListEntity> questionList();

    @FormUrlEncoded
    @POST("common/questionDetails")
    Observable<QuestionDetailsEntity> questionDetails(@Field("questionId") long questionId);

    @FormUrlEncoded
    @POST("common/feedback")
    Observable<JsonElement> feedback(@Field("content") String content, @Field("contact") String contact, @Field("platform") String platform);

    @POST("common/ossUploadParams")
    Observable<OssUploadParams> ossUploadParams();

    // user
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResultEntity> login(@Field("phoneNumber") String phoneNumber, @Field("password") String password, @Field("inviteCode") String inviteCode, @Field("loginChannel") String loginChannel);

    /**
     * Ten fields in this order; birthday travels as text rather than the millisecond long that
     * UserEntity holds, and any null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<LoginResultEntity> register(@Field("phoneNumber") String phoneNumber, @Field("password") String password, @Field("verifyCode") String verifyCode,
                                           @Field("realName") String realName, @Field("inviteCode") String inviteCode, @Field("gender") String gender,
                                           @Field("birthday") String birthday, @Field("city") String city, @Field("signature") String signature, @Field("platform") String platform);

    /**
     * The answer is read as plain text rather than parsed into an entity.
     */
    @FormUrlEncoded
    @POST("user/getVerifyCode")
    Observable<String> getVerifyCode(@Field("phoneNumber") String phoneNumber, @Field("codeType") String codeType);

    @FormUrlEncoded
    @POST("user/supplement")
    Observable<LoginResultEntity> supplement(@FieldMap Map<String, Object> params);

    /**
     * Returns the whole UserEntity, the nested pet included.
     */
    @POST("user/profile")
    Observable<UserEntity> profile();

    /**
     * The same map rules as supplement apply; the answer is parsed as a UserEntity.
     */
    @FormUrlEncoded
    @POST("user/modifyProfile")
    Observable<UserEntity> modifyProfile(@FieldMap Map<String, Object> params);

    /**
     * Both passwords go as form text, and the answer is read as a String.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<String> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * Unlike changePassword, this takes the phone number and a verify code in place of the old
     * password.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<String> resetPassword(@Field("phoneNumber") String phoneNumber, @Field("password") String password, @Field("verifyCode") String verifyCode);

    /**
     * bindMobile is sent as the text true or false; mobile and verifyCode are dropped from the
     * form when null.
     */
    @FormUrlEncoded
    @POST("user/bindOperate")
    Observable<String> bindOperate(@Field("bindMobile") boolean bindMobile, @Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * The same mobile and verifyCode pair as bindOperate, without the boolean flag.
     */
    @FormUrlEncoded
    @POST("user/bindMobile")
    Observable<String> bindMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * Sends no body; the answer is read as text.
     */
    @POST("user/logout")
    Observable<String> logout();

    @FormUrlEncoded
    @POST("user/bindPushId")
    Observable<String> bindPushId(@Field("pushId") String pushId, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("user/bindInvite")
    Observable<JsonElement> bindInvite(@Field("inviteCode") String inviteCode);

    /**
     * The path must match the server's route exactly, so keep it as written; the three fields are
     * dropped individually when null.
     */
    @FormUrlEncoded
    @POST("user/bindAliAccoung")
    Observable<JsonElement> bindAliAccoung(@Field("alipayNumber") String alipayNumber, @Field("alipayName") String alipayName, @Field("code") String code);

    @POST("user/incomeInfo")
    Observable<IncomeInfoEntity> incomeInfo();

    /**
     * type narrows the records on the server, while page and size page them as elsewhere.
     */
    @FormUrlEncoded
    @POST("user/incomeRecords")
    Observable<PageListEntity<IncomeRecordsEntity>> incomeRecords(@Field("type") String type, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("user/inviteList")
    Observable<PageListEntity<InviteListEntity>> inviteList(@Field("page") int page, @Field("size") int size);

    @POST("user/inviteInfo")
    Observable<InviteInfoNumEntity> inviteInfo();

    /**
     * scoreId is a String here, though most other ids in this interface are longs.
     */
    @FormUrlEncoded
    @POST("user/conversionScore")
    Observable<JsonElement> conversionScore(@Field("scoreId") String scoreId);

    @FormUrlEncoded
    @POST("user/conversionRecords")
    Observable<PageListEntity<ConversionRecordsEntity>> conversionRecords(@Field("page") int page, @Field("size") int size);

    /**
     * amount is sent as text, so the caller decides its formatting; no number conversion happens
     * here.
     */
    @FormUrlEncoded
    @POST("user/withdraw")
    Observable<JsonElement> withdraw(@Field("amount") String amount);

    /**
     * Withdraw records are parsed with the same ConversionRecordsEntity as conversionRecords.
     */
    @FormUrlEncoded
    @POST("user/withdrawRecords")
    Observable<PageListEntity<ConversionRecordsEntity>> withdrawRecords(@Field("page") int page, @Field("size") int size);

    /**
     * state narrows the list; a null state is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("user/certificateList")
    Observable<PageListEntity<CertificateListEntity>> certificateList(@Field("page") int page, @Field("size") int size, @Field("state") String state);

    @FormUrlEncoded
    @POST("user/certificateDetails")
    Observable<CertificateDetailsEntity> certificateDetails(@Field("certificateId") long certificateId);

    /**
     * type picks which ranking to page through.
     */
    @FormUrlEncoded
    @POST("user/ranking")
    Observable<PageListEntity<RankingItemEntity>> ranking(@Field("type") String type, @Field("page") int page, @Field("size") int size);

    // pet
    @POST("pet/playInfo")
    Observable<PlayInfoEntity> playInfo();

    /**
     * The content is a bare JSON array, parsed into a List rather than a PageListEntity.
     */
    @POST("pet/handbook")
    Observable<List<HandbookEntity>> handbook();

    /**
     * figureLevel is an int here, while interact sends a field of the same name as a String.
     */
    @FormUrlEncoded
    @POST("pet/figureLevel")
    Observable<JsonElement> figureLevel(@Field("figureLevel") int figureLevel);

    @POST("pet/offlineCoin")
    Observable<OfflineCoinEntity> offlineCoin();

    /**
     * watchAd goes as true or false text; the same flag is sent by interact and signComplete.
     */
    @FormUrlEncoded
    @POST("pet/offlineIncome")
    Observable<OfflineIncomeEntity> offlineIncome(@Field("watchAd") boolean watchAd);

    @POST("pet/boxOpen")
    Observable<BoxOpenEntity> boxOpen();

    /**
     * watchAd is always sent, while figureLevel is left out when null.
     */
    @FormUrlEncoded
    @POST("pet/interact")
    Observable<InteractResultEntity> interact(@Field("figureLevel") String figureLevel, @Field("watchAd") boolean watchAd);

    @POST("pet/interactAdvertising")
    Observable<InteractAdResultEntity> interactAdvertising();

    // task
    @POST("task/signTaskInfo")
    Observable<SignTaskInfoEntity> signTaskInfo();

    /**
     * A bare array, not paged.
     */
    @POST("task/taskList")
    Observable<List<TaskItemEntity>> taskList();

    @FormUrlEncoded
    @POST("task/signComplete")
    Observable<SignResultEntity> signComplete(@Field("watchAd") boolean watchAd);

    @POST("task/inviteTaskInfo")
    Observable<InviteTaskInfoEntity> inviteTaskInfo();

    @POST("task/advertisingTaskInfo")
    Observable<AdTaskInfoEntity> advertisingTaskInfo();

    // message
    @POST("message/messageUnread")
    Observable<UnreadEntity> messageUnread();

    /**
     * Paged like every other list call: page and size, answer in PageListEntity.
     */
    @FormUrlEncoded
    @POST("message/messagesList")
    Observable<PageListEntity<MessageEntity>> messagesList(@Field("page") int page, @Field("size") int size);

    /**
     * messageRead and messageDetails take the same long messageId.
     */
    @FormUrlEncoded
    @POST("message/messageRead")
    Observable<JsonElement> messageRead(@Field("messageId") long messageId);

    @FormUrlEncoded
    @POST("message/messageDetails")
    Observable<MessageEntity> messageDetails(@Field("messageId") long messageId);

    // life
    @POST("life/lifeBanners")
    Observable<List<LifeBannerEntity>> lifeBanners();

    /**
     * Nine fields in this order. longitude and latitude are primitive doubles and always sent,
     * while categoryId is a boxed Long, so null leaves it out; the String filters are likewise
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("life/shopList")
    Observable<PageListEntity<LifeShopItemEntity>> shopList(@Field("cityAdCode") String cityAdCode, @Field("longitude") double longitude, @Field("latitude") double latitude,
                                                           @Field("distance") String distance, @Field("discount") String discount, @Field("categoryId") Long categoryId,
                                                           @Field("keyword") String keyword, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("life/lifeShopDetails")
    Observable<LifeShopDetailsEntity> lifeShopDetails(@Field("shopId") long shopId);

    /**
     * vocherValue is an int while voucher values elsewhere are longs; restrictWithdraw goes as
     * true or false text.
     */
    @FormUrlEncoded
    @POST("life/conversionVoucher")
    Observable<VoucherConversionResultEntity> conversionVoucher(@Field("vocherId") long vocherId, @Field("vocherValue") int vocherValue, @Field("restrictWithdraw") boolean restrictWithdraw);

    @FormUrlEncoded
    @POST("life/lifeCommodityDetails")
    Observable<LifeCommodityEntity> lifeCommodityDetails(@Field("lifeCommodityId") long lifeCommodityId);

    /**
     * A bare array of categories, not paged.
     */
    @POST("life/shopClassify")
    Observable<List<ShopClassifyEntity>> shopClassify();

    // merchant
    @FormUrlEncoded
    @POST("merchant/joinShop")
    Observable<JsonElement> joinShop(@FieldMap Map<String, Object> params);

    @POST("merchant/shopInfo")
    Observable<ShopInfoEntity> shopInfo();

    /**
     * classifyId is a String here, unlike the Long categoryId of shopList.
     */
    @FormUrlEncoded
    @POST("merchant/shopCommodity")
    Observable<PageListEntity<ShopCommodityEntity>> shopCommodity(@Field("page") int page, @Field("size") int size, @Field("classifyId") String classifyId);

    /**
     * deActive travels as true or false text; commodityId is a String here, though
     * commodityDetails takes a long.
     */
    @FormUrlEncoded
    @POST("merchant/deleteComodity")
    Observable<JsonElement> deleteComodity(@Field("commodityId") String commodityId, @Field("deActive") boolean deActive);

    /**
     * Map-based like supplement, so the same rule holds: no null map, key or value.
     */
    @FormUrlEncoded
    @POST("merchant/commodity")
    Observable<JsonElement> commodity(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("merchant/commodityDetails")
    Observable<CommodityDetailsEntity> commodityDetails(@Field("commodityId") long commodityId);

    @FormUrlEncoded
    @POST("merchant/shopVoucher")
    Observable<PageListEntity<ShopVoucherEntity>> shopVoucher(@Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("merchant/shopCertificateList")
    Observable<PageListEntity<ShopCertificateListEntity>> shopCertificateList(@Field("page") int page, @Field("size") int size, @Field("type") String type);

    /**
     * active is sent as true or false text alongside the long vocherId.
     */
    @FormUrlEncoded
    @POST("merchant/voucherOperate")
    Observable<JsonElement> voucherOperate(@Field("vocherId") long vocherId, @Field("active") boolean active);

    /**
     * Map-based like commodity, under the same null rules.
     */
    @FormUrlEncoded
    @POST("merchant/voucher")
    Observable<JsonElement> voucher(@FieldMap Map<String, Object> params);

    /**
     * Takes the same long vocherId as voucherOperate and parses the answer into
     * VocherDetailsEntity.
     */
    @FormUrlEncoded
    @POST("merchant/vocherDetails")
    Observable<VocherDetailsEntity> vocherDetails(@Field("vocherId") long vocherId);

    @POST("merchant/voucherRate")
    Observable<VoucherRateEntity> voucherRate();

    /**
     * verifyEnsure and verifyInfo post the same verifyCode field; verifyInfo returns a
     * VerifyInfoEntity to show, while verifyEnsure returns untyped content.
     */
    @FormUrlEncoded
    @POST("merchant/verifyEnsure")
    Observable<JsonElement> verifyEnsure(@Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("merchant/verifyInfo")
    Observable<VerifyInfoEntity> verifyInfo(@Field("verifyCode") String verifyCode);

    @POST("merchant/stateNumber")
    Observable<StateNumberEntity> stateNumber();
}
