/*
 * Wraps a GLES 2.0 program that draws one textured quad. init compiles the program once, looks up
 * its attribute and uniform locations, and then calls the onProgramCreated hook. Callers set the
 * vertex and texture-coordinate buffers, the MVP and texture matrices, the texture and the blend
 * flag, and draw then binds all of this, issues a four-vertex triangle strip and unbinds again.
 * Subclasses can hook into program creation, release and either side of the draw call.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

public class ShaderRenderer {
    private String vertexShaderCode;
    private String fragmentShaderCode;

    private boolean programCreated;

    private int program;

    // Geometric variables
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    /**
     * Both matrices are identity after createProgram. The setters replace these arrays with the
     * caller's own, so a caller that later edits its array changes what the next draw uses.
     */
    private float[] mvpMatrix = new float[16];
    private float[] texMatrix = new float[16];

    private int positionHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;
    private int texMatrixHandle;

    /**
     * These are package-private and hold exactly what the setters were given.
     */
    int textureTarget;
    int textureId;
    boolean blendEnabled;

    public ShaderRenderer(String vs, String fs) {
        vertexShaderCode = vs;
        fragmentShaderCode = fs;
    }

    // Default constructor, used for simple texture copying.
    public ShaderRenderer() {
        // The default fragment shader samples with sampler2D.
        vertexShaderCode = "" +
                // Simple pass-through shader.
                "uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uTexMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                "}\n";

        fragmentShaderCode = "" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform sampler2D sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n";
    }

    /**
     * The program is built only once per init/release cycle. onProgramCreated runs after the flag
     * is set, so a hook that calls init again does nothing.
     */
    public final void init() {
        if (!programCreated) {
            createProgram();
            programCreated = true;
            onProgramCreated();
        }
    }

    protected void createProgram() {
        // A program handle of 0 means creation failed, and an exception is thrown before any
        // locations are looked up.
        program = GlUtil.createProgram(vertexShaderCode, fragmentShaderCode);
        if (program == 0) {
            throw new RuntimeException("Unable to create program");
        }

        // get locations of attributes and uniforms
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        GlUtil.checkLocation(positionHandle, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GlUtil.checkLocation(texCoordHandle, "aTextureCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        GlUtil.checkLocation(mvpMatrixHandle, "uMVPMatrix");
        texMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
        GlUtil.checkLocation(texMatrixHandle, "uTexMatrix");

        // These identity matrices make draw work even when no matrix setter has been called.
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(texMatrix, 0);
    }

    protected void onProgramCreated() {

    }

    public final void release() {
        // Clearing the flag lets a later init build a new program.
        programCreated = false;

        GLES20.glDeleteProgram(program);
        // The handle is set to -1 after deletion, and draw should not be called until init has run
        // again.
        program = -1;

        onRelease();
    }

    protected void onRelease() {

    }

    public void setVertexBuffer(FloatBuffer buffer) {
        vertexBuffer = buffer;
    }

    public void setTexCoordBuffer(FloatBuffer buffer) {
        texCoordBuffer = buffer;
    }

    public void setMvpMatrix(float[] matrix) {
        // The reference is stored, not a copy, so later changes to the caller's array reach the
        // next draw.
        mvpMatrix = matrix;
    }

    public void setTexMatrix(float[] matrix) {
        texMatrix = matrix;
    }

    public void setTextureTarget(int target) {
        textureTarget = target;
    }

    public void setTextureId(int id) {
        textureId = id;
    }

    public void setBlendEnabled(boolean enabled) {
        blendEnabled = enabled;
    }

    /**
     * Must run on a thread with the GL context that owns the program and texture. Attributes,
     * matrices and blending are set up first, the subclass hooks wrap the draw call, and the state
     * is then unbound.
     */
    public final void draw() {
        GlUtil.checkGlError("render start");

        GLES20.glUseProgram(program);
        GlUtil.checkGlError("glUseProgram");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GlUtil.checkGlError("glBindTexture");

        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");

        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");

        GLES20.glEnableVertexAttribArray(positionHandle);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        // A stride of 8 bytes is two floats of 4 bytes per vertex, matching the x,y pairs in the
        // buffers.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");

        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");

        // Standard alpha blending, so pixels with partial alpha in the texture mix with what is
        // already drawn. It is switched off again after the draw.
        if (blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // Called after every attribute and uniform is set, so a subclass can add its own uniforms
        // just before drawing.
        onPreDraw();

        // Four vertices as a triangle strip give two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtil.checkGlError("glDrawArrays");

        onPostDraw();

        if (blendEnabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Attributes, texture and program are unbound, so the next renderer to draw starts from a
        // neutral state.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    protected void onPreDraw() {

    }

    protected void onPostDraw() {

    }
}
