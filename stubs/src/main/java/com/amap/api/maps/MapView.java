/* Stand-in for AMap's MapView: a plain View that renders no map; it owns the AMap stand-in. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates the map; nothing is restored from the saved state. */
    public void onCreate(Bundle savedInstanceState) {
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /** Nothing to release: no map is drawn. */
    public void onDestroy() {
    }
}
