package cn.jiguang.share.android.api;

/**
 * Stand-in for JShare's platform (JShare is not served here): a name and the package of the client
 * app that shares to it.
 */
public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientPackage;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    public String getClientPackage() {
        return clientPackage;
    }
}
