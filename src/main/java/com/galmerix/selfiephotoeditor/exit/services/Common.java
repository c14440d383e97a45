package com.galmerix.selfiephotoeditor.exit.services;

import com.galmerix.selfiephotoeditor.Becks.Foot;

import java.util.ArrayList;

/**
 * The more-apps lists that Colleen checks before opening SettingActivity.
 */
public class Common {
    public static ArrayList<Foot> allAppsArrayList = new ArrayList<>();
    public static ArrayList<Foot> withBannersArrayList = new ArrayList<>();
    public static ArrayList<Foot> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<Foot> withoutBannersArrayList = new ArrayList<>();
}
