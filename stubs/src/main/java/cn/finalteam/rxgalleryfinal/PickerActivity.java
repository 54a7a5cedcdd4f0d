// Small working replacement of RxGalleryFinal's gallery screen for this project.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's pictures (or videos) from MediaStore, newest first, by file name. Radio: a tap returns
 * that file as an ImageRadioResultEvent (with crop, also as its own crop to the crop listener). Multiple:
 * taps tick up to maxSize files and the button returns them as an ImageMultipleResultEvent.
 */
@SuppressWarnings("unchecked")
public class PickerActivity extends Activity {
    private RxGalleryFinal gallery;
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gallery = RxGalleryFinal.current;
        Uri uri = gallery.video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<String> names = new ArrayList<>();
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                paths.add(c.getString(0));
                names.add(new File(c.getString(0)).getName());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, gallery.multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        if (!gallery.multiple) {
            list.setOnItemClickListener((parent, view, position, id) -> pick(paths.get(position)));
            setContentView(list);
            return;
        }
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > gallery.maxSize) list.setItemChecked(position, false);
        });
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            List<MediaBean> beans = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < paths.size(); i++) if (checked.get(i)) beans.add(new MediaBean(paths.get(i)));
            gallery.subscriber.onNext(new ImageMultipleResultEvent(beans));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(done, -1, -2);
        setContentView(root);
    }

    private void pick(String path) {
        gallery.subscriber.onNext(new ImageRadioResultEvent(new ImageCropBean(path, gallery.crop ? path : null)));
        IRadioImageCheckedListener cropListener = RxGalleryFinalApi.cropListener;
        if (gallery.crop && cropListener != null) {
            // No crop screen opens in this stub, so cropAfter gets the picked file itself,
            // uncropped, right after the tap; RxGalleryFinal first lets the user crop the picture.
            cropListener.cropAfter(new File(path));
            if (!cropListener.isActivityFinish()) return;
        }
        finish();
    }
}
