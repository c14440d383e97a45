package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one ABCs row: ABCCategoryName, ABC.
 */
public class Bender {
    String ABCCategoryName;
    String ABC;

    public Bender(String ABCCategoryName,String ABC){
        this.ABCCategoryName = ABCCategoryName;
        this.ABC = ABC;
    }
}
