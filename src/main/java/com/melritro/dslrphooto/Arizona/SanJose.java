/*
 * Wraps one drawable resource id so that image lists can hold objects.
 */
package com.melritro.dslrphooto.Arizona;

/**
 * A drawable resource id.
 */
public class SanJose {

    int image;

    public SanJose(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
