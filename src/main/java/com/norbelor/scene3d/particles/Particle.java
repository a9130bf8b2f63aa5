/*
 * One reusable drop slot of a ParticleEffect; progress is lifetime divided by age.
 */
package com.norbelor.scene3d.particles;

class Particle
{
  float lifetime;
  float progress;
  float age;
  float x;
  float y;
  final ParticleEffect owner;

  Particle(ParticleEffect particleEffect)
  {
    this.owner = particleEffect;
  }
}
