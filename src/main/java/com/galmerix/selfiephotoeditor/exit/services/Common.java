/*
 * Static lists shared by the whole process; HomeTest shows that a non-empty allAppsArrayList makes
 * More Apps open SettingActivity instead of the store.
 */
package com.galmerix.selfiephotoeditor.exit.services;

import com.galmerix.selfiephotoeditor.Becks.AppDataBeans;

import java.util.ArrayList;

/**
 * The more-apps lists that MainFragment checks before opening SettingActivity.
 */
public class Common {
    /**
     * It outlives every activity, so a test that fills it clears it again.
     */
    public static ArrayList<AppDataBeans> allAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> withBannersArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> withoutBannersArrayList = new ArrayList<>();
}
