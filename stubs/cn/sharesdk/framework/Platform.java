// Stand-in for ShareSDK cn.sharesdk.framework.Platform: no client or service is reachable, so every authorisation reports onError.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** 客户端未安装 */
    public boolean isClientValid() {
        return false;
    }

    public void authorize() {
        reportUnavailable(ACTION_AUTHORIZING);
    }

    /**
     * Real ShareSDK fetches the account's profile and reports onComplete; here it reports onError.
     */
    public void showUser(String account) {
        reportUnavailable(ACTION_USER_INFOR);
    }

    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    void reportUnavailable(int action) {
        if (mListener != null) {
            mListener.onError(this, action, new IllegalStateException(mName + " is not available"));
        }
    }
}
