package com.galmerix.selfiephotoeditor.Becks;

/**
 * Holds one ABCs row: ABCCategoryName, ABC.
 */
public class ABCsBeans {
    String ABCCategoryName;
    String ABC;

    /**
     * The argument order matches the ABCs columns, which DatabaseAdapter reads by position.
     */
    public ABCsBeans(String ABCCategoryName,String ABC){
        this.ABCCategoryName = ABCCategoryName;
        this.ABC = ABC;
    }
}
