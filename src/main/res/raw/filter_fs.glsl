precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

const vec3 LUMA = vec3(0.299, 0.587, 0.114);
const vec2 TEXEL = vec2(1.0 / 640.0, 1.0 / 640.0);

____FUNCTION_FILTER____

void main() {
    gl_FragColor = applyFilter(vTextureCoord);
}
