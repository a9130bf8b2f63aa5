#version 100
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
uniform float uTx;
attribute float aSpring;
attribute float aWidth;
void main() {
    vec4 p = aPosition;
    p.x += uTx * aSpring;
    p.z += aWidth * 0.01;
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * p;
}
