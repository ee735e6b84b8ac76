package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the callback of the XXPermissions library (not served here): what a permission
 * request granted and denied.
 */
public interface OnPermission {

    /**
     * Some were granted; isAll when every one asked for was.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Some were denied; quick when the user chose not to be asked again.
     */
    void noPermission(List<String> denied, boolean quick);
}
