package com.valdanix.xihudatastore.utils;

/**
 * Geographic helpers.
 */
public final class GeoUtils {

    /** Earth radius in metres (WGS 84 semi-major axis). */
    private static final double EARTH_RADIUS = 6378137.0;

    private GeoUtils() {
    }

    /**
     * Great-circle (haversine) distance in metres. Note the argument order: both latitudes first,
     * then both longitudes, all in degrees.
     */
    public static double distance(double lat1, double lat2, double lng1, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2) - Math.toRadians(lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
