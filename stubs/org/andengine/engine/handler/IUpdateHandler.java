// Stand-in for AndEngine: called on each engine step.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float secondsElapsed);
	void reset();
}
