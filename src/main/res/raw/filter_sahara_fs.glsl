// desert: warm orange light, lifted blacks, lower saturation
vec4 applyFilter(vec2 uv) {
    vec4 c = texture2D(sTexture, uv);
    float l = dot(c.rgb, LUMA);
    vec3 rgb = mix(vec3(l), c.rgb, 0.75);
    rgb = rgb * vec3(1.12, 1.0, 0.82) * 0.9 + vec3(0.08, 0.05, 0.02);
    return vec4(clamp(rgb, 0.0, 1.0), c.a);
}
