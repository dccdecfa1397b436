// cartoon: flat colour bands with dark outlines
float lumaAt(vec2 uv) {
    return dot(texture2D(sTexture, uv).rgb, LUMA);
}

vec4 applyFilter(vec2 uv) {
    vec4 c = texture2D(sTexture, uv);
    vec3 rgb = floor(c.rgb * 5.0 + 0.5) / 5.0;
    float gx = lumaAt(uv + vec2(TEXEL.x, 0.0)) - lumaAt(uv - vec2(TEXEL.x, 0.0));
    float gy = lumaAt(uv + vec2(0.0, TEXEL.y)) - lumaAt(uv - vec2(0.0, TEXEL.y));
    float edge = smoothstep(0.15, 0.3, length(vec2(gx, gy)));
    return vec4(rgb * (1.0 - edge), c.a);
}
