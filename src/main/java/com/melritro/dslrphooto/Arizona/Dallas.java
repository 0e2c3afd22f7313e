package com.melritro.dslrphooto.Arizona;

/**
 * A Backgrounds row: category and image name.
 */
public class Dallas {

    String CategoryName, ImageName;

    public Dallas(String CategoryName, String ImageName) {
        this.CategoryName = CategoryName;
        this.ImageName = ImageName;
    }
}
