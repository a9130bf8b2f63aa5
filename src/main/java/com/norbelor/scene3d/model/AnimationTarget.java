/*
 * An empty type that gives implementers no methods to write.
 */
package com.norbelor.scene3d.model;

public interface AnimationTarget {
}
