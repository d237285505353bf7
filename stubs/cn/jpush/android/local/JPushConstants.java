// Stand-in for cn.jpush.android.local.JPushConstants, the push SDK's constant holder. Only the
// version name that SDKStateManager reads by reflection is here.
package cn.jpush.android.local;

public class JPushConstants {
    public static final String SDK_VERSION_NAME = "1.0.0";
}
