/*
 * It asserts nothing, so it passes whenever the launch throws nothing; its value is the console
 * output. instrumentedPackages makes Robolectric load the game's own classes through its
 * instrumenting loader.
 */
package com.renraria.sssssssss;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The start: runs the game as Android would, then prints its log and the scene that shows. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.renraria.sssssssss")
public class Launch {
	@Test
	public void start() {
		// Set before the launch, so the startup log is printed as well.
		ShadowLog.stream = System.out;
		StartingActivity activity = Player.launch();
		System.out.println("Showing after 4 s: " + activity.getEngine().getScene().getClass().getSimpleName());
	}
}
