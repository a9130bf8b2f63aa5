#version 100
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
uniform float aCy;
uniform float aY;
uniform float minr;
uniform float aH;
uniform float ash;
void main() {
    vec4 p = aPosition;
    p.y += aY + aCy * ash * 0.01 + aH * 0.001;
    p.z += minr * 0.01;
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * p;
}
