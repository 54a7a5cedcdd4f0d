/*
 * Lets the user pick a place by panning an AMap map under a pin held at a shifted screen centre,
 * then returns the resolved place as a RegionEntity. The map starts at the location saved in
 * AppContent. Each finished camera move calls geoAddress, which sends an asynchronous
 * reverse-geocode query and bounces the pin; onRegeocodeSearched then turns the answer into
 * regionEntity and refreshes the city, address and confirm button through showCurrentLocation.
 * City and keyword pickers run as other activities, and their results only move the camera or
 * replace regionEntity. The activity is also the map's location source and takes one high-accuracy
 * fix, which the locate button moves back to.
 */
package com.dorrerio.very.pet.uis.activities.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.FormatUtils;
import com.dorrerio.very.pet.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.orhanobut.logger.Logger;

public class PlaceSearchActivity extends BaseSwipeBackActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener{
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Set once in initMap; most map calls below check it for null first.
     */
    private AMap aMap;
    /**
     * True only until the first location callback; a failed first fix installs a fixed fallback
     * coordinate in curLocation.
     */
    private boolean isFirstLocation = true;
    /**
     * Pin kept at a fixed pixel position over the map centre; its icon switches between the plain
     * pin and a labelled one.
     */
    private Marker locationMarker;
    /**
     * The place shown on screen and returned by the confirm button; replaced by reverse-geocode
     * results, city picks and the saved location.
     */
    private RegionEntity regionEntity;
    private Marker poiMarker;
    private AMapLocationClient mlocationClient;
    /**
     * Target of the locate button; null until the first location callback arrives.
     */
    private LatLng curLocation;
    /**
     * Listener the map passes to activate; it is non-null only between activate and deactivate.
     */
    private OnLocationChangedListener mListener;
    private GeocodeSearch geocoderSearch;
    /**
     * Point of the most recent reverse-geocode query; onRegeocodeSearched discards results for any
     * other point object.
     */
    private LatLonPoint geoLatLonPoint;

    @Override
    public int getContentViewId() {
        return R.layout.activity_place_search;
    }



    @Override
    protected String getTitleText() {
        return "当前定位";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Confirm stays disabled until showCurrentLocation finds a regionEntity.
        tvSure.setEnabled(false);
        // The MapView must get onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @OnClick({R.id.tv_city, R.id.tv_search, R.id.tv_cancel, R.id.tv_sure, R.id.btn_location})
    public void onViewClicked(View view) {
        // Drops the click when the base class reports a rapid repeat.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_city:
                // Request codes 4002 and 4001 are matched in onActivityResult.
                startActivityForResult(CityActivity.class, 4002);
                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                // Limits the keyword search to the current city, passed under "value_1".
                bundle.putString("value_1", CommonUtil.getNotNullStr(regionEntity != null ? regionEntity.getCity() : null));
                startActivityForResult(PoiSearchActivity.class, 4001, bundle);
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_sure:
                // Nothing is returned before a place has been resolved.
                if (regionEntity == null)
                    return;
                Intent intent = new Intent();
                intent.putExtra("value_1", regionEntity);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_location:
                // curLocation is null before the first location callback, so the button does
                // nothing until then.
                if (curLocation != null)
                    moveMapToPositon(curLocation);
                break;
            default:
                break;
        }
    }

    private void initMap() {
        // The guard limits the map wiring and the first camera move to the first call; the style
        // and listeners below are set again on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);
            // Enabling my-location makes the map call activate on this LocationSource, which
            // starts the location client.
            aMap.setMyLocationEnabled(true);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);

