// Stand-in for AndEngine: a resolution policy that fills the screen.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
