package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one Backgrounds row: CategoryName, ImageName.
 */
public class Cat {
    String CategoryName;
    String ImageName;

    public Cat(String CategoryName,String ImageName){
        this.CategoryName = CategoryName;
        this.ImageName = ImageName;
    }
}
