package com.melritro.dslrphooto.Arizona;

/**
 * One mirror frame: its assets folder, the masks of the left and right halves and the frame image.
 */
public class Austin {

    String dirName, mask1, mask2, frame;

    public Austin(String dirName, String mask1, String mask2, String frame) {
        this.dirName = dirName;
        this.mask1 = mask1;
        this.mask2 = mask2;
        this.frame = frame;
    }

    public String getDirName() {
        return dirName;
    }

    public String getMask1() {
        return mask1;
    }

    public String getMask2() {
        return mask2;
    }

    public String getFrame() {
        return frame;
    }
}
