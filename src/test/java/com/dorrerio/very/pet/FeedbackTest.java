/*
 * Robolectric tests of the feedback form: pickedPicture grants permissions, opens the form and
 * picks one picture through the gallery. The form is then submitted under different conditions.
 * The tests check the minimum text length, the picture upload and feedback request with their
 * content, and that a failed upload sends nothing and leaves the form open.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrerio.very.pet.uis.activities.merchants.SuccessfulTipActivity;
import com.dorrerio.very.pet.uis.activities.user.FeedBackEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.finalteam.rxgalleryfinal.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends PetTestBase {
    @Test
    public void shortTextIsRefusedAndFeedbackGoesWithItsUploadedPicture() throws Exception {
        signIn();
        FeedBackEditActivity edit = pickedPicture();
        ((EditText) edit.findViewById(R.id.ed_content)).setText("太短了");
        // Content under ten characters must be refused with a toast.
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入十个字以上的内容", lastToast());

        ((EditText) edit.findViewById(R.id.ed_content)).setText("希望能多一些宠物的装扮");
        tap(edit.findViewById(R.id.tv_submit));
        // On success the form starts SuccessfulTipActivity titled 产品建议, returns RESULT_OK and
        // finishes.
        Intent done = nextStarted(edit);
        assertEquals(SuccessfulTipActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("产品建议", done.getStringExtra("value_1"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        assertEquals(1, server.requests("common/feedback").size());
        assertEquals("希望能多一些宠物的装扮", server.last("common/feedback").get("content").getAsString());
        // The one upload's key looks like pet/image_….png, and substring(4) drops "pet/", so the
        // contact field must end with the uploaded file name.
        String key = server.uploads().keySet().iterator().next();
        assertTrue(key, key.startsWith("pet/image_") && key.endsWith(".png"));
        assertTrue(server.last("common/feedback").get("contact").getAsString().endsWith(key.substring(4)));
    }

    @Test
    public void failedUploadSendsNoFeedback() throws Exception {
        // With no upload credentials nothing is uploaded, no feedback is sent, and the form stays
        // open.
        server.fail("common/ossUploadParams", 500, "上传凭证获取失败");
        FeedBackEditActivity edit = pickedPicture();
        ((EditText) edit.findViewById(R.id.ed_content)).setText("希望能多一些宠物的装扮");
        tap(edit.findViewById(R.id.tv_submit));
        waitFor(() -> "上传凭证获取失败".equals(lastToast()));
        assertTrue(server.uploads().isEmpty());
        assertTrue(server.requests("common/feedback").isEmpty());
        assertFalse(edit.isFinishing());
    }

    /** Opens the form, taps its add cell and picks one picture in the gallery. */
    private FeedBackEditActivity pickedPicture() throws Exception {
        File picture = addPicture("pet.png");
        // Storage and camera permissions are granted before the form opens, so the gallery opens
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FeedBackEditActivity edit = Robolectric.buildActivity(FeedBackEditActivity.class).setup().get();
        RecyclerView images = edit.findViewById(R.id.rv_images);
        // Row 0 of the image list is the add cell that opens the gallery.
        tap(row(images, 0));
        PickerActivity gallery = Robolectric.buildActivity(PickerActivity.class, nextStarted(edit)).setup().get();
        // The gallery's first content child holds the list at index 0 and the confirm button at
        // index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (picture.getName().equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        root.getChildAt(1).performClick();
        // One picture out of a maximum of three should now be counted.
        assertEquals("（1/3）", text(edit, R.id.tv_pic_number));
        return edit;
    }
}
