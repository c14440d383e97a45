package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one Overlay row: Overlay, Favicon, Images.
 */
public class Blaze {
    String Overlay;
    String Favicon;
    String Images;

    public Blaze(String Overlay,String Favicon,String Images){
        this.Overlay = Overlay;
        this.Favicon = Favicon;
        this.Images = Images;
    }
}