            // 以已保存的定位作为默认位置
            regionEntity = AppContent.getInstance().getLocation();
            moveMapToPositon(new LatLng(regionEntity.getLatitude(), regionEntity.getLongitude()));
        }

        // 定位图标样式，边框和精度圈填充为透明
        MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
        if (myLocationStyle == null)
            myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(0x00FFFFFF);
        myLocationStyle.radiusFillColor(0x00FFFFFF);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_current));
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);

        // Only a finished camera move starts a reverse-geocode query, so a drag sends one query
        // per gesture rather than one per frame.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraPosition.target != null) {
                    geoAddress(cameraPosition.target.latitude, cameraPosition.target.longitude);
                }
            }
        });

        // Posting to the map view waits for layout, so getGlobalVisibleRect returns real bounds;
        // the pin and the labels need the loaded map, which is why they are set up here.
        aMap.setOnMapLoadedListener(() -> mapView.post(() -> {
            Rect bounds = new Rect();
            mapView.getGlobalVisibleRect(bounds);
            int x = (bounds.right - bounds.left) / 2;
            // The centre moves up to the middle of the area left after 110dp at the bottom. For
            // bounds 1080x1800 at density 3, dp2px(110) is 330, so y = (1800-330)/2 = 735 and x =
            // 540.
            int y = (bounds.bottom - ScreenUtil.dp2px(110) - bounds.top) / 2;
            // After this the camera target projects to (x, y), which addMarkerInScreenCenter reads
            // next.
            aMap.setPointToCenter(x, y);
            addMarkerInScreenCenter();
            showCurrentLocation();
        }));
    }

    /**
     * 设置一个marker覆盖在地图中心
     */
    private void addMarkerInScreenCenter() {
        LatLng locationLatLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(locationLatLng);
        // Anchor (0.5, 1.0) puts the icon's bottom centre on the point, so the tip of the pin
        // marks the map centre.
        locationMarker = aMap.addMarker(new MarkerOptions().icon(createScreenCenterIcon()).anchor(0.5f, 1.0f));

        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1);
        locationMarker.setClickable(false);
    }

    /**
     * A null address restores the plain pin, which is used while a query is pending; any other
     * value shows the address as a label. Does nothing before the map has loaded.
     */
    private void updateCenterMarkerName(String address) {
        if (locationMarker == null)
            return;
        locationMarker.setIcon(address == null ? createScreenCenterIcon() : createPoiMarkerIcon(address));
    }

    private BitmapDescriptor createScreenCenterIcon() {
        View rootView = View.inflate(this, R.layout.activity_place_search_center, null);
        // UNSPECIFIED lets the layout take its natural size, and layout must run before drawing,
        // because an unmeasured view would render at zero size.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        // A new view is inflated and rendered on every call.
        return BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.createBitmap(rootView));
    }

    private void showPoiMarker(RegionEntity poi) {
        if (aMap == null)
            return;
        // Removes the previous POI marker so that at most one is shown.
        removePoiMarker();

        poiMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                .anchor(0.5f, 1.0f)
                .draggable(false)
                .visible(true)
                .icon(createPoiMarkerIcon(poi.getName())));
        poiMarker.setZIndex(1);
        poiMarker.setClickable(false);
    }

    private void removePoiMarker() {
        // The isRemoved check avoids removing the marker twice; the field is cleared only when a
        // live marker was removed.
        if (poiMarker != null && !poiMarker.isRemoved()) {
            poiMarker.remove();
            poiMarker.destroy();
            poiMarker = null;
        }
    }

    /**
     * Renders the same way as createScreenCenterIcon, with the name placed in tv_name.
     */
    public BitmapDescriptor createPoiMarkerIcon(String name) {
        View rootView = View.inflate(this, R.layout.activity_place_search_poi, null);
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(name);
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        return BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.createBitmap(rootView));
    }

    /**
     * 移动地图到指定的经纬度位置
     */
    public void moveMapToPositon(LatLng latlng, float zoom) {
        // Jumps without animation and ignores a null map or point; the finished camera change then
        // reaches the listener set in initMap, which reverse-geocodes the new centre.
        if (aMap != null && latlng != null)
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom));
    }

    /**
     * 移动地图到指定的经纬度位置
     */
    public void moveMapToPositon(LatLng latlng) {
        // Every move also resets the zoom to Constants.MAP_DEFAULT_ZOOM_LEVEL.
        moveMapToPositon(latlng, Constants.MAP_DEFAULT_ZOOM_LEVEL);
    }

    @Override
    protected void onDestroy() {
        // Releases the map and stops the location client that activate started.
        mapView.onDestroy();
        deactivate();
        super.onDestroy();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this once my-location is enabled; the null check keeps a second activate
        // from creating another client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // Once-location makes the client deliver a single fix per start.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // After onDestroy the client is already null, so a second call only clears the fields.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix in AMap.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LatLng lastLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            curLocation = lastLocation;
            // While the map listener is attached the fix goes to the my-location layer; otherwise
            // the camera is moved to the fix instead.
            if (mListener != null)
                mListener.onLocationChanged(amapLocation);
            else
                moveMapToPositon(lastLocation);

            curLocation = lastLocation;
        } else {
            if (isFirstLocation) {
                // The fallback is used only when the first callback fails; later failures keep the
                // previous curLocation.
                curLocation = new LatLng(31.127991, 104.398651);
            }
            String errText = "定位失败:code = %s , info = %s";
            if (amapLocation != null)
                Logger.e(String.format(errText, amapLocation.getErrorCode(), amapLocation.getErrorInfo()));
            else
                Logger.e(String.format(errText, "unknown", "unknown"));
        }
        // Cleared after every callback, whether it succeeded or failed.
        isFirstLocation = false;
    }

    private void showCurrentLocation() {
        // The city label falls back to "请选择" when there is no city.
        tvCity.setText(FormatUtils.getInstance().getCityName(CommonUtil.getNotNullStr(regionEntity != null ? regionEntity.getCity() : null, "请选择")));
        tvSure.setEnabled(regionEntity != null);
        tvAddress.setText(CommonUtil.getNotNullStr(regionEntity.getAddress()));
        if (regionEntity != null) {
            Logger.i(String.format("MapAddress --> %s(%s,%s)", regionEntity.getAddress(), regionEntity.getLongitude(), regionEntity.getLatitude()));
        }
        // Labels the pin with the place name, replacing the plain icon that startJumpAnimation
        // set.
        updateCenterMarkerName(CommonUtil.getNotNullStr(regionEntity != null ? regionEntity.getName() : null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and missing data are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 4001:
                    // A keyword result only moves the camera; regionEntity is then rebuilt by the
                    // reverse geocode of the new centre.
                    PoiItem region = data.getParcelableExtra("value_1");
                    if (region != null && region.getLatLonPoint() != null)
                        moveMapToPositon(new LatLng(region.getLatLonPoint().getLatitude(), region.getLatLonPoint().getLongitude()));
                    break;
                case 4002:
                    RegionEntity city = data.getParcelableExtra("value_1");
                    if (city != null) {
                        // A city pick replaces regionEntity at once; the camera move then starts a
                        // reverse geocode, which replaces it again with the details of the centre
                        // point.
                        regionEntity = city;
                        moveMapToPositon(new LatLng(regionEntity.getLatitude(), regionEntity.getLongitude()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void queryGeoInfo(PoiItem item) {
        // bindLifeCycle ties the request to the activity's lifecycle; errors are shown as a toast.
        NetService.getInstance().getPoiRegionInfo(item).compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<RegionEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onResultNext(RegionEntity regionEntity) {
                PlaceSearchActivity.this.regionEntity = regionEntity;
                moveMapToPositon(new LatLng(regionEntity.getLatitude(), regionEntity.getLongitude()));
                showCurrentLocation();
            }
        });
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is AMap's success code for searches; any other code shows a toast.
        if (rCode == 1000) {
            // This compares references: geoAddress creates a new LatLonPoint for each query, so
            // only the answer to the latest query passes and stale answers from quick pans are
            // dropped.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeQuery().getPoint() == geoLatLonPoint) {
                if (regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                    // Strips the province+city+district prefix. With province "P", city "C" and
                    // district "D", the address "PCDRoad 5" becomes "Road 5".
                    String formatAddress = address.getFormatAddress().replace(String.format("%s%s%s", address.getProvince(), address.getCity(), address.getDistrict()), "");
                    String adcode = address.getAdCode();
                    String cityName = address.getCity();
                    String districtName = address.getDistrict();
                    String poi = null;
                    if (CommonUtil.isNotEmpty(regeocodeResult.getRegeocodeAddress().getPois()))
                        poi = address.getPois().get(0).getTitle();

                    String aoiName = null;
                    if (CommonUtil.isNotEmpty(regeocodeResult.getRegeocodeAddress().getAois()))
                        aoiName = address.getAois().get(0).getAoiName();

                    // The name is the first POI title, then the first AOI name, and otherwise an
                    // empty string.
                    String pio_aoi = TextUtils.isEmpty(poi) ? (TextUtils.isEmpty(aoiName) ? "" : aoiName) : poi;
                    // Coordinates come from the query point, so they match the pin centre exactly.
                    regionEntity = new RegionEntity(adcode, pio_aoi, cityName, districtName, formatAddress, null, geoLatLonPoint.getLongitude(), geoLatLonPoint.getLatitude());
                    showCurrentLocation();
                } else {
                    showToast(String.format("error %s", rCode));
                }
            }
        } else {
            showToast(String.format("error %s", rCode));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private void geoAddress(PoiItem item) {
        // Items without coordinates are skipped.
        if (item.getLatLonPoint() == null)
            return;
        geoAddress(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
    }

    private synchronized void geoAddress(double latitude, double longitude) {
        // synchronized guards the swap of geoLatLonPoint; the query uses radius 500 and AMAP
        // coordinates, and its answer arrives in onRegeocodeSearched.
        geoLatLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(geoLatLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        // The bounce also resets the pin to the plain icon until the answer arrives.
        startJumpAnimation();
    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        updateCenterMarkerName(null);

        if (locationMarker != null) {
            LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The target lies 64dp above the pin on screen, which is 192px at density 3; the
            // offset is doubled because the curve below peaks at 0.5, so the pin rises 32dp.
            point.y -= ScreenUtil.dp2px(32 * 2);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // Traced values: input 0 gives 0, 0.25 gives 0.375 and 0.5 gives 0.5; then
                        // 0.75 gives about 0.067 and 1 gives 0, so the pin rises fast, eases at
                        // the top and falls back to where it started.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(500);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();
        } else {
            // Before the map loads there is no pin, so only a log line is written.
            Log.e("ama", "screenMarker is null");
        }
    }
}
