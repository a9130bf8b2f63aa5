#version 100
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
uniform vec3 uC;
uniform float uL;
uniform float uO;
uniform float uK;
uniform float uW;
uniform float uY;
uniform float uNiuqu;
void main() {
    vec4 p = aPosition;
    p.xyz += uC * 0.01;
    p.x += uO + uK * uNiuqu * 0.01;
    p.y += uY + uL * uW * 0.01;
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * p;
}
