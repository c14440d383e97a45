package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one Sticker row: CategoryName, Images.
 */
public class StickerBeans {
    String CategoryName;
    String Images;

    /**
     * Images is kept as one String; nothing here splits or parses it.
     */
    public StickerBeans(String CategoryName,String Images){
        this.CategoryName = CategoryName;
        this.Images = Images;
    }
}
