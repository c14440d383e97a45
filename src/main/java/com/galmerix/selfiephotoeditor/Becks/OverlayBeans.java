package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one Overlay row: Overlay, Favicon, Images.
 */
public class OverlayBeans {
    String Overlay;
    String Favicon;
    String Images;

    /**
     * Arguments are stored in the order Overlay, Favicon, Images; none of them are checked.
     */
    public OverlayBeans(String Overlay,String Favicon,String Images){
        this.Overlay = Overlay;
        this.Favicon = Favicon;
        this.Images = Images;
    }
}
