package com.melritro.dslrphooto.Arizona;

/**
 * An ABCs row: category and letter image.
 */
public class SanAntonio {

    String ABCCategoryName, ABC;

    public SanAntonio(String ABCCategoryName, String ABC) {
        this.ABCCategoryName = ABCCategoryName;
        this.ABC = ABC;
    }
}
