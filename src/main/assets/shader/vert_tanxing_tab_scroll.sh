#version 100
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
uniform float aF;
uniform float aCx;
uniform float aCy;
uniform float aW;
uniform float aH;
void main() {
    vec4 p = aPosition;
    p.x += aCx * aF * 0.01 + aW * 0.001;
    p.y += aCy * aF * 0.01 + aH * 0.001;
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * p;
}
