package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

/**
 * ShaderRenderer for frames that arrive through a SurfaceTexture, which live in an external OES
 * texture.
 */
public class SurfaceTextureRenderer extends ShaderRenderer {

    private static final String VERTEX_SHADER = "" +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER_EXT = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    public SurfaceTextureRenderer() {
        super(VERTEX_SHADER, FRAGMENT_SHADER_EXT);
    }
}
