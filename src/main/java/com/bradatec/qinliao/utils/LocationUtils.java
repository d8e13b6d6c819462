/*
 * Shared location helper that asks the system LocationManager for a fix, reports it to one
 * registered callback and caches the latest Location for later callers. setAddressCallback either
 * replays the cached fix or starts a request. requestLocation delivers the last known fix, then
 * registers a listener that removes itself after its first update. Each report sends coordinates
 * first and then, if Geocoder finds one, the first matching address.
 */
package com.bradatec.qinliao.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 系统定位:拿到位置后回调经纬度,能解析出地址时再回调地址。没有定位权限或没有位置时不回调
 */
public class LocationUtils {

    private static LocationUtils instance;

    private Context mContext;
    private AddressCallback addressCallback;
    private Location location;
    /**
     * requested stays true while the update listener is registered, so repeated calls do not
     * register it twice.
     */
    private boolean requested;

    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double latitude, double longitude);
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Unregistering on the first fix makes this a one-shot request.
                locationManager.removeUpdates(this);
            }
            requested = false;
            setLocation(newLocation);
        }
    };

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils();
        }
        // The application context is stored on each call so that the singleton holds no activity.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
        // A cached fix is replayed without asking again, even if it is old.
        if (location != null) {
            report(location);
        } else {
            requestLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // Either fine or coarse permission is enough; with neither, nothing is reported.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        // Network is preferred over GPS when both are enabled; with neither enabled the method
        // stops.
        String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            return;
        }
        // The last known fix is reported at once and may be followed by a fresh one, so a callback
        // can fire twice.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            setLocation(last);
        }
        if (!requested) {
            requested = true;
            // Updates arrive on the main looper with a minimum interval of 5000 ms and a minimum
            // distance of 3 m.
            locationManager.requestLocationUpdates(provider, 5000, 3, locationListener, Looper.getMainLooper());
        }
    }

    private void setLocation(Location newLocation) {
        location = newLocation;
        report(newLocation);
    }

    private void report(Location loc) {
        if (addressCallback == null) {
            return;
        }
        addressCallback.onGetLocation(loc.getLatitude(), loc.getLongitude());
        try {
            // getFromLocation throws when no geocoding service is reachable, and asking for at
            // most 1 result means only the first address is used.
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                addressCallback.onGetAddress(addresses.get(0));
            }
        } catch (Exception e) {
            // 地址解析失败时只回调经纬度
        }
    }
}
