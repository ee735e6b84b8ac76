/*
 * Holds two permission name strings as compile-time constants for use elsewhere in the app.
 */
package app.itemdetails;

public final class Permissions {
    public static final class PermissionNames {
        public static final String BROADCAST_PERMISSION = "com.example.app.permission.KW_SDK_BROADCAST";

        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.example.app";
    }
}
