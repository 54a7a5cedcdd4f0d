/*
 * Robolectric tests of the merchant goods screens: the goods list with its three tabs, batch
 * delete and add and edit entry points, and the goods form in add and edit modes. The form picks a
 * cover and up to nine pictures through the gallery. The tests check prices sent in cents, how
 * many pictures are uploaded, and which picture URLs are sent.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrerio.very.pet.uis.activities.merchants.ListGoodsActivity;
import com.dorrerio.very.pet.uis.activities.merchants.ShopInfoActivity;
import com.dorrerio.very.pet.uis.activities.merchants.SuccessfulTipActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.rxgalleryfinal.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends PetTestBase {
    /**
     * Counts the adapter's items; it overloads the base class's dialog lookup by taking a
     * RecyclerView.
     */
    private static int shown(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void goodsTabsSelectAllDeleteAddAndEdit() throws Exception {
        ListGoodsActivity goods = Robolectric.buildActivity(ListGoodsActivity.class).setup().get();
        ViewPager pager = goods.findViewById(R.id.pre_view_pager);
        // Tab 0 is loaded first with AUDIO, and switching to tabs 2 and 1 must load REJECT and
        // PASSED in turn.
        assertEquals("审核中", pager.getAdapter().getPageTitle(0));
        waitFor(() -> server.last("merchant/shopCommodity") != null);
        assertEquals("AUDIO", server.last("merchant/shopCommodity").get("classifyId").getAsString());
        pager.setCurrentItem(2);
        waitFor(() -> "REJECT".equals(server.last("merchant/shopCommodity").get("classifyId").getAsString()));
        pager.setCurrentItem(1);
        waitFor(() -> "PASSED".equals(server.last("merchant/shopCommodity").get("classifyId").getAsString()));
        // The tab-1 fragment is found by its pager tag, "android:switcher:" plus the pager id plus
        // ":1".
        View page = goods.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();
        RecyclerView list = page.findViewById(R.id.pre_recycler_view);
        waitFor(() -> shown(list) == 1);

        // Deleting with nothing selected is refused; after select-all, the confirm dialog names a
        // count of 1.
        tap(page.findViewById(R.id.tv_delete));
        assertEquals("请选择商品", lastToast());
        tap(page.findViewById(R.id.tv_allcheck));
        assertTrue(page.findViewById(R.id.tv_allcheck).isSelected());
        tap(page.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认将这1个商品删除？", text(confirm.findViewById(R.id.tv_content)));
        tap(confirm.findViewById(R.id.tv_ensure));
        waitFor(() -> "已删除".equals(lastToast()));
        // The delete sends commodity 1 with deActive true; afterwards the list is empty and the
        // delete button GONE.
        JsonObject deleted = server.last("merchant/deleteComodity");
        assertEquals("1", deleted.get("commodityId").getAsString());
        assertTrue(deleted.get("deActive").getAsBoolean());
        assertEquals(0, shown(list));
        assertEquals(View.GONE, page.findViewById(R.id.tv_delete).getVisibility());

        tap(page.findViewById(R.id.tv_add));
        Intent add = nextStarted(goods);
        assertEquals(ShopInfoActivity.class.getName(), add.getComponent().getClassName());
        // Add opens the form with no value_1, so the -1 default is read back.
        assertEquals(-1, add.getLongExtra("value_1", -1));
        // A saved item comes back as RESULT_OK: every tab reloads.
        int loads = server.requests("merchant/shopCommodity").size();
        shadowOf(goods).receiveResult(add, Activity.RESULT_OK, null);
        // One reload per tab makes three new requests.
        waitFor(() -> server.requests("merchant/shopCommodity").size() == loads + 3);
        waitFor(() -> shown(list) == 1);
        tap(row(list, 0));
        // Tapping a row passes that goods id, 1, as value_1.
        assertEquals(1, nextStarted(goods).getLongExtra("value_1", -1));
    }

    /** Ticks the device pictures NAMES in the multiple gallery this tap opens and confirms. */
    private static void pickMany(Activity form, View opener, String... names) throws InterruptedException {
        // The gallery activity is built from the intent the tap starts; each name is clicked at
        // the position where it appears, and the gallery must finish after confirm.
        tap(opener);
        Activity gallery = Robolectric.buildActivity(PickerActivity.class, nextStarted(form)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).equals(name)) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        root.getChildAt(1).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void addGoodsWithPicturesPricedInCents() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        addPicture("goods.png");
        addPicture("pet.png");
        addPicture("cover.png");
        ShopInfoActivity add = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        assertEquals("新增商品", text(add, R.id.pre_tv_title));
        ((EditText) add.findViewById(R.id.et_name)).setText("宠物美容");
        EditText price = add.findViewById(R.id.et_price);
        // Input is cut to two decimals, so 12.505 becomes 12.50 and is sent as 1250 cents.
        price.setText("12.505");
        assertEquals("12.50", price.getText().toString());
        ((EditText) add.findViewById(R.id.et_sorting)).setText("2");
        ((EditText) add.findViewById(R.id.et_introduce)).setText("洗澡修毛一次");

        tap(add.findViewById(R.id.img_cover));
        Activity gallery = Robolectric.buildActivity(PickerActivity.class, nextStarted(add)).setup().get();
        // The cover gallery's content child is the list itself; a single click picks the cover
        // with no confirm step.
        ListView covers = (ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("cover.png", covers.getItemAtPosition(0));
        covers.performItemClick(null, 0, 0);
        // Saving with a cover but no goods pictures is refused.
        tap(add.findViewById(R.id.pre_v_right));
        assertEquals("请上传图片", lastToast());
        RecyclerView images = add.findViewById(R.id.rv_images);
        pickMany(add, row(images, 0), "goods.png", "pet.png");
        assertEquals("商品图片（2/9)", text(add, R.id.tv_pic_number));

        tap(add.findViewById(R.id.pre_v_right));
        Intent done = nextStarted(add);
        assertEquals(SuccessfulTipActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("申请新增商品", done.getStringExtra("value_1"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Three uploads: the cover plus the two goods pictures, which are sent as two
        // comma-separated URLs.
        assertEquals(3, server.uploads().size());
        JsonObject sent = server.last("merchant/commodity");
        assertEquals(1250, sent.get("price").getAsLong());
        assertEquals(2, sent.get("images").getAsString().split(",").length);
        assertTrue(sent.get("cover").getAsString().startsWith("https://pet."));
    }

    @Test
    public void editGoodsKeepsItsPictures() throws Exception {
        // value_1 = 1 loads commodity 1 into the form, and the 59.00 price marks the load as done.
        ShopInfoActivity edit = Robolectric.buildActivity(ShopInfoActivity.class, new Intent().putExtra("value_1", 1L)).setup().get();
        EditText price = edit.findViewById(R.id.et_price);
        waitFor(() -> "59.00".equals(price.getText().toString()));
        assertEquals("商品信息", text(edit, R.id.pre_tv_title));
        price.setText("0.99");
        tap(edit.findViewById(R.id.pre_v_right));
        assertEquals("修改商品信息", nextStarted(edit).getStringExtra("value_1"));
        JsonObject sent = server.last("merchant/commodity");
        assertEquals(1, sent.get("commodityId").getAsLong());
        // 0.99 is sent as 99 cents, and the picture already on the server is sent by its URL with
        // nothing uploaded.
        assertEquals(99, sent.get("price").getAsLong());
        assertEquals(server.url() + "/files/goods.png", sent.get("images").getAsString());
        assertEquals(0, server.uploads().size());
    }

    @Test
    public void editSendsThePicturesLeft() throws Exception {
        String kept = server.url() + "/files/pet.png";
        // The stored details reply gets the kept URL put in front of its images, giving two
        // pictures.
        server.answer("merchant/commodityDetails", server.data("merchant/commodityDetails").replace("\"images\": \"", "\"images\": \"" + kept + ","));
        ShopInfoActivity edit = Robolectric.buildActivity(ShopInfoActivity.class, new Intent().putExtra("value_1", 1L)).setup().get();
        waitFor(() -> "请上传商品图片（2/9)".equals(text(edit, R.id.tv_pic_number)));
        // Row 1 is the reply's original picture; deleting it leaves only the kept URL to be sent.
        tap(row(edit.findViewById(R.id.rv_images), 1).findViewById(R.id.img_delete));
        tap(edit.findViewById(R.id.pre_v_right));
        nextStarted(edit);
        assertEquals(kept, server.last("merchant/commodity").get("images").getAsString());
    }
}
