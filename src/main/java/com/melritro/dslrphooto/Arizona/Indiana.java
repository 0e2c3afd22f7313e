/*
 * Holds one gradient preset as four strings filled through setters; grayscale, effect and opacity
 * can be read back through getters, while the mask name has only a setter.
 */
package com.melritro.dslrphooto.Arizona;

/**
 * A gradient preset from assets/def.json.
 */
public class Indiana {

    /**
     * The fields are package-private, so any class in the Arizona package can read them directly,
     * MaskName included.
     */
    String MaskName, GrayScale, Effect, Opacity;

    public void setMaskName(String maskName) {
        MaskName = maskName;
    }

    public String getGrayScale() {
        return GrayScale;
    }

    public void setGrayScale(String grayScale) {
        GrayScale = grayScale;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String effect) {
        Effect = effect;
    }

    public String getOpacity() {
        return Opacity;
    }

    public void setOpacity(String opacity) {
        Opacity = opacity;
    }
}
