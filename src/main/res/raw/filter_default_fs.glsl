vec4 applyFilter(vec2 uv) {
    return texture2D(sTexture, uv);
}
