// pencil sketch: Sobel edges of the brightness drawn dark on white
float lumaAt(vec2 uv) {
    return dot(texture2D(sTexture, uv).rgb, LUMA);
}

vec4 applyFilter(vec2 uv) {
    float tl = lumaAt(uv + TEXEL * vec2(-1.0, -1.0));
    float t  = lumaAt(uv + TEXEL * vec2( 0.0, -1.0));
    float tr = lumaAt(uv + TEXEL * vec2( 1.0, -1.0));
    float l  = lumaAt(uv + TEXEL * vec2(-1.0,  0.0));
    float r  = lumaAt(uv + TEXEL * vec2( 1.0,  0.0));
    float bl = lumaAt(uv + TEXEL * vec2(-1.0,  1.0));
    float b  = lumaAt(uv + TEXEL * vec2( 0.0,  1.0));
    float br = lumaAt(uv + TEXEL * vec2( 1.0,  1.0));
    float gx = -tl - 2.0 * l - bl + tr + 2.0 * r + br;
    float gy = -tl - 2.0 * t - tr + bl + 2.0 * b + br;
    float edge = clamp(length(vec2(gx, gy)) * 1.5, 0.0, 1.0);
    return vec4(vec3(1.0 - edge), texture2D(sTexture, uv).a);
}
