/*
 * Holds one app listing as plain strings with a getter and setter for each field. The eight
 * constructor arguments share their names with the AppMaster columns that Companion inserts, and
 * TTID is the only field left to a setter.
 */
package com.galmerix.selfiephotoeditor.Becks;

public class AppDataBeans {
    String AMID;
    String DAID;
    String PackageName;
    String AppName;
    String IconPath;
    String FullScreenPath;
    String Category;
    String Status;
    /**
     * The constructor does not set this field, so it stays null until setTTID is called.
     */
    String TTID;

    /**
     * Every argument is stored as given with no checks, so null or empty strings are kept and come
     * back unchanged from the getters.
     */
    public AppDataBeans(String AMID,String DAID,String PackageName,String AppName,String IconPath,String FullScreenPath,String Category,String Status){
        this.AMID = AMID;
        this.DAID = DAID;
        this.PackageName = PackageName;
        this.AppName = AppName;
        this.IconPath = IconPath;
        this.FullScreenPath = FullScreenPath;
        this.Category = Category;
        this.Status = Status;
    }

    public String getAMID() {
        return AMID;
    }

    public void setAMID(String AMID) {
        this.AMID = AMID;
    }

    public String getDAID() {
        return DAID;
    }

    public void setDAID(String DAID) {
        this.DAID = DAID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }

    public void setFullScreenPath(String fullScreenPath) {
        FullScreenPath = fullScreenPath;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTTID() {
        return TTID;
    }

    public void setTTID(String TTID) {
        this.TTID = TTID;
    }
}
