// Stand-in for AndEngine: the root entity that the engine shows, handing touches to its touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void registerTouchArea(ITouchArea touchArea) { mTouchAreas.add(touchArea); }
	public void setOnSceneTouchListener(IOnSceneTouchListener onSceneTouchListener) { mOnSceneTouchListener = onSceneTouchListener; }

	/** The last registered area that contains the point is asked first; the first that takes it wins. */
	public boolean onSceneTouchEvent(TouchEvent sceneTouchEvent) {
		float x = sceneTouchEvent.getX();
		float y = sceneTouchEvent.getY();
		ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			ITouchArea area = touchAreas.get(i);
			Entity entity = area instanceof Entity ? (Entity) area : this;
			// Local coordinates here subtract the scene position only; AndEngine converts through
			// the area's transform.
			if (area.contains(x, y) && area.onAreaTouched(sceneTouchEvent, x - entity.getSceneX(), y - entity.getSceneY())) { return true; }
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, sceneTouchEvent);
	}
}
