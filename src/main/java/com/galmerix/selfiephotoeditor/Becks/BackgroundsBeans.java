/*
 * Pairs a background image name with its category; the fields are package-private with no
 * accessors.
 */
package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one Backgrounds row: CategoryName, ImageName.
 */
public class BackgroundsBeans {
    String CategoryName;
    String ImageName;

    public BackgroundsBeans(String CategoryName,String ImageName){
        this.CategoryName = CategoryName;
        this.ImageName = ImageName;
    }
}
