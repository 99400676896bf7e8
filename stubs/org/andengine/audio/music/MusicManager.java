// Stand-in for AndEngine: the music manager.
package org.andengine.audio.music;

public class MusicManager {
}
