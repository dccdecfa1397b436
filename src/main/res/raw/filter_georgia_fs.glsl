// old photo: faded contrast, warm yellowed tone
vec4 applyFilter(vec2 uv) {
    vec4 c = texture2D(sTexture, uv);
    float l = dot(c.rgb, LUMA);
    vec3 rgb = mix(vec3(l), c.rgb, 0.6);
    rgb = (rgb - 0.5) * 0.85 + 0.5;
    rgb = rgb * vec3(1.08, 0.98, 0.78) + vec3(0.05, 0.03, 0.0);
    return vec4(clamp(rgb, 0.0, 1.0), c.a);
}
