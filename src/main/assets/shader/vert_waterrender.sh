#version 100
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
uniform vec4 uDrop1;
uniform vec4 uDrop2;
uniform vec4 uDrop3;
uniform vec4 uDrop4;
uniform vec4 uDrop5;
uniform vec4 uDrop6;
uniform vec4 uDrop7;
uniform vec4 uDrop8;
uniform vec4 uDrop9;
uniform vec4 uDrop10;
uniform vec4 uSize;
uniform float uLeft;
void main() {
    vec4 p = aPosition;
    float h = uDrop1.w + uDrop2.w + uDrop3.w + uDrop4.w + uDrop5.w
            + uDrop6.w + uDrop7.w + uDrop8.w + uDrop9.w + uDrop10.w;
    p.z += h * 0.001;
    p.x = (p.x + uLeft) * uSize.x;
    p.y *= uSize.y;
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * p;
}
