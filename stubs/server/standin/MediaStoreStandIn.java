/* Stand-in for the device's media store (the "media" provider behind MediaStore). */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the rows a run inserts under each content URI and answers a query with the asked columns of
 * that URI's rows, newest first.
 */
public class MediaStoreStandIn extends ContentProvider {
    private final Map<Uri, List<ContentValues>> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and sortOrder are ignored here: every row inserted under this
        // URI comes back newest first, whereas Android's media provider filters by the selection
        // and sorts.
        MatrixCursor cursor = new MatrixCursor(projection);
        List<ContentValues> list = rows.getOrDefault(uri, new ArrayList<>());
        for (int i = list.size() - 1; i >= 0; i--) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                row[c] = list.get(i).get(projection[c]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> list = rows.computeIfAbsent(uri, key -> new ArrayList<>());
        list.add(values);
        return ContentUris.withAppendedId(uri, list.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
