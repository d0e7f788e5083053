// Part of the stand-in for the Baidu map and location SDKs' address lookup (the vendor's server is not
// reachable): a small table of named addresses (sample data: Baidu bd09ll coordinates around central Beijing,
// within about 5 km of one another, and the streets of the seeded stores in Hangzhou; positions approximate)
// and a nearest-entry lookup over it. Not an SDK class.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public final class AddressTable {
    /** A point farther than this from every entry has no address. */
    public static final double MAX_DISTANCE = 1500;

    private static final String[] ENTRIES = {
            "39.915119,116.403963,北京市东城区东长安街天安门",
            "39.915600,116.416500,北京市东城区东长安街",
            "39.921000,116.417600,北京市东城区王府井大街",
            "39.914600,116.424500,北京市东城区东单北大街",
            "39.907900,116.423800,北京市东城区崇文门内大街",
            "39.909300,116.433600,北京市东城区北京站街",
            "39.914200,116.441600,北京市东城区建国门内大街",
            "39.926100,116.418700,北京市东城区灯市口大街",
            "39.930100,116.423700,北京市东城区东四南大街",
            "39.930500,116.416500,北京市东城区美术馆后街",
            "39.931500,116.411400,北京市东城区五四大街",
            "39.921300,116.411200,北京市东城区东华门大街",
            "39.917400,116.409300,北京市东城区南池子大街",
            "39.919300,116.413600,北京市东城区南河沿大街",
            "39.929800,116.403500,北京市东城区景山前街",
            "39.935100,116.407900,北京市东城区景山东街",
            "39.939500,116.403600,北京市东城区地安门内大街",
            "39.905100,116.404300,北京市东城区前门大街",
            "39.905600,116.411800,北京市东城区前门东大街",
            "39.902300,116.399200,北京市西城区大栅栏街",
            "39.897100,116.404200,北京市西城区珠市口西大街",
            "39.891200,116.404300,北京市东城区天桥南大街",
            "39.906400,116.390600,北京市西城区前门西大街",
            "39.905500,116.380300,北京市西城区宣武门内大街",
            "39.917100,116.380400,北京市西城区西单北大街",
            "39.918300,116.386400,北京市西城区府右街",
            "39.916800,116.394000,北京市西城区南长街",
            "39.924600,116.393600,北京市西城区北长街",
            "39.931300,116.379500,北京市西城区西四南大街",
            "39.939500,116.391000,北京市西城区文津街",
            "39.911800,116.393500,北京市西城区西长安街",
            "30.279500,120.126800,浙江省杭州市西湖区文三路",
            "30.282200,120.131500,浙江省杭州市西湖区学院路",
            "30.276000,120.135200,浙江省杭州市西湖区教工路",
            "30.290000,120.110200,浙江省杭州市西湖区古墩路",
            "30.286800,120.123000,浙江省杭州市西湖区翠苑一区",
            "30.284100,120.117600,浙江省杭州市西湖区竞舟路",
            "30.284000,120.149500,浙江省杭州市拱墅区莫干山路",
            "30.288500,120.156000,浙江省杭州市拱墅区米市巷",
            "30.279000,120.153000,浙江省杭州市拱墅区湖墅南路",
            "30.292500,120.147000,浙江省杭州市拱墅区大关路",
    };

    /** One table entry: a formatted address and its position. */
    public static final class Entry {
        public final String address;
        public final LatLng location;

        Entry(String address, LatLng location) {
            this.address = address;
            this.location = location;
        }

        /** The city part of the address, e.g. "北京市", "杭州市". */
        public String city() {
            int end = address.indexOf('市');
            return end < 0 ? null : address.substring(address.indexOf('省') + 1, end + 1);
        }
    }

    /** The entry nearest to the point, or null when none lies within MAX_DISTANCE. */
    public static Entry nearest(LatLng point) {
        Entry best = null;
        double bestDistance = MAX_DISTANCE;
        for (String line : ENTRIES) {
            String[] parts = line.split(",", 3);
            LatLng location = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            double distance = DistanceUtil.getDistance(point, location);
            if (distance >= 0 && distance <= bestDistance) {
                bestDistance = distance;
                best = new Entry(parts[2], location);
            }
        }
        return best;
    }
}
