/*
 * Holds one AppMaster row as six strings set once in the constructor; only the icon path and the
 * package name have getters, and the rest are package-private.
 */
package com.melritro.dslrphooto.Arizona;

/**
 * An AppMaster row.
 */
public class SanDiego {

    String AppName, Short_description, IconPath, Download, Rating, Pack_name;

    public SanDiego(String appName, String short_description, String iconPath, String download, String rating, String pack_name) {
        AppName = appName;
        Short_description = short_description;
        IconPath = iconPath;
        Download = download;
        Rating = rating;
        Pack_name = pack_name;
    }

    public String getIconPath() {
        return IconPath;
    }

    public String getPackageName() {
        return Pack_name;
    }
}
