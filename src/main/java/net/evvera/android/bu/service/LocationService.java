package net.evvera.android.bu.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import net.evvera.android.bu.BUApplication;

/**
 * Gives the device's last known coordinates, read from Android's LocationManager each time they
 * are asked for. Without a known location (or without the permission) both values are 0.
 */
public class LocationService {

    private static LocationService instance;

    private LocationService() {
    }

    public static synchronized LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    public double getLatitude() {
        Location location = getLastKnownLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = getLastKnownLocation();
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * The newest fix among the enabled providers, or null.
     */
    private Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) BUApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // No location permission: no coordinates.
            return null;
        }
        return best;
    }
}
