package com.norbelor.scene3d.model;

/** An item of the scene that a view may carry as its tag. */
public interface SceneItem {
}
