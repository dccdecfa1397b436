// instant film: bright, slightly cool shadows and boosted blue channel
vec4 applyFilter(vec2 uv) {
    vec4 c = texture2D(sTexture, uv);
    mat3 m = mat3(1.438, -0.062, -0.062,
                  -0.122, 1.378, -0.122,
                  -0.016, -0.016, 1.483);
    vec3 rgb = c.rgb * m + vec3(-0.03, 0.05, -0.02);
    return vec4(clamp(rgb, 0.0, 1.0), c.a);
}
