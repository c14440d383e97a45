package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one drawable of a sticker or overlay list.
 */
public class Box {
    int image;

    public Box(int image){
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
