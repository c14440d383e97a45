/*
 * Keeps the three strings of one Magiceffects row as given; the fields are package-private with no
 * accessors, so only Becks classes can read them.
 */
package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one Magiceffects row: DirName, ZipName, Smallpreview.
 */
public class MagiceffectsBeans {
    String DirName;
    String ZipName;
    String Smallpreview;

    public MagiceffectsBeans(String DirName,String ZipName,String Smallpreview){
        this.DirName = DirName;
        this.ZipName = ZipName;
        this.Smallpreview = Smallpreview;
    }
}
