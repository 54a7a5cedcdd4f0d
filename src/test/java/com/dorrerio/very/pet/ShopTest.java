/*
 * Covers the local shop screens against the test server. These are keyword and category search
 * with a history per user, the shop page with its rows and browse reward, the shop info page, the
 * goods page and gallery, the voucher sheet and the map chooser. openShop signs in, opens shop 1
 * and stores its list in the list field, so tests that use list must call it first. Row positions
 * follow the loaded data: 0 is the header, 1 and 3 carry section names, 2 is the voucher and 4 is
 * the goods. Child pages are checked through the intent each tap starts, then built from that
 * intent when their content matters.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.LifeVoucherEntity;
import com.dorrerio.very.pet.uis.activities.life.LifeCommodityDetailsActivity;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.life.LifeShopInfoActivity;
import com.dorrerio.very.pet.uis.activities.life.ShopSearchActivity;
import com.dorrerio.very.pet.uis.activities.life.VoucherConversionActivity;
import com.dorrerio.very.pet.uis.dialogs.InviteFriendsDialog;
import com.dorrerio.very.pet.uis.dialogs.MapChooseDialog;
import com.dorrerio.very.pet.uis.dialogs.TaskSuccessDialog;
import com.dorrerio.very.pet.uis.dialogs.VoucherInfoDialog;
import com.google.gson.JsonObject;
import com.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends PetTestBase {
    /**
     * Set only by openShop.
     */
    private RecyclerView list;

    /** Shop 1's page as a list tap opens it, once its details are in. */
    private LifeShopDetailsActivity openShop() throws Exception {
        signIn();
        LifeShopDetailsActivity shop = Robolectric.buildActivity(LifeShopDetailsActivity.class,
                new Intent().putExtra("value_1", 1L)).setup().get();
        list = shop.findViewById(R.id.pre_recycler_view);
        // Five rows mean the details are fully bound: the header, two section names, one voucher
        // and one goods row.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        return shop;
    }

    /** The banner of the header row bound afresh to a new holder, as after recycling. */
    @SuppressWarnings("unchecked")
    private static ViewPager newHeaderBanner(RecyclerView rows) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A holder made straight from the adapter is bound to row 0 without joining the list, so
        // the attached header row is left untouched.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.asvp_banner);
    }

    @Test
    public void shopSearchByKeywordAndCategoryKeepsHistoryPerUser() throws Exception {
        signIn();
        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        ViewGroup history = search.findViewById(R.id.cfl_history);
        ((EditText) search.findViewById(R.id.et_search)).setText("宠物");
        tap(search.findViewById(R.id.tv_classify));
        // Choosing filter 2 must send categoryId 2 and put that category's name on the classify
        // button, as the asserts below check.
        pickFilter(search, 2);
        RecyclerView shops = search.findViewById(R.id.pre_recycler_view);
        waitFor(() -> shops.getAdapter().getItemCount() == 1);
        JsonObject sent = server.last("life/shopList");
        assertEquals("宠物", sent.get("keyword").getAsString());
        assertEquals(2, sent.get("categoryId").getAsLong());
        // No discount is picked in this test, so LIVING is the value the search sends on its own.
        assertEquals("LIVING", sent.get("discount").getAsString());
        assertEquals("宠物店", text(search, R.id.tv_classify));
        tap(row(shops, 0));
        assertEquals(1L, nextStarted(search).getLongExtra("value_1", 0));

        // cleared, the history shows the keyword; a tap on it searches again
        tap(search.findViewById(R.id.img_clear));
        waitFor(() -> history.getChildCount() == 1);
        assertEquals(View.GONE, search.findViewById(R.id.pre_refresh).getVisibility());
        tap(history.getChildAt(0));
        // A second request proves that tapping the history entry searches again.
        waitFor(() -> server.requests("life/shopList").size() == 2);

        // another user has a history of their own
        DataSharedPreferences.saveUserString("{\"userId\":10002}");
        ShopSearchActivity other = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        waitFor(() -> other.findViewById(R.id.img_delete_history).getVisibility() == View.GONE);
        assertEquals(0, ((ViewGroup) other.findViewById(R.id.cfl_history)).getChildCount());
        // Signing in again restores the first user, so the delete below empties that user's
        // history on the first page.
        signIn();
        tap(search.findViewById(R.id.img_clear));
        tap(search.findViewById(R.id.img_delete_history));
        waitFor(() -> history.getChildCount() == 0);
        assertEquals("删除成功", lastToast());
        assertTrue(search.findViewById(R.id.img_delete_history).isEnabled());
    }

    @Test
    public void shopPageShowsShopVouchersGoodsAndPaysBrowseTask() throws Exception {
        LifeShopDetailsActivity shop = openShop();
        assertEquals(1, server.last("life/lifeShopDetails").get("shopId").getAsLong());
        assertEquals("宠物乐园", text(shop.findViewById(R.id.ll_head), R.id.pre_tv_title));
        // The browse reward dialog is shown when the page opens. It is dismissed before any row is
        // tapped.
        TaskSuccessDialog reward = shown(TaskSuccessDialog.class);
        // Dialog views are looked up through the window's decor view.
        assertEquals("浏览商家", text(reward.getWindow().getDecorView(), R.id.tv_info));
        assertEquals("+20", text(reward.getWindow().getDecorView(), R.id.tv_coin));
        tap(reward.findViewById(R.id.tv_ensure));

        View header = row(list, 0);
        assertEquals("上海市黄浦区人民路1号", text(header, R.id.tv_address));
        assertEquals(2, newHeaderBanner(list).getAdapter().getCount());
        tap(header.findViewById(R.id.tv_call));
        Intent call = nextStarted(shop);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does not
        // place the call.
        assertEquals(Uri.parse("tel:021-00000000"), call.getData());
        assertEquals("代金券", text(row(list, 1), R.id.tv_name));
        tap(row(list, 2).findViewById(R.id.tv_conversion));
        Intent redeem = nextStarted(shop);
        assertEquals(VoucherConversionActivity.class.getName(), redeem.getComponent().getClassName());
        // The voucher is passed as a Parcelable in value_1, and its id 1 matches the voucher row.
        assertEquals(1, ((LifeVoucherEntity) redeem.getParcelableExtra("value_1")).getVoucherId());
        assertEquals("商品", text(row(list, 3), R.id.tv_name));
        tap(row(list, 4));
        Intent goods = nextStarted(shop);
        assertEquals(LifeCommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1L, goods.getLongExtra("value_1", 0));

        tap(shop.findViewById(R.id.iv_share));
        InviteFriendsDialog share = shown(InviteFriendsDialog.class);
        // The shop's share dialog hides the QR-code option.
        assertEquals(View.GONE, share.findViewById(R.id.tv_qr_code).getVisibility());
        tap(share.findViewById(R.id.tv_wechat));
        // Picking a channel closes the dialog and records a WeChat share with the shop's title and
        // page URL.
        assertFalse(share.isShowing());
        assertTrue(Platform.lastShared instanceof Wechat);
        assertEquals("宠物乐园", Platform.lastShared.params.get("title"));
        assertEquals(server.url() + "/files/page.html", Platform.lastShared.params.get("url"));
    }

    @Test
    public void shopInfoPageShowsHoursAndIntro() throws Exception {
        LifeShopDetailsActivity shop = openShop();
        tap(row(list, 0).findViewById(R.id.tv_info));
        // The info page is built from the intent the tap produced, so it gets exactly the extras
        // the app passed.
        LifeShopInfoActivity info = Robolectric.buildActivity(LifeShopInfoActivity.class, nextStarted(shop)).setup().get();
        View page = info.getWindow().getDecorView();
        assertEquals("宠物乐园", text(page, R.id.pre_tv_title));
        // Only the prefix is fixed. The hours after it are not checked.
        assertTrue(text(page, R.id.tv_duration).startsWith("周一至周日 "));
        assertEquals("宠物洗护与寄养。", text(page, R.id.tv_intro));
    }

    @Test
    public void goodsPageShowsCardIntroAndGallery() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LifeCommodityDetailsActivity goods = Robolectric.buildActivity(LifeCommodityDetailsActivity.class,
                new Intent().putExtra("value_1", 1L)).setup().get();
        RecyclerView rows = goods.findViewById(R.id.pre_recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(1, server.last("life/lifeCommodityDetails").get("lifeCommodityId").getAsLong());
        View card = row(rows, 0);
        assertEquals("宠物洗护", text(card, R.id.tv_name));
        assertEquals("￥59", text(card, R.id.tv_price));
        assertEquals("专业洗护一次", text(row(rows, 1), R.id.tv_intro));
        // This is the goods page's banner bound to a fresh holder. Its two pages must match the
        // two pictures the gallery shows below.
        assertEquals(2, newHeaderBanner(rows).getAdapter().getCount());
        // Tapping the first banner page opens the preview at picture 0.
        tap(((ViewGroup) card.findViewById(R.id.asvp_banner)).getChildAt(0).findViewById(R.id.img_banner));
        Intent preview = nextStarted(goods);
        GPreviewActivity gallery = Robolectric.buildActivity(GPreviewActivity.class, preview).setup().get();
        ViewGroup content = gallery.findViewById(android.R.id.content);
        // The preview's root holds the pager as its first child and the indicator as its second.
        ViewPager pages = (ViewPager) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // The indicator has one mark per picture, with the filled mark at the current one: two
        // pictures at index 0 give the filled mark first.
        assertEquals("●○", text(((ViewGroup) content.getChildAt(0)).getChildAt(1)));
    }

    @Test
    public void voucherRowShowsItsRules() throws Exception {
        LifeShopDetailsActivity shop = openShop();
        tap(row(list, 2));
        VoucherInfoDialog sheet = shown(VoucherInfoDialog.class);
        View view = sheet.getWindow().getDecorView();
        assertEquals("10元代金券", text(view, R.id.tv_name));
        assertEquals("1000", text(view, R.id.tv_coin));
        assertEquals("价值：10", text(view, R.id.tv_value));
        assertEquals("到店消费满50元可用", text(view, R.id.tv_info));
        // The advertising strip fills in after the sheet opens, so its children are polled.
        waitFor(() -> ((ViewGroup) view.findViewById(R.id.pfl_advertising)).getChildCount() > 0);
        // Tapping the root view dismisses the sheet.
        tap(view.findViewById(R.id.ll_root));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void navigationOffersInstalledMapsOnly() throws Exception {
        LifeShopDetailsActivity shop = openShop();
        tap(row(list, 0).findViewById(R.id.tv_address));
        // With no map app installed, the chooser shows only its tip.
        MapChooseDialog none = shown(MapChooseDialog.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tv_gaode_map).getVisibility());
        tap(none.findViewById(R.id.tv_cancel));

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering the package with the shadow package manager makes the next chooser count it
        // as installed.
        shadowOf(shop.getPackageManager()).installPackage(gaode);
        tap(row(list, 0).findViewById(R.id.tv_address));
        MapChooseDialog maps = shown(MapChooseDialog.class);
        assertEquals(View.GONE, maps.findViewById(R.id.tv_tip).getVisibility());
        // Only the installed app's entry appears, and the other map entry stays hidden.
        assertEquals(View.GONE, maps.findViewById(R.id.tv_baidu_map).getVisibility());
        tap(maps.findViewById(R.id.tv_gaode_map));
        Intent route = nextStarted(shop);
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertEquals("宠物乐园", route.getData().getQueryParameter("dname"));
        // The route intent targets the installed package and carries the shop name and latitude as
        // query parameters.
        assertEquals("31.2304", route.getData().getQueryParameter("dlat"));
    }
}
