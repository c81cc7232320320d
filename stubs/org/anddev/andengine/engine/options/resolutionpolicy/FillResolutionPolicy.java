/*
 * Stand-in for AndEngine GLES1's FillResolutionPolicy: the camera fills the whole view, which is
 * how the stand-in Engine maps touches anyway.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
