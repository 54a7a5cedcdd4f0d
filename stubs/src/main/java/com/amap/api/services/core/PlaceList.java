/*
 * Data for the AMap stand-ins (location, geocode, district and POI search): a few well-known public
 * places in Chengdu, Beijing and Shanghai, plus one centre entry per city (name = city, no district,
 * the city's adcode). The first place is the default location fix.
 */
package com.amap.api.services.core;

import java.util.Arrays;
import java.util.List;

public final class PlaceList {
    public static final class Place {
        public final String name, address, province, city, district, adcode;
        public final double lat, lng;

        Place(String name, String address, String province, String city, String district, String adcode, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
            this.lat = lat;
            this.lng = lng;
        }

        public boolean isCityCenter() {
            return name.equals(city);
        }

        /** Province, city, district and street address joined, as a full address reads. */
        public String fullAddress() {
            return province + city + district + address;
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("天府广场", "人民南路一段", "四川省", "成都市", "青羊区", "510105", 30.657420, 104.065837),
            new Place("宽窄巷子", "长顺上街", "四川省", "成都市", "青羊区", "510105", 30.663490, 104.053640),
            new Place("春熙路", "春熙路", "四川省", "成都市", "锦江区", "510104", 30.654953, 104.080989),
            new Place("武侯祠", "武侯祠大街231号", "四川省", "成都市", "武侯区", "510107", 30.646200, 104.047700),
            new Place("成都东站", "邛崃山路333号", "四川省", "成都市", "成华区", "510108", 30.629390, 104.141310),
            new Place("成都市", "", "四川省", "成都市", "", "510100", 30.572815, 104.066801),
            new Place("天安门广场", "东长安街", "北京市", "北京市", "东城区", "110101", 39.903182, 116.397755),
            new Place("故宫博物院", "景山前街4号", "北京市", "北京市", "东城区", "110101", 39.917839, 116.397029),
            new Place("颐和园", "新建宫门路19号", "北京市", "北京市", "海淀区", "110108", 39.999982, 116.275475),
            new Place("北京南站", "永外大街车站路12号", "北京市", "北京市", "丰台区", "110106", 39.865195, 116.378996),
            new Place("北京市", "", "北京市", "北京市", "", "110000", 39.904989, 116.405285),
            new Place("东方明珠", "世纪大道1号", "上海市", "上海市", "浦东新区", "310115", 31.239703, 121.499718),
            new Place("外滩", "中山东一路", "上海市", "上海市", "黄浦区", "310101", 31.240475, 121.490571),
            new Place("上海虹桥站", "申贵路1500号", "上海市", "上海市", "闵行区", "310112", 31.194062, 121.320205),
            new Place("上海市", "", "上海市", "上海市", "", "310000", 31.231706, 121.472644));

    private PlaceList() {
    }

    /** The place closest to the point (plain degree distance, longitude scaled by cos(latitude)). */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double dLat = p.lat - lat, dLng = (p.lng - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p;
            }
        }
        return best;
    }
}
