package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one drawable of a sticker or overlay list.
 */
public class ImageBeans {
    /**
     * A drawable resource id, as Carrera fills it from its sticker array.
     */
    int image;

    public ImageBeans(int image){
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
