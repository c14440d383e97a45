package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one Sticker row: CategoryName, Images.
 */
public class Bluedog {
    String CategoryName;
    String Images;

    public Bluedog(String CategoryName,String Images){
        this.CategoryName = CategoryName;
        this.Images = Images;
    }
}
