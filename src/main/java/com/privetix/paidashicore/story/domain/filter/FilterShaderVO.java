package com.privetix.paidashicore.story.domain.filter;

/**
 * A colour filter for a clip: its id, the fragment shader file and the preview picture.
 */
public class FilterShaderVO {
    private final int id;
    private final String shaderPath;
    private final String previewPath;

    public FilterShaderVO(int id, String shaderPath, String previewPath) {
        this.id = id;
        this.shaderPath = shaderPath;
        this.previewPath = previewPath;
    }
}
