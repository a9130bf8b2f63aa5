#version 100
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
uniform float uC[7];
void main() {
    vec4 p = aPosition;
    float s = 0.0;
    for (int i = 0; i < 7; i++) s += uC[i];
    p.z += s * 0.01;
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * p;
}
