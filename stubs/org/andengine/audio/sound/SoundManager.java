// Stand-in for AndEngine: the sound manager.
package org.andengine.audio.sound;

public class SoundManager {
}
