#version 100
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
uniform float uC[3];
uniform float uSizeW;
uniform float uSizeH;
uniform float uF;
uniform float uNiuqu;
void main() {
    vec4 p = aPosition;
    p.x += uC[0] + uSizeW * uF * 0.01;
    p.y += uC[1] + uSizeH * uNiuqu * 0.01;
    p.z += uC[2];
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * p;
}
