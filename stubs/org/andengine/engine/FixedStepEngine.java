// Stand-in for AndEngine: an engine that steps a fixed number of times a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	public FixedStepEngine(EngineOptions engineOptions, int stepsPerSecond) { super(engineOptions, stepsPerSecond); }
}
