package com.melritro.dslrphooto.Arizona;

/**
 * A lens preset from assets/def1.json: a gradient preset plus its lens.
 */
public class Jacksonville extends Indiana {

    String Lens, LensEffect, LensOpacity;

    public void setLens(String lens) {
        Lens = lens;
    }

    public String getLensEffect() {
        return LensEffect;
    }

    public void setLensEffect(String lensEffect) {
        LensEffect = lensEffect;
    }

    public String getLensOpacity() {
        return LensOpacity;
    }

    public void setLensOpacity(String lensOpacity) {
        LensOpacity = lensOpacity;
    }
}
