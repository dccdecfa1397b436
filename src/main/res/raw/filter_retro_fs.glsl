// retro: muted colours, green-yellow cast and a dark vignette
vec4 applyFilter(vec2 uv) {
    vec4 c = texture2D(sTexture, uv);
    float l = dot(c.rgb, LUMA);
    vec3 rgb = mix(vec3(l), c.rgb, 0.5) * vec3(1.0, 1.02, 0.82) + vec3(0.04, 0.04, 0.0);
    float d = distance(uv, vec2(0.5));
    rgb *= smoothstep(0.8, 0.3, d) * 0.35 + 0.65;
    return vec4(clamp(rgb, 0.0, 1.0), c.a);
}
