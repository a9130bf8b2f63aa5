/*
 * A pending drop that fires after remaining update calls.
 */
package com.norbelor.scene3d.particles;

class Spark
{
  int remaining;
  float x;
  float y;
  float size;
  final ParticleEffect owner;

  Spark(ParticleEffect particleEffect)
  {
    this.owner = particleEffect;
  }
}
