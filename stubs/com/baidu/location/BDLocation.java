// Stand-in for the Baidu location SDK: one position fix.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final Address address;

    BDLocation(double latitude, double longitude, String addr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = new Address(addr);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 精度半径(米) */
    public float getRadius() {
        // Fixed here, like getLocType (GPS); the SDK reports each fix's own radius and source.
        return 10f;
    }

    public int getLocType() {
        return TypeGpsLocation;
    }

    public String getAddrStr() {
        return address.address;
    }

    public Address getAddress() {
        return address;
    }
}
