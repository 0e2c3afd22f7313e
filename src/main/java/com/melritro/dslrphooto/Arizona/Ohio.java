package com.melritro.dslrphooto.Arizona;

/**
 * A Sticker row: category and image.
 */
public class Ohio {

    String CategoryName, Images;

    public Ohio(String CategoryName, String Images) {
        this.CategoryName = CategoryName;
        this.Images = Images;
    }
}
