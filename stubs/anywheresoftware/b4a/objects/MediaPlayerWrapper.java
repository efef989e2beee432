// Stand-in for the B4A runtime's MediaPlayerWrapper: plays a sound file with android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize2(BA ba, String eventName) {
		// eventName is ignored, so no _complete event is raised, unlike B4A's MediaPlayer, which
		// raises it when playback ends.
		player = new MediaPlayer();
	}

	/** Loads and prepares the file; assets are read in place, so they must be stored uncompressed. */
	public void Load(String dir, String fileName) throws IOException {
		player.reset();
		if (Common.File.getDirAssets().equals(dir)) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else {
			player.setDataSource(new File(dir, fileName).getPath());
		}
		player.prepare();
	}

	public void Play() {
		player.start();
	}

	public boolean IsPlaying() {
		return player.isPlaying();
	}

	public void setPosition(int ms) {
		player.seekTo(ms);
	}

	public void Release() {
		player.release();
	}
}
