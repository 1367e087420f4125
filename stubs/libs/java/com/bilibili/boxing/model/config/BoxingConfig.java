// Stand-in for BoxingConfig of the boxing image picker (not served).
package com.bilibili.boxing.model.config;

public class BoxingConfig {

    public enum Mode {
        SINGLE_IMG
    }

    public BoxingConfig(Mode mode) {
    }

    /** The stand-in picker offers no camera. */
    public BoxingConfig needCamera(int cameraIconRes) {
        return this;
    }
}
