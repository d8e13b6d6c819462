// Stand-in for ShareSDK cn.sharesdk.framework.PlatformDb: the local authorisation record (empty: no platform ever authorises here).
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    /**
     * Nothing fills this map, so each getter returns null, unlike ShareSDK after authorising.
     */
    private final HashMap<String, String> mValues = new HashMap<>();

    private String get(String key) {
        return mValues.get(key);
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    public void removeAccount() {
        mValues.clear();
    }
}
